/*
 * Requests sleep-trend data for a time range from the sleepTrend endpoint and gives the reply, a
 * list of BeanSleepTrend entries, to the view under the caller's tag. work forwards to doWork,
 * which sends the auth token and the start and end times as given, plus a dateType taken from the
 * class-wide TYPE. Errors reach the view's onError with the same tag.
 */
package com.beltaNor.dress.project.module.business.item.sleepTrend;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestSleepTrend extends BaseBusiness
{

    /*****
     * 查询类型
     *****/
    private static int TYPE = 1;

    public RequestSleepTrend(IRequest view)
    {
        super(view);
    }

    public void work(String tag, String authToken, String startTime, String endTime)
    {
        doWork(tag, authToken, startTime, endTime);
    }

    private void doWork(String tag, String authToken, String startTime, String endTime)
    {
        // dateType comes from the static TYPE field, not from a parameter. Callers therefore
        // cannot choose it per request, and every instance sends the same value.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken", authToken)
                .addParams("dateType", TYPE)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .toRequestBody();

        addSubscription(apiStores.sleepTrend(requestBody), new BaseObserver<List<BeanSleepTrend>>()
        {
            @Override
            public void onNext(List<BeanSleepTrend> beanSleepTrends)
            {
                mView.onNext(tag, beanSleepTrends);
            }

            @Override
            public void onError(ResponseException e)
            {
                mView.onError(tag, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
