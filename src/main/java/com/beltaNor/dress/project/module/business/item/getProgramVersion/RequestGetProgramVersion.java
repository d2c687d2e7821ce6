/*
 * Asks the server for the program version of a given platform and reports the answer to the view.
 * work passes platform to doWork, which sends it as the single "platform" parameter through
 * apiStores.getProgramVersion. addSubscription gets that call along with an observer that forwards
 * BeanGetProgramVersion or the ResponseException to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getProgramVersion;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 获取程序版本
 *
 */
public class RequestGetProgramVersion extends BaseBusiness {

    public RequestGetProgramVersion(IRequest listView) {
        super(listView);
    }

    public void work(String tag, String platform) {
        doWork(tag, platform);
    }

    private void doWork(final String tag, final String platform) {

        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder()
                .addParams("platform", platform);

        RequestBody requestBody = builder.toRequestBody();

        // onComplete is empty, so the view's only signals are onNext with the parsed bean or
        // onError; a caller waiting for completion gets no separate callback.
        addSubscription(apiStores.getProgramVersion(requestBody), new BaseObserver<BeanGetProgramVersion>() {
            @Override
            public void onNext(BeanGetProgramVersion obj) {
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
