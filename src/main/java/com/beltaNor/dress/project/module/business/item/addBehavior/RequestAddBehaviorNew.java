/*
 * Sends a user-added behavior with type, start, stop and description, and reports the reply to the
 * view under the caller's tag. The isRequest flag lets only one submission be in flight per
 * instance. It is raised before the call goes out and lowered by the callbacks, which BaseBusiness
 * delivers on the main thread.
 */
package com.beltaNor.dress.project.module.business.item.addBehavior;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * for：用户新增的行为
 */
public class RequestAddBehaviorNew extends BaseBusiness {

    /**
     * True from the moment a submission is sent until one of its callbacks clears it.
     */
    private boolean isRequest;

    public RequestAddBehaviorNew(IRequest mView) {
        super(mView);
        isRequest = false;
    }

    public void work(String tag, int tagType, String tagStartTime, String tagStopTime, String tagDescr) {
        doWork(tag, tagType, tagStartTime, tagStopTime, tagDescr);
    }

    private void doWork(final String tag, int tagType, String tagStartTime, String tagStopTime, String tagDescr) {
        // A call made while the flag is up is dropped without any callback to the view, so a
        // double tap sends only once.
        if (!isRequest) {
            final RequestBody requestBody =
                    ApiClient.getInstance().getBuilder(true)
                            .addParams("tagType", tagType)
                            .addParams("tagStartTime", tagStartTime)
                            .addParams("tagStopTime", tagStopTime)
                            .addParams("tagDescr", tagDescr)
                            .toRequestBody();
            // Raised only after the body is built and just before subscribing, so a failure while
            // building leaves the guard down.
            isRequest = true;
            addSubscription(apiStores.addBehavior(requestBody), new BaseObserver() {

                @Override
                public void onNext(Object result) {
                    mView.onNext(tag, result);
                    // Cleared on success, on error and on completion so that the next call goes
                    // through, including after a non-200 code that reaches neither onNext nor onError.
                    isRequest = false;
                }

                @Override
                public void onError(ResponseException e) {
                    mView.onError(tag, e);
                    isRequest = false;
                }

                @Override
                public void onComplete() {
                    isRequest = false;
                }
            });
        }
    }
}
