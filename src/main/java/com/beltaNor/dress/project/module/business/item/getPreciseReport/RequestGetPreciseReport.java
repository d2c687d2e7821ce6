/*
 * Fetches a BeanGetPreciseReport for one minuteTime and reportType. work builds a body with those
 * two values and authToken, subscribes to apiStores.getPreciseReport through addSubscription, and
 * forwards the result or ResponseException to the view with the caller's tag. No in-flight guard
 * exists, so each call sends its own request.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseReport;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetPreciseReport extends BaseBusiness {

    public RequestGetPreciseReport(IRequest view) {
        super(view);
    }


    public void work(String tag, String minuteTime, int reportType, String authToken) {
        doWork(tag, minuteTime, reportType, authToken);
    }

    /**
     * reportType is sent as given; the class does not check it against any set of allowed values.
     */
    private void doWork(final String tag, String minuteTime, int reportType, String authToken) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("minuteTime", minuteTime)
                .addParams("reportType", reportType)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.getPreciseReport(requestBody), new BaseObserver<BeanGetPreciseReport>() {
            @Override
            public void onNext(BeanGetPreciseReport beanResponse) {
                mView.onNext(tag, beanResponse);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // onComplete is empty, so after a response the view gets no signal beyond onNext or
            // onError.
            @Override
            public void onComplete() {

            }
        });
    }

}
