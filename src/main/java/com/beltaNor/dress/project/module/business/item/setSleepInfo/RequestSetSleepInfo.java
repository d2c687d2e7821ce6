/*
 * Uploads a list of sleep-info entries to the setSleepInfo endpoint and passes the server's reply,
 * typed as a plain Object, to the view with the caller's tag. work forwards to doWork, which puts
 * the whole list under one key and subscribes through addSubscription. Errors reach the view's
 * onError with the same tag.
 */
package com.beltaNor.dress.project.module.business.item.setSleepInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestSetSleepInfo extends BaseBusiness {

    public RequestSetSleepInfo(IRequest view)
    {
        super(view);
    }

    /**
     * The parameter is a raw List, so the compiler does not check the type of its elements.
     */
    public void work(String tag, List setSleepInfos)
    {
        doWork(tag, setSleepInfos);
    }

    private void doWork(String tag, List setSleepInfos)
    {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("setSleepInfos", setSleepInfos)
                .toRequestBody();

        addSubscription(apiStores.setSleepInfo(requestBody), new BaseObserver<Object>()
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
