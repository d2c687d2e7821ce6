/*
 * Requests rmssd trend entries for a time range and passes the list of BeanRmssdTrend to the view.
 * work delegates to doWork, which builds a four-field body, subscribes through BaseBusiness, and
 * reports the list or a ResponseException to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.rmssdTrend;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestRmssdTrend extends BaseBusiness {

    public RequestRmssdTrend(IRequest view) {
        super(view);
    }

    public void work(final String tag,String watchDeviceId,String startTime,String endTime){
        doWork(tag,watchDeviceId,startTime,endTime);
    }

    private void doWork(final String tag,String watchDeviceId,String startTime,String endTime){
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken",watchDeviceId)
                .addParams("dateType",1)
                .addParams("startTime",startTime)
                .addParams("endTime",endTime)
                .toRequestBody();

        addSubscription(apiStores.rmssdTrend(requestBody), new BaseObserver<List<BeanRmssdTrend>>() {

            @Override
            public void onNext(List<BeanRmssdTrend> o) {
                // The list is forwarded whole, so an empty range reaches the view the same way as
                // a full one.
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException ex) {
                mView.onError(tag, ex);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
