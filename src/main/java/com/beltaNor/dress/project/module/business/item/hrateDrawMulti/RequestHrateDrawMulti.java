/*
 * Posts dateTime, an int type and an auth token to apiStores.hrateDrawMulti and returns the result
 * through mView. work hands its arguments to doWork, which builds the body, subscribes, and passes
 * the BeanHrateDrawMulti or the ResponseException to the view under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.hrateDrawMulti;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestHrateDrawMulti extends BaseBusiness {
    public RequestHrateDrawMulti(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String dateTime, int type, String authToken) {
        doWork(tag, dateTime, type, authToken);
    }


    /**
     * type is sent as whatever int the caller gives; no range is checked here, so the accepted
     * values are set by the receiving service. Only tag outlives this method, captured by the
     * observer.
     */
    private void doWork(final String tag, String dateTime, int type, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .addParams("type", type)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.hrateDrawMulti(body), new BaseObserver<BeanHrateDrawMulti>() {

            @Override
            public void onNext(BeanHrateDrawMulti BeanHrateDrawMulti) {
                // The parameter is named like its class, but it is only the decoded value passed
                // through to the view.
                mView.onNext(tag, BeanHrateDrawMulti);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
        });
    }
}
