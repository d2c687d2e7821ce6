/*
 * Asks apiStores.getMspfCalendar for calendar data using the same three parameters as the detail
 * requests: dateTime, direction and authToken. It gives the view a List<String> under the caller's
 * tag, or the ResponseException on failure. Each work call builds a fresh body and observer and
 * registers them through addSubscription.
 */
package com.beltaNor.dress.project.module.business.item.getMspfCalendar;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestGetMspfCalendar extends BaseBusiness {

    public RequestGetMspfCalendar(IRequest view) {
        super(view);
    }


    public void work(String tag, String dateTime, int direction, String authToken) {
        doWork(tag, dateTime, direction, authToken);
    }

    private void doWork(final String tag, String dateTime, int direction, String authToken) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("dateTime", dateTime)
                .addParams("direction", direction)
                .addParams("authToken", authToken)
                .toRequestBody();

        // The response is a bare List<String>, not a bean, so the view receives the list object
        // itself. Nothing checks for an empty or null list before forwarding.
        addSubscription(apiStores.getMspfCalendar(requestBody), new BaseObserver<List<String>>() {
            @Override
            public void onNext(List<String> beanResponse) {
                mView.onNext(tag, beanResponse);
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
