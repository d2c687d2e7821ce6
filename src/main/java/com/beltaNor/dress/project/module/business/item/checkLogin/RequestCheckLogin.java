/*
 * Sends a phone number, a credit value and a type to the requestCodeLogin endpoint and passes the
 * BeanCheckLogin result to the view under the caller's tag. It is the only request in this group
 * built with the no-argument getBuilder(); the others pass true.
 */
package com.beltaNor.dress.project.module.business.item.checkLogin;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * for：验证码登录
 */
public class RequestCheckLogin extends BaseBusiness {

    public RequestCheckLogin(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String phoneNumber, String creditValue, int type) {
        doWork(tag, phoneNumber, creditValue, type);
    }

    /**
     * type is forwarded as an int with no range check, and phoneNumber and creditValue are sent
     * without validation.
     */
    private void doWork(final String tag, String phoneNumber, String creditValue, int type) {
        final RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("phoneNumber", phoneNumber)
                .addParams("creditValue", creditValue)
                .addParams("type", type)
                .toRequestBody();
        addSubscription(apiStores.requestCodeLogin(requestBody), new BaseObserver<BeanCheckLogin>() {
            @Override
            public void onNext(BeanCheckLogin result) {
                mView.onNext(tag, result);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // The view gets no completion call.
            @Override
            public void onComplete() {

            }
        });
    }
}
