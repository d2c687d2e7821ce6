/*
 * Requests one day's sleep statistics. work forwards the tag, start time and auth token to doWork,
 * which adds both as body parameters, subscribes apiStores.getSleepInfo, and delivers the
 * resulting BeanGetSleepInfo or the ResponseException to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getSleepInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 功能：获取某天的睡眠统计信息
 */

public class RequestGetSleepInfo extends BaseBusiness {
    public RequestGetSleepInfo(IRequest iView) {
        super(iView);
    }

    public void work(final String tag, String beginDateTime, String authToken) {
        doWork(tag, beginDateTime, authToken);
    }

    /*--------------------私有方法------------------*/
    private void doWork(final String tag, String beginDateTime, String authToken) {
        ApiClient.Builder builder = ApiClient.getInstance().getBuilder();
        // Neither value is validated here, so a bad start time or token is reported back only
        // through onError.
        builder.addParams("beginDateTime", beginDateTime)
                .addParams("authToken", authToken);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getSleepInfo(requestBody), new BaseObserver<BeanGetSleepInfo>() {
            @Override
            public void onNext(BeanGetSleepInfo bean) {
                // The tag lets one view tell this reply apart from other requests it started.
                mView.onNext(tag, bean);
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
