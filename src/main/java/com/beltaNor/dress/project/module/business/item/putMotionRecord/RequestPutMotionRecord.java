/*
 * Uploads one motion record, including its coordinate list, and reports the server's reply to the
 * view. work delegates to doWork, which checks isRequest, builds the body from all eight values,
 * raises the flag and subscribes through BaseBusiness. The observer clears the flag after
 * notifying mView, and that flag is the only state carried between calls.
 */
package com.beltaNor.dress.project.module.business.item.putMotionRecord;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestPutMotionRecord extends BaseBusiness {

    // Set while an upload is in flight so that overlapping calls are ignored
    private boolean isRequest = false;

    public RequestPutMotionRecord(IRequest view) {
        super(view);
    }

    public void work(final String tag,String startTime,String endTime,int speed,int distance,int currentNumber,long useTime,String motionType,List coordArray){
        doWork(tag,startTime,endTime,speed,distance,currentNumber,useTime,motionType,coordArray);
    }

    private void doWork(final String tag,String startTime,String endTime,int speed,int distance,int currentNumber,long useTime,String motionType,List coordArray) {

        // A call made while the flag is set is dropped entirely: no body is built, and the view
        // gets neither onNext nor onError for that tag.
        if (!isRequest) {
            RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                    .addParams("startTime", startTime)
                    .addParams("endTime",endTime)
                    .addParams("speed",speed)
                    .addParams("distance",distance)
                    .addParams("currentNumber",currentNumber)
                    .addParams("useTime",useTime)
                    .addParams("motionType",motionType)
                    .addParams("coordArray",coordArray)
                    .toRequestBody();
            // The flag is raised only after the body is built and just before subscribing, so an
            // exception while building leaves it clear.
            isRequest = true;
            // The observer is untyped, so the reply reaches the view as a plain Object.
            addSubscription(apiStores.putMotionRecord(requestBody), new BaseObserver() {

                @Override
                public void onNext(Object o) {
                    mView.onNext(tag, o);
                    // Cleared after the view callback so the next record can be sent; onError does
                    // the same, which leaves onComplete with nothing to do.
                    isRequest = false;
                }

                @Override
                public void onError(ResponseException ex) {
                    mView.onError(tag, ex);
                    isRequest = false;
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
