/*
 * Sends one network call that posts an authToken to the deAuth endpoint and reports the outcome to
 * the view given at construction. work forwards to doWork, which builds the request body and hands
 * the call and an observer to the inherited addSubscription. The observer then relays a String
 * result or a ResponseException to the view under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.deAuth;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>AuthToken失效接口<p/>
 *
 */

public class RequestDeAuth extends BaseBusiness {

    public RequestDeAuth(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String authToken) {
        doWork(tag, authToken);
    }

    private void doWork(final String tag, String authToken) {
        // The body holds a single field named authToken. The builder is fetched with the same true
        // flag the read requests in this package use.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.deAuth(requestBody), new BaseObserver<String>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String obj) {
                // The tag is passed back unchanged, so one view can tell apart several requests
                // that share its callbacks.
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
