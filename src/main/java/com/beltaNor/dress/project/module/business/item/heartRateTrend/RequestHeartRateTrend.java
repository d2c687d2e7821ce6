/*
 * Requests a list of BeanHeartRateTrend entries from apiStores.heartRateTrend for a time range.
 * work forwards the tag, token, start and end to doWork. doWork builds the body, subscribes, and
 * hands the decoded list or the ResponseException to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.heartRateTrend;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestHeartRateTrend extends BaseBusiness {
    public RequestHeartRateTrend(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String authToken, String startTime, String endTime) {
        doWork(tag, authToken, startTime, endTime);
    }


    /**
     * dateType is always sent as 1, so work offers no way to change it. startTime and endTime go
     * in as the caller formats them, and nothing here compares the two.
     */
    private void doWork(final String tag, String authToken, String startTime, String endTime) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken", authToken)
                .addParams("dateType", 1)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .toRequestBody();
        // The response decodes as a List, and the whole list reaches the view in one onNext call.
        addSubscription(apiStores.heartRateTrend(body), new BaseObserver<List<BeanHeartRateTrend>>() {

            @Override
            public void onNext(List<BeanHeartRateTrend> beanHeartRateTrends) {
                mView.onNext(tag,beanHeartRateTrends);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag,e);
            }
        });
    }
}
