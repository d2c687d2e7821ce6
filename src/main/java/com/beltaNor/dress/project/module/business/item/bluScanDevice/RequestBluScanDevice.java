/*
 * Posts a list of device serials to the bluScanDevice endpoint and passes the returned list of
 * strings to the view under the caller's tag. It follows the shared path through
 * BaseBusiness.addSubscription, so the list arrives only for a code-200 reply.
 */
package com.beltaNor.dress.project.module.business.item.bluScanDevice;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

/**
 * for：蓝牙的扫描结果
 */
public class RequestBluScanDevice extends BaseBusiness {

    public RequestBluScanDevice(IRequest mView) {
        super(mView);
    }

    public void work(String tag, List<String> deviceSns) {
        doWork(tag, deviceSns);
    }

    /**
     * The whole list goes in as one parameter named deviceSns, and an empty or null list is not
     * guarded against.
     */
    private void doWork(final String tag, List<String> deviceSns) {
        final RequestBody requestBody =
                ApiClient.getInstance().getBuilder(true)
                        .addParams("deviceSns", deviceSns)
                        .toRequestBody();
        addSubscription(apiStores.bluScanDevice(requestBody), new BaseObserver<List<String>>() {

            @Override
            public void onNext(List<String> result) {
                mView.onNext(tag, result);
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
