/*
 * Sends a whenOpen request and relays the result to the view given to the constructor. work passes
 * its arguments to doWork, which puts the id in the body under "platform" and subscribes to
 * apiStores.whenOpen. A parsed BeanWhenOpen or a ResponseException goes to mView with the caller's
 * tag.
 */
package com.beltaNor.dress.project.module.business.item.whenOpen;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestWhenOpen extends BaseBusiness {


    public RequestWhenOpen(IRequest mView) {
        super(mView);
    }


    /**
     * @param tag 用于标识接口
     */
    public void work(String tag, String id) {
        doWork(tag, id);
    }

    private void doWork(final String tag, String id) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("platform", id)

                .toRequestBody();
        // The observer is typed to BeanWhenOpen, so the view receives the parsed object rather
        // than raw text. onComplete is left empty.
        addSubscription(apiStores.whenOpen(requestBody), new BaseObserver<BeanWhenOpen>() {
            @Override
            public void onNext(BeanWhenOpen result) {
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
