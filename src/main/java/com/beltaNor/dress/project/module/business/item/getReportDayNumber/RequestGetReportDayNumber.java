/*
 * Asks the server for the user's report day count at a given time and returns the result to the
 * view. work passes type, dayTime and authToken to doWork, which adds all three to one request
 * body and subscribes to apiStores.getReportDayNumber. The resulting BeanGetReportDayNumber or
 * ResponseException goes to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getReportDayNumber;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 获取用户指定时间的报告天数
 *
 */
public class RequestGetReportDayNumber extends BaseBusiness {

    public RequestGetReportDayNumber(IRequest listView) {
        super(listView);
    }

    public void work(String tag, int type, String dayTime, String authToken) {
        doWork(tag, type, dayTime, authToken);
    }

    private void doWork(final String tag, final int type, String dayTime, String authToken) {

        // type is sent as an int exactly as given; this class checks no allowed values and leaves
        // that to the server.
        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder()
                .addParams("type", type)
                .addParams("dayTime", dayTime)
                .addParams("authToken", authToken);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getReportDayNumber(requestBody), new BaseObserver<BeanGetReportDayNumber>() {
            @Override
            public void onNext(BeanGetReportDayNumber obj) {
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
