/*
 * Sends a list of tag strings for one record id to the saveAbnTag endpoint and reports the outcome
 * to the view given at construction. work only forwards to doWork, which builds the request body
 * and hands the call and an observer to addSubscription from BaseBusiness. Success and failure
 * both reach mView, keyed by the caller's tag, and onComplete does nothing.
 */
package com.beltaNor.dress.project.module.business.item.saveAbnTag;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestSaveAbnTag extends BaseBusiness
{
    public RequestSaveAbnTag(IRequest view)
    {
        super(view);
    }

    public void work(String tag, int pos, List<String> abnTag, long abnRecordId)
    {
        doWork(tag, pos, abnTag, abnRecordId);
    }

    private void doWork(String tag, int pos, List<String> abnTag, long abnRecordId)
    {
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("abnTag", abnTag)
                .addParams("abnRecordId", abnRecordId)
                .toRequestBody();

        addSubscription(apiStores.saveAbnTag(requestBody), new BaseObserver()
        {
            @Override
            public void onNext(Object o)
            {
                // The response object is ignored; the view gets the caller's tag and pos instead,
                // so it can match the reply to the position index it passed in.
                mView.onNext(tag, pos);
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
