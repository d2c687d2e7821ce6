/*
 * Fetches the share list from the shareList endpoint with a body that has no extra parameters, and
 * gives the resulting BeanShareList to the view with the caller's tag. work forwards to doWork,
 * which builds the body and registers the call with addSubscription. Errors go to the view's
 * onError with that tag, and onComplete does nothing.
 */
package com.beltaNor.dress.project.module.business.item.shareList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestShareList extends BaseBusiness
{
    public RequestShareList(IRequest view)
    {
        super(view);
    }

    public void work(String tag)
    {
        doWork(tag);
    }

    private void doWork(String tag)
    {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .toRequestBody();

        addSubscription(apiStores.shareList(requestBody), new BaseObserver<BeanShareList>()
        {
            @Override
            public void onNext(BeanShareList beanShareList)
            {
                mView.onNext(tag, beanShareList);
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
