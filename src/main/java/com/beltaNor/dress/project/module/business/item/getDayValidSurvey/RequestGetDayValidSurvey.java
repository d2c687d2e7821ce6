/*
 * Sends the valid-time statistics request the same way as the day survey. work calls doWork, which
 * puts dayTime and authToken into a request body and subscribes to apiStores.getDayValidSurvey via
 * the inherited addSubscription. It passes the BeanGetDayValidSurvey result or the
 * ResponseException to the inherited mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getDayValidSurvey;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 有效时间统计
 */
public class RequestGetDayValidSurvey extends BaseBusiness {
    
    public RequestGetDayValidSurvey(IRequest iRequest) {
        super(iRequest);
    }
    
    /**
     * 传参等操作
     */
    public void work(String tag, String dayTime, String authToken) {
        doWork(tag, dayTime, authToken);
    }
    
    /**
     * Also public, so callers may skip work; both paths send an identical request.
     */
    public void doWork(String tag, String dayTime, String authToken) {
        final RequestBody requestBody = ApiClient.getInstance().getBuilder()
                .addParams("dayTime", dayTime)
                .addParams("authToken", authToken)
                .toRequestBody();
        
        addSubscription(apiStores.getDayValidSurvey(requestBody), new BaseObserver<BeanGetDayValidSurvey>() {
            @Override
            public void onNext(BeanGetDayValidSurvey result) {
                mView.onNext(tag, result);
            }
            
            @Override
            public void onError(ResponseException e) {
                mView.onError(tag, e);
            }
            
            // Completion is ignored; only onNext and onError reach the view.
            @Override
            public void onComplete() {
        
            }
        });
    }
    
    
}
