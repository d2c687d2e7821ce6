/*
 * Sends one motion-total request for each call to work. It builds a request body holding
 * currentNumber, subscribes to apiStores.getMotionTotal through addSubscription, and sends the
 * BeanGetMotionTotal or a ResponseException to the view given to the constructor. The caller's tag
 * travels with each callback, so one view can tell several requests apart.
 */
package com.beltaNor.dress.project.module.business.item.getMotionTotal;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetMotionTotal extends BaseBusiness {

    public RequestGetMotionTotal(IRequest view) {
        super(view);
    }


    public void work(String tag, int currentNumber) {
        doWork(tag, currentNumber);
    }

    /**
     * tag is final because the anonymous observer captures it. Each call makes its own observer,
     * so calls that overlap keep their own tags.
     */
    private void doWork(final String tag, int currentNumber) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("currentNumber", currentNumber)
                .toRequestBody();

        addSubscription(apiStores.getMotionTotal(requestBody), new BaseObserver<BeanGetMotionTotal>() {
            @Override
            public void onNext(BeanGetMotionTotal beanResponse) {
                mView.onNext(tag, beanResponse);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Completion is ignored; the view hears only onNext and onError.
            @Override
            public void onComplete() {

            }
        });
    }

}
