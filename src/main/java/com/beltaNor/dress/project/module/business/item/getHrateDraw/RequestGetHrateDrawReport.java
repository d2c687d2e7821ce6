/*
 * Requests the heart-rate drawing report for one day and hands the outcome to the IRequest given
 * at construction. doWork puts rateDayTime into the request body and subscribes through
 * addSubscription. The observer then forwards a BeanGetHrateDrawReport or a ResponseException to
 * mView, along with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getHrateDraw;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetHrateDrawReport extends BaseBusiness {
    public RequestGetHrateDrawReport(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String rateDayTime) {
        doWork(tag, rateDayTime);
    }

    /**
     * tag is declared final so the anonymous observer can capture it. The same value is passed
     * back on both success and error, so the view can match the reply to this call.
     */
    private void doWork(final String tag, String rateDayTime) {
        RequestBody requestBody = ApiClient.getInstance()
                .getBuilder(true)
                .addParams("rateDayTime", rateDayTime)
                .toRequestBody();
        addSubscription(apiStores.getHrateDrawReport(requestBody), new
                BaseObserver<BeanGetHrateDrawReport>() {
                    @Override
                    public void onNext(BeanGetHrateDrawReport beanLogin) {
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
