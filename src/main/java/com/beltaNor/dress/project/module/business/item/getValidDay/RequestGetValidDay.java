/*
 * Sends an auth token to apiStores.getValidDay and reports back through mView. work passes its tag
 * and token to doWork, which builds the body, subscribes, and routes the BeanGetValidDay result or
 * the ResponseException to the view under the unchanged tag.
 */
package com.beltaNor.dress.project.module.business.item.getValidDay;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetValidDay extends BaseBusiness {
    public RequestGetValidDay(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String authToken) {
        doWork(tag, authToken);
    }


    /**
     * Only tag is captured by the observer. authToken is read once, while the body is built under
     * the key "authToken", and reaches addParams exactly as the caller gave it.
     */
    private void doWork(final String tag, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.getValidDay(body), new BaseObserver<BeanGetValidDay>() {

            @Override
            public void onNext(BeanGetValidDay beanGetValidDay) {
                mView.onNext(tag, beanGetValidDay);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                // Errors carry the same tag as results, letting the view match each callback to
                // the request that caused it.
                mView.onError(tag, e);
            }
        });
    }
}
