/*
 * Fetches the user's info. work hands the caller's tag to doWork, which builds a request body with
 * no added parameters and subscribes to apiStores.getUserInfo. It then forwards the decoded
 * BeanGetUser, or the ResponseException, to mView under that same tag.
 */
package com.beltaNor.dress.project.module.business.item.getUser;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetUser extends BaseBusiness {
    public RequestGetUser(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag) {
        doWork(tag);
    }


    /**
     * The tag is captured by the observer and passed back unchanged. onComplete is empty, so the
     * view hears only onNext or onError.
     */
    private void doWork(final String tag) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .toRequestBody();
        addSubscription(apiStores.getUserInfo(body), new BaseObserver<BeanGetUser>() {

            @Override
            public void onNext(BeanGetUser beanGetUser) {
                mView.onNext(tag, beanGetUser);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
        });
    }
}
