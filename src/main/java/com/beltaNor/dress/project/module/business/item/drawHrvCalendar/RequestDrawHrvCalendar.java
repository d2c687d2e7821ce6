/*
 * Fetches HRV calendar data for one month and passes the BeanDrawHrvCalendar reply to the view.
 * doWork posts the month and authToken and subscribes to drawHrvCalendarNew through the inherited
 * addSubscription. The outcome is then relayed to the view under the given tag.
 */
package com.beltaNor.dress.project.module.business.item.drawHrvCalendar;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>获取hrv日历<p/>
 *
 */

public class RequestDrawHrvCalendar extends BaseBusiness {


    public RequestDrawHrvCalendar(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String month, String authToken) {
        doWork(tag, month, authToken);
    }

    private void doWork(final String tag, String month, String authToken) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", month)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.drawHrvCalendarNew(requestBody), new BaseObserver<BeanDrawHrvCalendar>() {

            // Nothing is done on completion; the view hears only from onNext and onError.
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BeanDrawHrvCalendar obj) {
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
