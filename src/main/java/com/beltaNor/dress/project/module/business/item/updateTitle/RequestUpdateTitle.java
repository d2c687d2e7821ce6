/*
 * Sends a new nickname to the server and relays the reply to the view. work delegates to doWork,
 * which builds a body with one nickName field and subscribes an observer that forwards success or
 * error with the caller's tag; onComplete does nothing.
 */
package com.beltaNor.dress.project.module.business.item.updateTitle;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUpdateTitle extends BaseBusiness {

    public RequestUpdateTitle(IRequest IRequest) {
        super(IRequest);
    }

    public void work(final String tag, String nickName) {
        doWork(tag, nickName);
    }

    private void doWork(final String tag, String nickName) {

        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("nickName", nickName)
                .toRequestBody();

        // The observer is untyped, so onNext receives whatever object the updateTitle call emits
        // and passes it on as is.
        addSubscription(apiStores.updateTitle(body), new BaseObserver() {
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
