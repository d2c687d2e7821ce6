/*
 * Fetches one page of reports between two times and passes the page or the failure back to the
 * view. work forwards its five arguments unchanged to doWork. doWork puts startTime, endTime,
 * pageIndex and pageSize into one request body and subscribes to apiStores.getPreciseReportList.
 * It then calls mView.onNext or mView.onError with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseReportList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 分页获取指定时间段内的报告列表
 *
 */
public class RequestGetPreciseReportList extends BaseBusiness {

    public RequestGetPreciseReportList(IRequest listView) {
        super(listView);
    }

    public void work(String tag, String startTime, String endTime, int pageIndex, int pageSize) {
        doWork(tag, startTime, endTime, pageIndex, pageSize);
    }

    private void doWork(final String tag, String startTime, String endTime, int pageIndex, int pageSize) {

        // No range checks are made here: pageIndex and pageSize go out exactly as passed, and null
        // or malformed times are left to the builder and the server. Each page needs its own work
        // call with its own pageIndex.
        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder()
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getPreciseReportList(requestBody), new BaseObserver<BeanGetPreciseReportList>() {
            @Override
            public void onNext(BeanGetPreciseReportList obj) {
                mView.onNext(tag, obj);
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
