/*
 * Asks the server about firmware for a device by posting its name and current version, then passes
 * the resulting BeanOta to the view. work delegates to doWork, which builds the two-field body,
 * subscribes through BaseBusiness, and routes the reply or a ResponseException to mView under the
 * caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.ota;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestOta extends BaseBusiness {

    public RequestOta(IRequest view) {
        super(view);
    }

    public void work(final String tag,String deviceName,String firmwareVersion){
        doWork(tag,deviceName,firmwareVersion);
    }

    private void doWork(final String tag,String deviceName,String firmwareVersion){
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("deviceName",deviceName)
                .addParams("firmwareVersion",firmwareVersion)
                .toRequestBody();

        addSubscription(apiStores.ota(requestBody), new BaseObserver<BeanOta>() {

            @Override
            public void onNext(BeanOta o) {
                // The bean arrives as parsed; this class does not compare the current and new
                // aliases, so any decision about using url is left to the view.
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
