/*
 * Deletes one behavior record by id through the delBehavior endpoint and reports the result to the
 * view, letting only one call per instance be in flight at a time.
 */
package com.beltaNor.dress.project.module.business.item.delBehavior;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * <p>删除行为接口<p/>
 *
 */

public class RequestDelBehavior extends BaseBusiness {

    /**
     * True from just before the call is subscribed until onNext or onError runs; while it is set,
     * work returns without sending anything.
     */
    private boolean isRequest = false;// 防止重复请求

    public RequestDelBehavior(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, long behaviorId) {
        doWork(tag, behaviorId);
    }

    private void doWork(final String tag, long behaviorId) {
        // A second work call made while a delete is pending is dropped with no callback, so the
        // view gets no onNext or onError for it.
        if (!isRequest) {
            // Unlike the other requests here, the builder is fetched with the no-argument
            // getBuilder.
            RequestBody requestBody = ApiClient.getInstance().getBuilder()
                    .addParams("id", behaviorId)
                    .toRequestBody();

            isRequest = true;
            addSubscription(apiStores.delBehavior(requestBody), new BaseObserver<Object>() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(Object obj) {
                    mView.onNext(tag, obj);

                    // Cleared after the view is told, so a new delete can be sent from this point
                    // on.
                    isRequest = false;
                }

                @Override
                public void onError(ResponseException e) {
                    mView.onError(tag, e);

                    isRequest = false;
                }

            });

        }

    }


}
