/*
 * Fetches the device details. work calls the private doWork, which builds a request body and
 * subscribes to apiStores.getDevice through the inherited addSubscription. It reports the
 * BeanGetDevice result or the ResponseException to the inherited mView with the given tag.
 */
package com.beltaNor.dress.project.module.business.item.getDevice;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 我的设备
 */
public class RequestGetDevice extends BaseBusiness {
    
    public RequestGetDevice(IRequest iRequest) {
        super(iRequest);
    }
    
    /**
     * 传参等操作
     */
    public void work(String tag) {
        doWork(tag);
    }
    
    /**
     * Private, so work is the only way in from outside.
     */
    private void doWork(final String tag){
        // Unlike the survey requests, getBuilder is called with true and no addParams call is
        // made, so no value from the caller goes into the body.
        final RequestBody requestBody= ApiClient.getInstance().getBuilder(true).toRequestBody();
        
        addSubscription(apiStores.getDevice(requestBody), new BaseObserver<BeanGetDevice>() {
            @Override
            public void onNext(BeanGetDevice result) {
                mView.onNext(tag,result);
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
