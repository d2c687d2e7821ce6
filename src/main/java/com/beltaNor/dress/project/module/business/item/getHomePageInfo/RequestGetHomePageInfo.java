/*
 * Fetches the home-page summary for one motion type and passes the result to the IRequest given at
 * construction. The request body carries a single motionType string. The observer relays a
 * BeanGetHomePageInfo or a ResponseException to mView, tagged with the caller's tag, and does
 * nothing on completion.
 */
package com.beltaNor.dress.project.module.business.item.getHomePageInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetHomePageInfo extends BaseBusiness {


    public RequestGetHomePageInfo(IRequest mView) {
        super(mView);
    }

    /**
     * motionType is a String here, while BeanGetHomePageInfo.MotionDistanceListBean stores
     * motionType as an int. A value taken from that bean must therefore be turned into a string
     * before it is passed in.
     */
    public void work(String tag, String motionType) {
        doWork(tag, motionType);
    }

    private void doWork(final String tag, String motionType) {
        RequestBody requestBody = ApiClient.getInstance()
                .getBuilder(true)
                .addParams("motionType",motionType)
                .toRequestBody();
        addSubscription(apiStores.getHomePageInfo(requestBody), new
                BaseObserver<BeanGetHomePageInfo>() {
                    @Override
                    public void onNext(BeanGetHomePageInfo beanLogin) {
                        mView.onNext(tag, beanLogin);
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
