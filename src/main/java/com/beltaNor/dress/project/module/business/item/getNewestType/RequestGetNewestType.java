/*
 * Requests the newest type for a motionType and reports the Integer result to the view, with at
 * most one request in flight. The isRequest flag is set before subscribing and cleared in onNext
 * and onError. A work call that arrives while a request is pending is dropped without notice, and
 * its tag never gets a callback.
 */
package com.beltaNor.dress.project.module.business.item.getNewestType;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetNewestType extends BaseBusiness {

    /**
     * True from the moment a request is sent until its onNext or onError runs.
     */
    private boolean isRequest = false;

    public RequestGetNewestType(IRequest view) {
        super(view);
    }


    public void work(String tag, String motionType) {
        doWork(tag, motionType);
    }

    private void doWork(final String tag, String motionType) {

        if (!isRequest){
            // getBuilder is called with true here, while the other requests in this package use
            // the form with no argument.
            RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                    .addParams("motionType", motionType)
                    .toRequestBody();

            // The flag is set before addSubscription. That way a callback delivered at once still
            // clears it afterwards instead of being overwritten by a later assignment.
            isRequest = true;
            addSubscription(apiStores.getNewestType(requestBody), new BaseObserver<Integer>() {
                @Override
                public void onNext(Integer beanResponse) {
                    // The view is told before the flag is cleared, so a work call made from inside
                    // the view's onNext is still ignored.
                    mView.onNext(tag, beanResponse);
                    isRequest = false;
                }

                @Override
                public void onError(ResponseException e) {
                    mView.onError(tag, e);
                    isRequest = false;
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

}
