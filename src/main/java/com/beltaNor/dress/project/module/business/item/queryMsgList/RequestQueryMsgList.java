/*
 * Fetches one page of messages by pageIndex and pageSize and hands the parsed BeanQueryMsgList to
 * the view. work delegates to doWork, which posts both numbers, subscribes through BaseBusiness,
 * and reports the reply or a ResponseException to mView under the caller's tag, so a view paging
 * through messages can match each answer to its request.
 */
package com.beltaNor.dress.project.module.business.item.queryMsgList;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestQueryMsgList extends BaseBusiness {

    public RequestQueryMsgList(IRequest view) {
        super(view);
    }

    public void work(final String tag,int pageIndex,int pageSize){
        doWork(tag,pageIndex,pageSize);
    }

    private void doWork(final String tag,int pageIndex,int pageSize){
        // Both values are sent as given with no range check, and nothing here fixes whether paging
        // starts at 0 or 1.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("pageIndex",pageIndex)
                .addParams("pageSize",pageSize)
                .toRequestBody();

        addSubscription(apiStores.queryMsgList(requestBody), new BaseObserver<BeanQueryMsgList>(){

            @Override
            public void onNext(BeanQueryMsgList o) {
                mView.onNext(tag,o);
            }

            @Override
            public void onError(ResponseException ex) {
                mView.onError(tag,ex);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
