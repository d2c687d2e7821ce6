/*
 * Fetches the basic abnormality report for one startTime and passes the BeanGetAbnInfo reply to
 * the view. work forwards to doWork, which posts startTime and authToken and subscribes through
 * the inherited addSubscription. Either a result or a ResponseException is then relayed to the
 * view under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getAbnInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>获取异常报告基础信息<p/>
 *
 */

public class RequestGetAbnInfo extends BaseBusiness {

    public RequestGetAbnInfo(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String startTime, String authToken) {
        doWork(tag, startTime, authToken);
    }

    private void doWork(final String tag, String startTime, String authToken) {
        // Both values are sent as given; neither is checked for null or empty before the call goes
        // out.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("startTime", startTime)
                .addParams("authToken", authToken)
                .toRequestBody();

        addSubscription(apiStores.getAbnInfo(requestBody), new BaseObserver<BeanGetAbnInfo>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BeanGetAbnInfo obj) {
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
