/*
 * Requests one page of the meditation list for a motionType and passes the parsed
 * BeanGetMeditationList or the error to the inherited mView under the caller's tag. work only
 * delegates to doWork, which builds the body and subscribes.
 */
package com.beltaNor.dress.project.module.business.item.getMeditationList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 冥想列表
 */
public class RequestGetMeditationList extends BaseBusiness {

     public RequestGetMeditationList(IRequest iRequest) {
          super(iRequest);
     }

     public void work(final String tag,String motionType,int pageIndex,int pageSize) {
          doWork(tag,motionType, pageIndex,pageSize);
     }

     private void doWork(final String tag,String motionType,int pageIndex,int pageSize) {

          // pageIndex and pageSize are forwarded as given, with no range or zero check in this
          // class.
          RequestBody body = ApiClient.getInstance().getBuilder(true)
                  .addParams("motionType", motionType)
                  .addParams("pageIndex", pageIndex)
                  .addParams("pageSize", pageSize)
                  .toRequestBody();

          addSubscription(apiStores.getMeditationList(body), new BaseObserver<BeanGetMeditationList>() {
               @Override
               public void onNext(BeanGetMeditationList beanGetMeditationList) {
                    // Reaches the view with the same tag that errors use, so callers can route
                    // both outcomes by tag.
                    mView.onNext(tag,beanGetMeditationList);
               }

               @Override
               public void onError(ResponseException e) {
                    mView.onError(tag,e);
               }

               // Empty, so completion is not reported to the view.
               @Override
               public void onComplete() {

               }
          });
     }


}
