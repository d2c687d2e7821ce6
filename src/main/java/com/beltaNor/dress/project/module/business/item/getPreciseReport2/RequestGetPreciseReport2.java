/*
 * Sends the precise-report request for one date-time and passes the outcome to the view given to
 * the constructor. work forwards to doWork, which builds a body holding the single "dataTime"
 * parameter and hands the apiStores.getPreciseReport2 call to addSubscription. The resulting
 * BeanGetPreciseReport2 or ResponseException goes back through mView, tagged with the caller's
 * tag.
 */
package com.beltaNor.dress.project.module.business.item.getPreciseReport2;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 *  * 获取报告详情
 *
 */
public class RequestGetPreciseReport2 extends BaseBusiness {

    public RequestGetPreciseReport2(IRequest listView) {
        super(listView);
    }

    public void work(String tag, String dataTime) {
        doWork(tag, dataTime);
    }

    private void doWork(final String tag, final String dataTime) {

        ApiClient.RequestBuilder builder = ApiClient.getInstance().getBuilder()
                .addParams("dataTime", dataTime);

        RequestBody requestBody = builder.toRequestBody();

        // tag is final so the anonymous observer can capture it; the same tag comes back on
        // success and on error, so a view running several requests can tell the replies apart.
        addSubscription(apiStores.getPreciseReport2(requestBody), new BaseObserver<BeanGetPreciseReport2>() {
            @Override
            public void onNext(BeanGetPreciseReport2 obj) {
                mView.onNext(tag, obj);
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
