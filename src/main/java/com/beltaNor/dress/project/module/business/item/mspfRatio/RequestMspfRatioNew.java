/*
 * Requests the stress and fatigue values with their ratios for one dateTime and delivers them to
 * the view as a BeanMspfRatio. work delegates to doWork, which posts the time string, subscribes
 * through BaseBusiness, and forwards the parsed bean or a ResponseException to mView under the
 * caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.mspfRatio;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestMspfRatioNew extends BaseBusiness {

    public RequestMspfRatioNew(IRequest view) {
        super(view);
    }

    public void work(final String tag,String time){
        doWork(tag,time);
    }

    private void doWork(final String tag,String time){
        // The time string is sent unformatted under dateTime, so any format must already be
        // applied by the caller.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime",time)
                .toRequestBody();

        addSubscription(apiStores.mspfRatio(requestBody), new BaseObserver<BeanMspfRatio>() {

            @Override
            public void onNext(BeanMspfRatio o) {
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException ex) {
                mView.onError(tag, ex);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
