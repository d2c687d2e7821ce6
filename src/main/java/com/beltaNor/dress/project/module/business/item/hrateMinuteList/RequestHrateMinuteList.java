/*
 * Fetches one page of BeanHrateMinuteList from apiStores.hrateMinuteList. The call and body match
 * RequestHrateDayList: the same four keys, in the same order. work forwards the tag, dateTime,
 * pageIndex, pageSize and token to doWork, which subscribes and hands the page or the
 * ResponseException to mView under the given tag.
 */
package com.beltaNor.dress.project.module.business.item.hrateMinuteList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestHrateMinuteList extends BaseBusiness {
    public RequestHrateMinuteList(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String dateTime, int pageIndex, int pageSize, String authToken) {
        doWork(tag, dateTime, pageIndex, pageSize, authToken);
    }


    /**
     * Each value goes under its own key; for example, pageIndex 1 and pageSize 60 are sent as
     * those two ints unchanged. dateTime and authToken pass through as given, with no format or
     * null check here.
     */
    private void doWork(final String tag, String dateTime, int pageIndex, int pageSize, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.hrateMinuteList(body), new BaseObserver<BeanHrateMinuteList>() {

            @Override
            public void onNext(BeanHrateMinuteList beanHrateMinuteList) {
                // The full page object is delivered, leaving the view to read total and the minute
                // rows.
                mView.onNext(tag, beanHrateMinuteList);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
        });
    }
}
