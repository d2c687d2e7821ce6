/*
 * Asks for the days that have sleep records. work hands the tag and dateTime to doWork, which puts
 * dateTime into the request body, subscribes apiStores.getSleepCalendar, and passes the returned
 * list of strings, or the error, to mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getSleepCalendar;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 功能：获取可记录睡眠数据的天数
 */

public class RequestGetSleepCalendar extends BaseBusiness {
    public RequestGetSleepCalendar(IRequest iView) {
        super(iView);
    }

    public void work(final String tag, String dateTime) {
        doWork(tag, dateTime);
    }

    /*--------------------私有方法------------------*/
    private void doWork(final String tag, String dateTime) {
        ApiClient.Builder builder = ApiClient.getInstance().getBuilder();
        // dateTime is sent as given under the key dateTime; no format check happens here, so the
        // caller must supply what the server expects.
        builder.addParams("dateTime",dateTime);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getSleepCalendar(requestBody), new BaseObserver<List<String>>() {
            @Override
            public void onNext(List<String> beans) {
                // The list reaches the view as received, with no filtering or sorting on this
                // side.
                mView.onNext(tag, beans);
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
