/*
 * Sends the day-survey request. work passes straight to doWork, which builds a request body from
 * dayTime and authToken and subscribes to apiStores.getDaySurvey through the inherited
 * addSubscription. It then reports the BeanGetDaySurvey result or a ResponseException to the
 * inherited mView, together with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getDaySurvey;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 日报
 */
public class RequestGetDaySurvey extends BaseBusiness {
    
    public RequestGetDaySurvey(IRequest iRequest) {
        super(iRequest);
    }
    
    /**
     * 传参等操作
     */
    public void work(String tag, String dayTime, String authToken) {
        doWork(tag, dayTime, authToken);
    }
    
    /**
     * Public like work, so calling either one sends the same request.
     */
    public void doWork(String tag, String dayTime, String authToken) {
        final RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("dayTime", dayTime)
                .addParams("authToken", authToken)
                .toRequestBody();
        
        addSubscription(apiStores.getDaySurvey(requestBody), new BaseObserver<BeanGetDaySurvey>() {
            @Override
            public void onNext(BeanGetDaySurvey result) {
                // The tag captured from the call comes back unchanged, so the view can match this
                // result to its request.
                mView.onNext(tag, result);
            }
            
            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
            
            // Nothing is done on completion; results reach mView only through onNext and onError.
            @Override
            public void onComplete() {
        
            }
        });
    }
    
    
}
