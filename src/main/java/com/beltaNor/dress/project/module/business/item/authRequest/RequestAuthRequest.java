/*
 * Sends an identity with an integer requestFlag to the authRequest endpoint and reports the reply,
 * typed as BeanShareList.RowsBean, to the view under the caller's tag. Apart from the extra flag
 * and the endpoint, it follows the same path as RequestAuth: a fresh body per call, then
 * BaseBusiness.addSubscription.
 */
package com.beltaNor.dress.project.module.business.item.authRequest;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * for：申请授权
 */
public class RequestAuthRequest extends BaseBusiness {

    public RequestAuthRequest(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String identity, int requestFlag) {
        doWork(tag, identity, requestFlag);
    }

    /**
     * requestFlag goes into the body unchanged; this class gives its values no meaning and checks
     * no range.
     */
    private void doWork(final String tag, String identity, int requestFlag) {
        final RequestBody requestBody =
                ApiClient.getInstance().getBuilder(true)
                        .addParams("identity", identity)
                        .addParams("requestFlag", requestFlag)
                        .toRequestBody();
        addSubscription(apiStores.authRequest(requestBody), new BaseObserver<BeanShareList.RowsBean>() {

            @Override
            public void onNext(BeanShareList.RowsBean result) {
                mView.onNext(tag, result);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Completion is not reported to the view.
            @Override
            public void onComplete() {

            }
        });

    }
}
