/*
 * Fetches one page of BeanHrateDayList from apiStores.hrateDayList. work forwards the tag,
 * dateTime, paging values and token to doWork. doWork puts all four values into the body,
 * subscribes, and returns the page or the ResponseException to mView under the tag.
 */
package com.beltaNor.dress.project.module.business.item.hrateDayList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestHrateDayList extends BaseBusiness {
    public RequestHrateDayList(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String dateTime, int pageIndex, int pageSize, String authToken) {
        doWork(tag, dateTime, pageIndex, pageSize, authToken);
    }


    /**
     * Paging goes in as plain ints; for example, work("days", d, 2, 20, token) sends pageIndex 2
     * and pageSize 20. Nothing here checks whether pages count from 0 or 1, or that the size is
     * positive.
     */
    private void doWork(final String tag, String dateTime, int pageIndex, int pageSize, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.hrateDayList(body), new BaseObserver<BeanHrateDayList>() {

            @Override
            public void onNext(BeanHrateDayList beanHrateDayList) {
                // The whole page object is forwarded, so the view reads total and the row list
                // itself.
                mView.onNext(tag, beanHrateDayList);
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
