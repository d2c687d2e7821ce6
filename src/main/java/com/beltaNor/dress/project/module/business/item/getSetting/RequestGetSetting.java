/*
 * Fetches the personal push settings. work passes the caller's tag to doWork, which builds a
 * request body with no added parameters, subscribes apiStores.getSetting through addSubscription,
 * and forwards the result or error to mView under that same tag.
 */
package com.beltaNor.dress.project.module.business.item.getSetting;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 功能：获取个人设置的推送开关
 */

public class RequestGetSetting extends BaseBusiness {
    public RequestGetSetting(IRequest iView) {
        super(iView);
    }

    public void work(final String tag) {
        doWork(tag);
    }

    /*--------------------私有方法------------------*/
    private void doWork(final String tag) {
        ApiClient.Builder builder = ApiClient.getInstance().getBuilder();

        // No addParams call comes before this, so the body carries only what the shared builder
        // supplies by itself.
        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getSetting(requestBody), new BaseObserver<BeanGetSetting>() {
            @Override
            public void onNext(BeanGetSetting bean) {
                mView.onNext(tag, bean);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Completion is ignored, so the view hears only from onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
