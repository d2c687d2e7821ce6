/*
 * Sends a verify request and hands the outcome back to the view given to the constructor. work
 * passes its arguments to doWork. doWork builds a request body with the id under "authToken" and
 * the status under "confirm", then subscribes to apiStores.verify through addSubscription. The
 * String result or a ResponseException goes to mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.verify;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestVerify extends BaseBusiness {


    public RequestVerify(IRequest mView) {
        super(mView);
    }


    /**
     * @param tag 用于标识接口
     */
    public void work(String tag, String id,int status) {
        doWork(tag, id,status);
    }

    private void doWork(final String tag, String id,int status) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("authToken", id)
                .addParams("confirm", status)

                .toRequestBody();
        // Completion does nothing, so the view hears only from onNext or onError. Each call
        // carries the tag, which lets one view tell which interface answered.
        addSubscription(apiStores.verify(requestBody), new BaseObserver<String>() {
            @Override
            public void onNext(String result) {
                mView.onNext(tag,result);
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
