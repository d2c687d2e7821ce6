/*
 * Fetches abnormal-calendar data for a date: doWork sends dateTime and authToken to
 * apiStores.getAbnormalCalendar. The resulting List<String> or ResponseException reaches mView,
 * tagged with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getAbnormalCalendar;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * 获取异常日历数据
 */
public class RequestGetAbnormalCalendar extends BaseBusiness {
    public RequestGetAbnormalCalendar(IRequest view) {
        super(view);
    }

    /**
     * @param dateTime  日期
     */
    public void work(final String tag, String dateTime, String authToken) {
        doWork(tag, dateTime, authToken);
    }

    private void doWork(final String tag, String dateTime, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder()
                .addParams("dateTime", dateTime)
                .addParams("authToken", authToken)
                .toRequestBody();
        // The reply is typed as a bare List<String> rather than a bean, and it is handed to the
        // view unchanged, even when it is empty.
        addSubscription(apiStores.getAbnormalCalendar(body), new BaseObserver<List<String>>() {
            @Override
            public void onNext(List<String> beans) {
                mView.onNext(tag, beans);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Completion carries no data, so only onNext and onError reach the view.
            @Override
            public void onComplete() {

            }
        });
    }
}
