/*
 * Posts a collectTime to the getMinuteReport endpoint and relays the BeanGetMinuteReport or the
 * error, with the caller's tag, to the inherited mView.
 */
package com.beltaNor.dress.project.module.business.item.getMinuteReport;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取当前分钟的报告
 */
public class RequestGetMinuteReport extends BaseBusiness {

     public RequestGetMinuteReport(IRequest iRequest) {
          super(iRequest);
     }

     public void work(final String tag,String collectTime) {
          doWork(tag,collectTime);
     }

     private void doWork(final String tag,String collectTime) {

          // The body key is collectTime, while the history variant sends minuteTime. Both build
          // the body with getBuilder(true).
          RequestBody body = ApiClient.getInstance().getBuilder(true)
                  .addParams("collectTime", collectTime)
                  .toRequestBody();

          addSubscription(apiStores.getMinuteReport(body), new BaseObserver<BeanGetMinuteReport>() {
               @Override
               public void onNext(BeanGetMinuteReport beanGetMinuteReport) {
                    // The bean's map may still be null, so receivers should check getMap() before
                    // use.
                    mView.onNext(tag,beanGetMinuteReport);
               }

               @Override
               public void onError(ResponseException e) {
                    mView.onError(tag,e);
               }

               // Completion is not passed on.
               @Override
               public void onComplete() {

               }
          });
     }


}
