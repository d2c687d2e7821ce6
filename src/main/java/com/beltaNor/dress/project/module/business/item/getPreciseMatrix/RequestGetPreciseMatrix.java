/*
 * Requests the matrix for a time span. work puts startTime and endTime into the body, subscribes
 * to apiStores.getPreciseMatrix, and forwards the BeanGetPreciseMatrix or ResponseException to the
 * view under the caller's tag. Unlike the detail requests, it adds no authToken parameter.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseMatrix;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetPreciseMatrix extends BaseBusiness {

    public RequestGetPreciseMatrix(IRequest view) {
        super(view);
    }


    public void work(String tag, String startTime, String endTime) {
        doWork(tag, startTime, endTime);
    }

    /**
     * startTime and endTime pass through as given. Nothing checks that start comes before end or
     * that either is non-null.
     */
    private void doWork(final String tag, String startTime, String endTime) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .toRequestBody();

        addSubscription(apiStores.getPreciseMatrix(requestBody), new BaseObserver<BeanGetPreciseMatrix>() {
            @Override
            public void onNext(BeanGetPreciseMatrix beanResponse) {
                mView.onNext(tag, beanResponse);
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
