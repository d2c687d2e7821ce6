/*
 * Calls the share endpoint in two forms and gives the resulting BeanShare to the view under the
 * caller's tag. Each public work overload forwards to the private doWork with the matching
 * signature. One adds an int confirm field to the body, and the other sends a body with no added
 * fields. Both paths register the same kind of observer through addSubscription, so success and
 * error handling are identical.
 */
package com.beltaNor.dress.project.module.business.item.share;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestShare extends BaseBusiness
{
    public RequestShare(IRequest view)
    {
        super(view);
    }

    public void work(String tag, int confirm)
    {
        doWork(tag, confirm);
    }

    /**
     * This overload leaves the confirm key out entirely; it does not send a default value for it.
     */
    public void work(String tag)
    {
        doWork(tag);
    }

    private void doWork(String tag, int confirm)
    {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("confirm", confirm)
                .toRequestBody();

        addSubscription(apiStores.share(requestBody), new BaseObserver<BeanShare>()
        {
            @Override
            public void onNext(BeanShare beanShare)
            {
                mView.onNext(tag, beanShare);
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

    private void doWork(String tag)
    {
        // No addParams calls are made, so the body holds only what getBuilder(true) itself adds.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .toRequestBody();

        addSubscription(apiStores.share(requestBody), new BaseObserver<BeanShare>()
        {
            @Override
            public void onNext(BeanShare beanShare)
            {
                mView.onNext(tag, beanShare);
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
