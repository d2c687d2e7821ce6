/*
 * Fetches a BeanGetPfDetail with the same dateTime, direction and authToken body as the ms detail
 * request, but through apiStores.getPfDetail. The result or ResponseException goes to the view
 * under the tag passed to work. Every call builds a new body and observer and registers them with
 * addSubscription.
 */
package com.beltaNor.dress.project.module.business.item.getPfDetail;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetPfDetail extends BaseBusiness {

    public RequestGetPfDetail(IRequest view) {
        super(view);
    }


    public void work(String tag, String dateTime, int direction, String authToken) {
        doWork(tag, dateTime, direction, authToken);
    }

    /**
     * The parameters are forwarded as given; direction is an int, and dateTime and authToken are
     * not checked for null or empty.
     */
    private void doWork(final String tag, String dateTime, int direction, String authToken) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("dateTime", dateTime)
                .addParams("direction", direction)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.getPfDetail(requestBody), new BaseObserver<BeanGetPfDetail>() {
            @Override
            public void onNext(BeanGetPfDetail beanResponse) {
                mView.onNext(tag, beanResponse);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // onComplete is empty, so after a response the view gets nothing beyond onNext or
            // onError.
            @Override
            public void onComplete() {

            }
        });
    }

}
