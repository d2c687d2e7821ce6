/*
 * Posts a phone number and an int type to the sendVerify endpoint and passes the reply or error to
 * the view under the caller's tag. work forwards to doWork, which builds the body and subscribes
 * through addSubscription.
 */
package com.beltaNor.dress.project.module.business.item.sendVerify;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestSendVerify extends BaseBusiness
{
    public RequestSendVerify(IRequest view)
    {
        super(view);
    }

    public void work(String tag, String phoneNumber, int type)
    {
        doWork(tag, phoneNumber, type);
    }

    private void doWork(String tag, String phoneNumber, int type)
    {
        // Unlike every other request in these files, this one gets its builder from the
        // no-argument getBuilder() rather than getBuilder(true).
        RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("phoneNumber", phoneNumber)
                .addParams("type", type)
                .toRequestBody();

        addSubscription(apiStores.sendVerify(requestBody), new BaseObserver()
        {
            @Override
            public void onNext(Object o)
            {
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException e)
            {
                mView.onError(tag, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
