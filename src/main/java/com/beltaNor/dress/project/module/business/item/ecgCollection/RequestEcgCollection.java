/*
 * Requests the ECG summary for one dateTime and device type and delivers the BeanEcgCollection
 * reply to the view. doWork posts both values and subscribes through the inherited
 * addSubscription. The result or a ResponseException is then routed to the view under the caller's
 * tag.
 */
package com.beltaNor.dress.project.module.business.item.ecgCollection;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>获得ECG指标<p/>
 *
 */

public class RequestEcgCollection extends BaseBusiness {


    public RequestEcgCollection(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String dateTime, int deviceType) {
        doWork(tag, dateTime, deviceType);
    }

    private void doWork(final String tag, String dateTime, int deviceType) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .addParams("deviceType", deviceType)
                .toRequestBody();

        addSubscription(apiStores.ecgCollection(requestBody), new BaseObserver<BeanEcgCollection>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BeanEcgCollection obj) {
                // The bean is passed on unchanged; any reading of its fields happens in the view.
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
