/*
 * Fetches a list of BeanList records from a given start time and hands the whole list to the view.
 * work delegates to doWork, which sends the time as beginDateTime, subscribes through
 * BaseBusiness, and reports the list or a ResponseException to mView with the caller's tag
 * unchanged.
 */
package com.beltaNor.dress.project.module.business.item.list;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestList extends BaseBusiness {

    public RequestList(IRequest view) {
        super(view);
    }

    public void work(final String tag,String time) {
        doWork(tag,time);
    }

    private void doWork(final String tag,String time) {

        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("beginDateTime", time)
                .toRequestBody();

        addSubscription(apiStores.list(requestBody), new BaseObserver<List<BeanList>>() {

            @Override
            public void onNext(List<BeanList> o) {
                // The list is passed on as received, with no filtering or size check, so an empty
                // list reaches the view the same way as a full one.
                mView.onNext(tag, o);
            }

            @Override
            public void onError(ResponseException ex) {
                mView.onError(tag, ex);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
