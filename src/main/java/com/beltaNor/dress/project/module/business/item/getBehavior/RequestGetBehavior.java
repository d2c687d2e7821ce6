/*
 * Loads one page of behavior tags: work forwards to doWork, which sends tagStartTime, type,
 * pageSize, pageIndex and authToken through apiStores.getBehavior and subscribes with
 * addSubscription. The decoded BeanGetBehavior or the ResponseException goes to mView together
 * with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getBehavior;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取标记信息
 */
public class RequestGetBehavior extends BaseBusiness {

    public RequestGetBehavior(IRequest view) {
        super(view);
    }

    /**
     * @param tagStartTime 开始时间
     * @param type         标记类型
     * @param pageSize     分页大小
     * @param pageIndex    分页下标
     */

    public void work(final String tag, String tagStartTime, int type, int pageSize, int pageIndex, String authToken) {
        // The argument order is pageSize before pageIndex, the reverse of
        // RequestGetAbnomalList.work; since both are int, swapping them at a call site still
        // compiles.
        doWork(tag, tagStartTime, type, pageSize, pageIndex, authToken);
    }

    private void doWork(final String tag, String tagStartTime, int type, int pageSize, int pageIndex, String authToken) {
        // Uses the getBuilder(true) overload, like the abnormal-list request.
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("tagStartTime", tagStartTime)
                .addParams("type", type)
                .addParams("pageSize", pageSize)
                .addParams("pageIndex", pageIndex)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.getBehavior(body), new BaseObserver<BeanGetBehavior>() {
            @Override
            public void onNext(BeanGetBehavior beans) {
                mView.onNext(tag, beans);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // No action is taken on completion.
            @Override
            public void onComplete() {

            }
        });
    }

}
