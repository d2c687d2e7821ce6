/*
 * Sends an identity to the auth endpoint and passes the reply, typed as BeanShareList.RowsBean, to
 * the view under the caller's tag. The call runs through work, then doWork, then
 * BaseBusiness.addSubscription. That method forwards data only for code 200 and otherwise delivers
 * a ResponseException to onError.
 */
package com.beltaNor.dress.project.module.business.item.auth;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * for：同意授权
 */
public class RequestAuth extends BaseBusiness {

    public RequestAuth(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String identity) {
        doWork(tag, identity);
    }

    /**
     * The body holds only the identity, passed as given with no null or empty check.
     */
    private void doWork(final String tag, String identity) {
        final RequestBody requestBody =
                ApiClient.getInstance().getBuilder(true)
                        .addParams("identity", identity)
                        .toRequestBody();
        addSubscription(apiStores.auth(requestBody), new BaseObserver<BeanShareList.RowsBean>() {

            @Override
            public void onNext(BeanShareList.RowsBean result) {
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
