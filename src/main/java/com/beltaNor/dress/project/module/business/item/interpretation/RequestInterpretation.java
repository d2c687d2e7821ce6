/*
 * Sends one request carrying an integer abnormality type to the interpretation endpoint and relays
 * the String reply to the view given at construction. work only delegates to doWork, which builds
 * the body, subscribes through BaseBusiness, and forwards either the reply or a ResponseException
 * to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.interpretation;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestInterpretation extends BaseBusiness {

    public RequestInterpretation(IRequest view) {
        super(view);
    }

    public void work(final String tag,int abnormaType) {
        doWork(tag, abnormaType);
    }

    private void doWork(final String tag, int abnormaType) {

        // The int goes into the body under the key abnType, whatever the caller's parameter is
        // named.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("abnType", abnormaType)
                .toRequestBody();

        addSubscription(apiStores.interpretation(requestBody), new BaseObserver<String>() {

            @Override
            public void onNext(String o) {
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException ex) {
                mView.onError(tag, ex);
            }

            // Left empty, so the view hears only through onNext or onError and gets no separate
            // completion signal.
            @Override
            public void onComplete() {

            }
        });
    }

}
