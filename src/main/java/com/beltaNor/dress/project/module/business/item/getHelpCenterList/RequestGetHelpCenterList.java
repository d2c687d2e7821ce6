/*
 * Sends the help-center request and routes its outcome back to the IRequest given at construction.
 * work builds a request body with no extra parameters and hands it, together with an observer, to
 * addSubscription from BaseBusiness. The observer forwards either the parsed BeanGetHelpCenterList
 * or a ResponseException to mView, along with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getHelpCenterList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetHelpCenterList extends BaseBusiness {
    public RequestGetHelpCenterList(IRequest mView) {
        super(mView);
    }

    public void work(String tag) {
        doWork(tag);
    }

    private void doWork(final String tag) {
        RequestBody requestBody = ApiClient.getInstance()
                .getBuilder(true)
                .toRequestBody();
        addSubscription(apiStores.getHelpCenterList(requestBody), new
                BaseObserver<BeanGetHelpCenterList>() {
                    @Override
                    public void onNext(BeanGetHelpCenterList beanLogin) {
                        mView.onNext(tag, beanLogin);
                    }


                    @Override
                    public void onError(ResponseException e) {
                        mView.onError(tag, e);
                    }

                    // Completion sends nothing to the view, so mView only ever hears about a
                    // result or an error.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
