/*
 * Fetches one page of abnormal-record data: work hands its arguments to doWork, which packs six
 * named parameters into a request body, sends it through the inherited apiStores and registers the
 * call with addSubscription. The observer passes either the decoded BeanGetAbnomalList or the
 * ResponseException to the inherited mView, and on both paths it includes the caller's tag
 * unchanged.
 */
package com.beltaNor.dress.project.module.business.item.getAbnomalList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetAbnomalList extends BaseBusiness {
    public RequestGetAbnomalList(IRequest view) {
        super(view);
    }

    /**
     * @param startTime    获取的开始时间
     * @param analysisType 异常类型
     * @param abnRecordIds 已查询过的异常数据id
     * @param pageIndex    分页参数 页码
     * @param pageSize     分页参数 一页大小
     */
    public void work(final String tag, String startTime, int analysisType, String abnRecordIds, int pageIndex, int pageSize, String authToken) {
        // work adds nothing of its own; all building and sending happens in doWork.
        doWork(tag, startTime, analysisType, abnRecordIds, pageIndex, pageSize, authToken);
    }

    private void doWork(final String tag, String startTime, int analysisType, String abnRecordIds, int pageIndex, int pageSize, String authToken) {
        // Uses the getBuilder(true) overload, as the behavior request does. abnRecordIds is a
        // single string, so the caller must join the ids it has already fetched before calling.
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("startTime", startTime)
                .addParams("analysisType", analysisType)
                .addParams("abnRecordIds", abnRecordIds)
                .addParams("pageIndex", pageIndex)
                .addParams("pageSize", pageSize)
                .addParams("authToken", authToken)
                .toRequestBody();
        addSubscription(apiStores.getAbnomalList(body), new BaseObserver<BeanGetAbnomalList>() {
            @Override
            public void onNext(BeanGetAbnomalList responseBody) {
                mView.onNext(tag, responseBody);
            }

            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }

            // Completion is ignored, so the view hears only onNext or onError for this tag.
            @Override
            public void onComplete() {

            }
        });
    }

}
