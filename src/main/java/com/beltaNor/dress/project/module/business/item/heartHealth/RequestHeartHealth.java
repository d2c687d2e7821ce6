/*
 * Posts a dateTime string to apiStores.heartHealth and returns the answer through mView. work
 * forwards its tag and dateTime to doWork, which puts dateTime in the body, subscribes, and passes
 * the BeanHeartHealth or the ResponseException to the view with the tag it was given.
 */
package com.beltaNor.dress.project.module.business.item.heartHealth;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestHeartHealth extends BaseBusiness {
    public RequestHeartHealth(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String dateTime) {
        doWork(tag, dateTime);
    }


    /**
     * dateTime is sent exactly as the caller formats it; nothing here parses it. Only tag is kept
     * for the callbacks.
     */
    private void doWork(final String tag, String dateTime) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .toRequestBody();
        addSubscription(apiStores.heartHealth(body), new BaseObserver<BeanHeartHealth>() {

            @Override
            public void onNext(BeanHeartHealth beanHeartHealth) {
                mView.onNext(tag, beanHeartHealth);
            }

            // Left empty, so completion is not reported to the view; callers react only to onNext
            // or onError.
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
