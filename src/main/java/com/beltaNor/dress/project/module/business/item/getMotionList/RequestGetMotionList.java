/*
 * Requests one page of motion records by pageIndex, pageSize and currentNumber and relays the
 * BeanGetMotionList or the error to the inherited mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getMotionList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取运动列表
 */
public class RequestGetMotionList extends BaseBusiness {

     public RequestGetMotionList(IRequest iRequest) {
          super(iRequest);
     }

     /**
      * The parameters are passed straight through, and this class checks no paging bounds.
      */
     public void work(final String tag,int pageIndex,int pageSize,String currentNumber) {
          doWork(tag,pageIndex,pageSize,currentNumber);
     }

     private void doWork(final String tag,int pageIndex,int pageSize,String currentNumber) {

          // Uses the no-argument getBuilder(), like RequestGetMinuteFile, while the other requests
          // here use getBuilder(true).
          RequestBody body = ApiClient.getInstance().getBuilder()
                  .addParams("pageIndex", pageIndex)
                  .addParams("pageSize", pageSize)
                  .addParams("currentNumber", currentNumber)
                  .toRequestBody();

          addSubscription(apiStores.getMotionList(body), new BaseObserver<BeanGetMotionList>() {
               @Override
               public void onNext(BeanGetMotionList beanGetMotionList) {
                    // The tag given to work comes back here and in onError, so the caller can
                    // route the page to the right list.
                    mView.onNext(tag,beanGetMotionList);
               }

               @Override
               public void onError(ResponseException e) {
                    mView.onError(tag,e);
               }

               @Override
               public void onComplete() {

               }
          });
     }


}
