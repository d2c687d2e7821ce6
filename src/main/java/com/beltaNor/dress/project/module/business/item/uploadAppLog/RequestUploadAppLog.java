/*
 * Uploads one application log entry and reports the outcome to the view. work forwards its eight
 * values to doWork, which packs them into a single body, posts it through uploadAppLog and
 * subscribes an observer typed to BeanUploadAppLog. The caller's tag travels with each success or
 * error, so one view can tell its requests apart.
 */
package com.beltaNor.dress.project.module.business.item.uploadAppLog;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUploadAppLog extends BaseBusiness {

    public RequestUploadAppLog(IRequest IRequest) {
        super(IRequest);
    }

    /**
     * logRank, appType and logContentType are sent as ints; the other five values are strings
     * passed as given.
     */
    public void work(final String tag, int logRank, int appType, int logContentType, String methodName, String logTime, String clssName, String logFile, String content) {
        doWork(tag, logRank, appType, logContentType, methodName, logTime, clssName, logFile, content);
    }

    private void doWork(final String tag, int logRank, int appType, int logContentType, String methodName, String logTime, String clssName, String logFile, String content) {

        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("logRank", logRank)
                .addParams("appType", appType)
                .addParams("logContentType", logContentType)
                .addParams("methodName", methodName)
                .addParams("logTime", logTime)
                .addParams("clssName", clssName)
                .addParams("logFile", logFile)
                .addParams("content", content)
                .toRequestBody();

        // onComplete is empty, so the view hears only through onNext or onError.
        addSubscription(apiStores.uploadAppLog(body), new BaseObserver<BeanUploadAppLog>() {
            @Override
            public void onNext(BeanUploadAppLog object) {
                mView.onNext(tag, object);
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
