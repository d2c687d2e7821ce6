/*
 * Fetches the getMinuteFile result for a userId and minuteTime and passes the BeanGetMinuteFile or
 * the error to the inherited mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getMinuteFile;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取详细文件
 */
public class RequestGetMinuteFile extends BaseBusiness {

     public RequestGetMinuteFile(IRequest iRequest) {
          super(iRequest);
     }

     /**
      * userId is a long and minuteTime a String, and neither is checked before it is sent.
      */
     public void work(final String tag,long userId,String minuteTime) {
          doWork(tag,userId,minuteTime);
     }

     private void doWork(final String tag,long userId,String minuteTime) {

          // Calls getBuilder() with no argument, as RequestGetMotionList does, while the other
          // requests here use getBuilder(true).
          RequestBody body = ApiClient.getInstance().getBuilder()
                  .addParams("userId", userId)
                  .addParams("minuteTime", minuteTime)
                  .toRequestBody();

          addSubscription(apiStores.getMinuteFile(body), new BaseObserver<BeanGetMinuteFile>() {
               @Override
               public void onNext(BeanGetMinuteFile beanGetMinuteFile) {
                    mView.onNext(tag,beanGetMinuteFile);
               }

               @Override
               public void onError(ResponseException e) {
                    mView.onError(tag,e);
               }

               // No completion callback reaches the view.
               @Override
               public void onComplete() {

               }
          });
     }


}
