/*
 * Fetches one page of reports for a query type and returns it to the view. work forwards
 * queryType, pageIndex, pageSize and authToken to doWork, which adds them in that order to one
 * request body. doWork then subscribes to apiStores.getReportList and hands BeanGetReportList or
 * the error to mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getReportList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 按查询类型分页获取报告列表
 *
 */
public class RequestGetReportList extends BaseBusiness {

    public RequestGetReportList(IRequest listView) {
        super(listView);
    }

    public void work(String tag, int queryType, int pageIndex, int pageSize, String authToken) {
        doWork(tag, queryType, pageIndex, pageSize, authToken);
    }

    private void doWork(final String tag, final int queryType, int pageIndex, int pageSize, String authToken) {

        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder()
                .addParams("queryType", queryType)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize)
                .addParams("authToken", authToken);

        RequestBody requestBody = builder.toRequestBody();

        // A new observer is made on each call and captures only tag, so paging state lives with
        // the caller, which supplies every pageIndex itself; onComplete does nothing.
        addSubscription(apiStores.getReportList(requestBody), new BaseObserver<BeanGetReportList>() {
            @Override
            public void onNext(BeanGetReportList obj) {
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
