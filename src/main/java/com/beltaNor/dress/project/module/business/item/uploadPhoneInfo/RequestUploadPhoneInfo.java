/*
 * Sends phone details for one device (serial number, phone model, app model and phone type) and
 * relays the reply to the view. work forwards to doWork, which builds a four-field body, posts it
 * through uploadPhoneInfo and subscribes an observer typed to BeanGetDevice that returns each
 * result or error with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.uploadPhoneInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.module.business.item.getDevice.BeanGetDevice;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUploadPhoneInfo extends BaseBusiness {

    public RequestUploadPhoneInfo(IRequest IRequest) {
        super(IRequest);
    }

    public void work(final String tag, String deviceSn, String phoneModel, String appModel, String phoneType) {
        doWork(tag, deviceSn, phoneModel, appModel, phoneType);
    }

    private void doWork(final String tag, String deviceSn, String phoneModel, String appModel, String phoneType) {

        // All four values are strings passed as given, and the builder comes from
        // getBuilder(true), as in most requests here.
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("deviceSn", deviceSn)
                .addParams("phoneModel", phoneModel)
                .addParams("appModel", appModel)
                .addParams("phoneType", phoneType)
                .toRequestBody();

        addSubscription(apiStores.uploadPhoneInfo(body), new BaseObserver<BeanGetDevice>() {

            @Override
            public void onNext(BeanGetDevice object) {
                // The view receives the parsed BeanGetDevice under tag; onComplete adds nothing.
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
