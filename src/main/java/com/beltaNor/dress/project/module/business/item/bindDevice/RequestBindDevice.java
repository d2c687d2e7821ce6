/*
 * Binds a device by serial and name through the bindDevice endpoint and hands the reply to the
 * view under the caller's tag. Each call builds a new body and keeps no state, so repeated calls
 * each send their own request.
 */
package com.beltaNor.dress.project.module.business.item.bindDevice;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * for：绑定设备
 */
public class RequestBindDevice extends BaseBusiness {

    public RequestBindDevice(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String deviceSn, boolean forced, String deviceName) {
        doWork(tag, deviceSn, forced, deviceName);
    }

    /**
     * forced is placed in the body as given, and nothing in this class acts on its value.
     */
    private void doWork(final String tag, String deviceSn, boolean forced, String deviceName) {
        final RequestBody requestBody =
                ApiClient.getInstance().getBuilder(true)
                        .addParams("deviceSn", deviceSn)
                        .addParams("forced", forced)
                        .addParams("deviceName", deviceName)
                        .toRequestBody();
        // The observer is raw, so the payload reaches the view as an untyped Object.
        addSubscription(apiStores.bindDevice(requestBody), new BaseObserver() {

            @Override
            public void onNext(Object result) {
                mView.onNext(tag, result);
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
