/*
 * Posts dateTime and an auth token to apiStores.hrvDrawNew and returns a BeanHrvDraw through
 * mView. work forwards the tag and both strings to doWork. doWork builds the body, subscribes, and
 * passes the decoded response or the ResponseException to the view under the unchanged tag.
 */
package com.beltaNor.dress.project.module.business.item.hrvDraw;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestHrvDrawNew extends BaseBusiness {
    public RequestHrvDrawNew(IRequest iRequest) {
        super(iRequest);
    }

    public void work(String tag, String dateTime, String authToken) {
        doWork(tag, dateTime, authToken);
    }


    /**
     * The two strings go under the keys "dateTime" and "authToken" exactly as given. Only tag is
     * captured for the callbacks.
     */
    private void doWork(final String tag, String dateTime, String authToken) {
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .addParams("authToken", authToken)
                .toRequestBody();
        // The result is the same BeanHrvDraw type declared in this package, so the view receives
        // both the max/min summary and the point list in one onNext.
        addSubscription(apiStores.hrvDrawNew(body), new BaseObserver<BeanHrvDraw>() {

            @Override
            public void onNext(BeanHrvDraw beanHrvDraw) {
                mView.onNext(tag, beanHrvDraw);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
        });
    }
}
