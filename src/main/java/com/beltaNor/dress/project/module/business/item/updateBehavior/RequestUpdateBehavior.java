/*
 * Sends an edit of one behavior record, identified by id, with its type, start and stop times and
 * description, and reports the result to the view under the caller's tag. doWork builds the body,
 * sets isRequest to true, then subscribes an observer whose success and error handlers each
 * forward the outcome and clear the flag.
 */
package com.beltaNor.dress.project.module.business.item.updateBehavior;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUpdateBehavior extends BaseBusiness {

    /**
     * True from just before the call is subscribed until onNext or onError runs; onComplete leaves
     * it unchanged.
     */
    private boolean isRequest = false;

    public RequestUpdateBehavior(IRequest IRequest) {
        super(IRequest);
    }

    public void work(final String tag, long id ,int tagType, String tagStartTime, String tagStopTime, String tagDescr) {
        doWork(tag, id, tagType, tagStartTime, tagStopTime, tagDescr);
    }

    private void doWork(final String tag, long id ,int tagType, String tagStartTime, String tagStopTime, String tagDescr) {

        // Uses the no-argument getBuilder, unlike the other requests here, which pass true.
        RequestBody body = ApiClient.getInstance().getBuilder()
                .addParams("id", id)
                .addParams("tagType", tagType)
                .addParams("tagStartTime", tagStartTime)
                .addParams("tagStopTime", tagStopTime)
                .addParams("tagDescr", tagDescr)
                .toRequestBody();

        isRequest = true;

        addSubscription(apiStores.updateBehavior(body), new BaseObserver() {
            @Override
            public void onNext(Object object) {
                mView.onNext(tag, object);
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
