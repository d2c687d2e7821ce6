/*
 * Posts a minuteTime to the getHistoryMinuteReport endpoint and hands the resulting
 * BeanGetMinuteReport or the error to the inherited mView under the caller's tag. It returns the
 * same type that RequestGetMinuteReport yields.
 */
package com.beltaNor.dress.project.module.business.item.getMinuteReport;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取当前分钟的报告与性质无关
 */
public class RequestGetHistoryMinuteReport extends BaseBusiness {

     public RequestGetHistoryMinuteReport(IRequest iRequest) {
          super(iRequest);
     }

     public void work(final String tag,String minuteTime) {
          doWork(tag,minuteTime);
     }

     private void doWork(final String tag,String minuteTime) {

          // The only parameter is minuteTime, which this class does not check and sends as given.
          RequestBody body = ApiClient.getInstance().getBuilder(true)
                  .addParams("minuteTime", minuteTime)
                  .toRequestBody();

          addSubscription(apiStores.getHistoryMinuteReport(body), new BaseObserver<BeanGetMinuteReport>() {
               @Override
               public void onNext(BeanGetMinuteReport beanGetMinuteReport) {
                    // Receivers that also use RequestGetMinuteReport get the same bean type, so
                    // only the tag tells the two results apart.
                    mView.onNext(tag,beanGetMinuteReport);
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
