/*
 * Asks the server for the trend list between two times and hands it to the view under the caller's
 * tag. Each call builds a fresh body and goes through BaseBusiness.addSubscription, so the list
 * arrives on the main thread only when the reply code is 200.
 */
package com.beltaNor.dress.project.module.business.item.abnTrend;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * for：异常趋势
 */
public class RequestAbnTrend extends BaseBusiness {

    public RequestAbnTrend(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String authToken, String startTime, String endTime) {
        doWork(tag, authToken, startTime, endTime);
    }

    /**
     * The tag is final because the anonymous observer captures it, and it lets one view tell this
     * reply from others.
     */
    private void doWork(final String tag, String authToken, String startTime, String endTime) {
        // dateType is fixed to 1, so callers cannot choose it. The times are sent as given, with
        // no check that start comes before end.
        final RequestBody requestBody =
                ApiClient.getInstance().getBuilder(true)
                        .addParams("authToken", authToken)
                        .addParams("dateType", 1)
                        .addParams("startTime", startTime)
                        .addParams("endTime", endTime)
                        .toRequestBody();
        addSubscription(apiStores.abnTrend(requestBody), new BaseObserver<List<BeanAbnTrend>>() {

            @Override
            public void onNext(List<BeanAbnTrend> result) {
                mView.onNext(tag, result);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // No completion notice reaches the view.
            @Override
            public void onComplete() {

            }
        });

    }
}
