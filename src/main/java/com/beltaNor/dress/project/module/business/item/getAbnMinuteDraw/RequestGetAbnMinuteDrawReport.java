/*
 * Requests the per-minute chart data for one abnormality and delivers the
 * BeanGetAbnMinuteDrawReport reply to the view. work passes its four values straight to doWork,
 * which posts them as one body and subscribes to getAbnMinuteDraw through the inherited
 * addSubscription. The result or a ResponseException is then relayed to the view under the
 * caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getAbnMinuteDraw;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>获取异常绘分钟图<p/>
 *
 */

public class RequestGetAbnMinuteDrawReport extends BaseBusiness {

    public RequestGetAbnMinuteDrawReport(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String startTime, long openDateTime, int abnormalType, String authToken) {
        doWork(tag, startTime, openDateTime, abnormalType, authToken);
    }

    private void doWork(final String tag, String startTime, long openDateTime, int abnormalType, String authToken) {
        // openDateTime is a long and abnormalType an int, sent beside the String fields, so
        // addParams is used with three value types in one body.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("startTime", startTime)
                .addParams("openDateTime", openDateTime)
                .addParams("abnormalType", abnormalType)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.getAbnMinuteDraw(requestBody), new BaseObserver<BeanGetAbnMinuteDrawReport>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BeanGetAbnMinuteDrawReport obj) {
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
