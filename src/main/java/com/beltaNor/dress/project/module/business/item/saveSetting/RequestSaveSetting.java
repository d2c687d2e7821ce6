/*
 * Saves reminder and threshold settings through the saveSetting endpoint: five reminder values
 * plus speed, pace and heart-rate values. work passes its eight ints straight to doWork, which
 * writes each one under a key of the same name and subscribes through addSubscription. The object
 * the server returns goes to the view unchanged with the caller's tag, and failures reach the
 * view's onError with that tag.
 */
package com.beltaNor.dress.project.module.business.item.saveSetting;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestSaveSetting extends BaseBusiness{

    public RequestSaveSetting(IRequest view)
    {
        super(view);
    }

    public void work(String tag, int remindVoice,int remindLight,int remindSpeed,int remindPace,int remindHeartRate,int speed,int pace,int heartRate)
    {
        doWork(tag, remindVoice,remindLight,remindSpeed,remindPace,remindHeartRate,speed,pace,heartRate);
    }

    private void doWork(String tag, int remindVoice,int remindLight,int remindSpeed,int remindPace,int remindHeartRate,int speed,int pace,int heartRate)
    {
        // All eight parameters are primitive ints, so none can be null. The argument order in work
        // must match doWork's, because the parameters share one type and a swap would still
        // compile.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("remindVoice", remindVoice)
                .addParams("remindLight", remindLight)
                .addParams("remindSpeed", remindSpeed)
                .addParams("remindPace", remindPace)
                .addParams("remindHeartRate", remindHeartRate)
                .addParams("speed", speed)
                .addParams("pace", pace)
                .addParams("heartRate", heartRate)
                .toRequestBody();

        addSubscription(apiStores.saveSetting(requestBody), new BaseObserver<Object>()
        {
            @Override
            public void onNext(Object o)
            {
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException e)
            {
                mView.onError(tag, e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
