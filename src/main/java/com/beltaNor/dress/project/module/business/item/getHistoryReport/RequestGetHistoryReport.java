/*
 * Requests a history report for a time range and a page, and reports the outcome to the IRequest
 * given at construction. work passes its five arguments to doWork, which writes startTime,
 * endTime, pageIndex and pageSize into the request body under those literal keys. It then
 * subscribes an observer through addSubscription, and that observer relays the parsed bean or the
 * ResponseException to mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getHistoryReport;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetHistoryReport extends BaseBusiness {
    public RequestGetHistoryReport(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String startTime, String endTime, int pageIndex, int pageSize) {
        doWork(tag, startTime, endTime, pageIndex, pageSize);
    }

    /**
     * The two time strings go into the body exactly as given, so their format is whatever the
     * caller chose. pageIndex and pageSize are passed as ints, and nothing here checks their
     * range.
     */
    private void doWork(final String tag, String startTime, String endTime, int pageIndex, int pageSize) {
        RequestBody requestBody = ApiClient.getInstance()
                .getBuilder(true)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize)
                .toRequestBody();
        addSubscription(apiStores.getHistoryReport(requestBody), new
                BaseObserver<BeanGetHistoryReport>() {
                    @Override
                    public void onNext(BeanGetHistoryReport beanLogin) {
                        mView.onNext(tag, beanLogin);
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
