/*
 * Requests abnormal data from a start time and delivers BeanGetRealAbnormal or the failure to the
 * view. work hands startTime and authToken to doWork, which packs both into the request body and
 * subscribes to apiStores.getRealAbnormal. Results then go through mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getRealAbnormal;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 获取异常信息
 *
 */
public class RequestGetRealAbnormal extends BaseBusiness {

    public RequestGetRealAbnormal(IRequest listView) {
        super(listView);
    }

    public void work(String tag, String startTime, String authToken) {
        doWork(tag, startTime, authToken);
    }

    private void doWork(final String tag, String startTime, String authToken) {

        // Unlike the sibling requests here, which call getBuilder() with no argument, this one
        // passes true. The body then carries startTime and the caller-supplied authToken as
        // ordinary parameters.
        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder(true)
                .addParams("startTime", startTime)
                .addParams("authToken", authToken);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getRealAbnormal(requestBody), new BaseObserver<BeanGetRealAbnormal>() {
            @Override
            public void onNext(BeanGetRealAbnormal obj) {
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
