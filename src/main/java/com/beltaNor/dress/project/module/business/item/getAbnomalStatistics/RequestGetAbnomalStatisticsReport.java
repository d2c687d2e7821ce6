/*
 * Requests an abnormal-statistics report for one user: work passes straight through to doWork,
 * which builds a body from userId, startTime, abnormalType and timeType and subscribes to
 * apiStores.getAbnomalStatisticsReport. The reply, a BeanGetAbnomalStatisticsReport, or the
 * failure goes back to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getAbnomalStatistics;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetAbnomalStatisticsReport extends BaseBusiness {
    public RequestGetAbnomalStatisticsReport(IRequest view) {
        super(view);
    }

    /**
     * @param startTime    获取的开始时间
     * @param abnormalType 异常类型
     * @param timeType     统计时间类型
     */
    public void work(final String tag, long userId, String startTime, int abnormalType, int timeType) {
        doWork(tag, userId, startTime, abnormalType, timeType);
    }

    /**
     * Unlike the list, calendar and behavior requests, no authToken is added here, and userId is
     * sent explicitly as a long.
     */
    private void doWork(final String tag, long userId, String startTime, int abnormalType, int timeType) {
        // Calls the no-argument getBuilder(), not the getBuilder(true) overload used by the list
        // request.
        RequestBody body = ApiClient.getInstance().getBuilder()
                .addParams("userId", userId)
                .addParams("startTime", startTime)
                .addParams("abnormalType", abnormalType)
                .addParams("timeType", timeType)
                .toRequestBody();
        addSubscription(apiStores.getAbnomalStatisticsReport(body), new BaseObserver<BeanGetAbnomalStatisticsReport>() {
            @Override
            public void onNext(BeanGetAbnomalStatisticsReport responseBody) {
                mView.onNext(tag, responseBody);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Nothing happens on completion; mView receives only onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
