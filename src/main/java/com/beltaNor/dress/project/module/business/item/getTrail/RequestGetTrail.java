/*
 * Fetches the track of one workout. work passes the tag, workout number and motion type to doWork,
 * which adds both ints to the body, subscribes apiStores.getTrail, and forwards the BeanGetTrail
 * or the error to mView with the same tag.
 */
package com.beltaNor.dress.project.module.business.item.getTrail;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 功能：根据运动编号、跑步类型，获取跑步的轨迹
 */

public class RequestGetTrail extends BaseBusiness {
    public RequestGetTrail(IRequest iView) {
        super(iView);
    }

    public void work(final String tag, int currentNumber, int motionType) {
        doWork(tag, currentNumber, motionType);
    }

    /*--------------------私有方法------------------*/
    private void doWork(final String tag, int currentNumber, int motionType) {
        ApiClient.Builder builder = ApiClient.getInstance().getBuilder();
        // The two keys must match what the getTrail endpoint reads; the ints go to the builder as
        // ints, with no range check.
        builder.addParams("currentNumber", currentNumber)
                .addParams("motionType", motionType);

        RequestBody requestBody = builder.toRequestBody();

        addSubscription(apiStores.getTrail(requestBody), new BaseObserver<BeanGetTrail>() {
            @Override
            public void onNext(BeanGetTrail bean) {
                mView.onNext(tag, bean);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Nothing happens on completion, so callers see only onNext or onError.
            @Override
            public void onComplete() {

            }
        });
    }
}
