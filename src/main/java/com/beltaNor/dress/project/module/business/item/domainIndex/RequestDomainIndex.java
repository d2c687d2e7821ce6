/*
 * Queries region index data for one dateTime and hands the parsed BeanDomainIndex to the view.
 * work forwards to doWork, which posts a body with the dateTime field and subscribes through the
 * inherited addSubscription. The result or a ResponseException then goes to the view, tagged with
 * the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.domainIndex;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 区域指标数据查询
 */

public class RequestDomainIndex extends BaseBusiness {

    public RequestDomainIndex(IRequest mView) {
        super(mView);
    }

    public void work(final String tag, String dateTime) {
        doWork(tag, dateTime);
    }

    private void doWork(final String tag, String dateTime) {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("dateTime", dateTime)
                .toRequestBody();

        // There is no guard against repeat calls: each work call sends a fresh request, and each
        // reply reaches the view separately.
        addSubscription(apiStores.domainIndex(requestBody), new BaseObserver<BeanDomainIndex>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(BeanDomainIndex obj) {
                mView.onNext(tag, obj);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

        });

    }


}
