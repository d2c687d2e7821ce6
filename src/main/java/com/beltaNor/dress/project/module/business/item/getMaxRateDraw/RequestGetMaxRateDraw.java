/*
 * Posts dateTime and point to the getMaxRateDraw endpoint, then hands the parsed
 * BeanGetMaxRateDraw or the ResponseException to the inherited mView, each tagged with the
 * caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getMaxRateDraw;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取最大心率曲线图
 */
public class RequestGetMaxRateDraw extends BaseBusiness {

     public RequestGetMaxRateDraw(IRequest iRequest) {
          super(iRequest);
     }

     public void work(final String tag,String dateTime,int point) {
          doWork(tag,dateTime,point);
     }

     private void doWork(final String tag,String dateTime,int point) {

          // Uses getBuilder(true), as the meditation and minute-report requests do; only the
          // minute-file and motion-list requests use the no-argument form.
          RequestBody body = ApiClient.getInstance().getBuilder(true)
                  .addParams("dateTime", dateTime)
                  .addParams("point", point)
                  .toRequestBody();

          addSubscription(apiStores.getMaxRateDraw(body), new BaseObserver<BeanGetMaxRateDraw>() {
               @Override
               public void onNext(BeanGetMaxRateDraw beanGetMaxRateDraw) {
                    // The tag comes back unchanged, so one receiver can match results from several
                    // calls.
                    mView.onNext(tag,beanGetMaxRateDraw);
               }

               @Override
               public void onError(ResponseException e) {
                    mView.onError(tag,e);
               }

               // Left empty, so the view never hears of completion, only of data or error.
               @Override
               public void onComplete() {

               }
          });
     }


}
