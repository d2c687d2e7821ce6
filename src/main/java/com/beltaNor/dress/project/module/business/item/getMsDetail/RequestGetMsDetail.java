/*
 * Fetches a BeanGetMsDetail for the view. work puts dateTime, direction and authToken into a
 * request body, subscribes to apiStores.getMsDetail through addSubscription, and forwards the
 * result or error to the view under the caller's tag. Nothing guards against repeats, so each call
 * sends its own request.
 */
package com.beltaNor.dress.project.module.business.item.getMsDetail;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetMsDetail extends BaseBusiness {

    public RequestGetMsDetail(IRequest view) {
        super(view);
    }


    public void work(String tag, String dateTime, int direction, String authToken) {
        doWork(tag, dateTime, direction, authToken);
    }

    /**
     * The auth token goes in as a plain body parameter next to the other two. No argument is
     * checked here, so a null dateTime or authToken reaches the builder as given.
     */
    private void doWork(final String tag, String dateTime, int direction, String authToken) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("dateTime", dateTime)
                .addParams("direction", direction)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.getMsDetail(requestBody), new BaseObserver<BeanGetMsDetail>() {
            @Override
            public void onNext(BeanGetMsDetail beanResponse) {
                mView.onNext(tag, beanResponse);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // onComplete does nothing; results reach the view only through onNext and onError.
            @Override
            public void onComplete() {

            }
        });
    }

}
