/*
 * Sends an unbind request for one device serial number and relays the server's answer to the view.
 * work builds a body with a single deviceSn field, then subscribes an observer that passes each
 * result or error back together with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.unbindDevice;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUnbindDevice extends BaseBusiness {

    public RequestUnbindDevice(IRequest IRequest) {
        super(IRequest);
    }

    /**
     * Public entry point that forwards to doWork unchanged, so the tag given here is the one
     * echoed in every callback.
     */
    public void work(final String tag, String deviceSn) {
        doWork(tag, deviceSn);
    }

    private void doWork(final String tag, String deviceSn) {

        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("deviceSn", deviceSn)
                .toRequestBody();

        addSubscription(apiStores.unbindDevice(body), new BaseObserver() {
            @Override
            public void onNext(Object object) {
                mView.onNext(tag, object);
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
