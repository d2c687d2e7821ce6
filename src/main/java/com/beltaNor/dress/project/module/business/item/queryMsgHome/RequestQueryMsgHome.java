/*
 * Requests the queryMsgHome data with no parameters of its own and forwards the parsed
 * BeanQueryMsgHome to the view. work delegates to doWork, which subscribes through BaseBusiness
 * and reports success or a ResponseException to mView under the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.queryMsgHome;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestQueryMsgHome extends BaseBusiness {

    public RequestQueryMsgHome(IRequest view) {
        super(view);
    }

    public void work(final String tag){
        doWork(tag);
    }

    private void doWork(final String tag){

        // The body comes straight from the builder with nothing added, so it holds only what
        // getBuilder(true) supplies.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true).toRequestBody();

        addSubscription(apiStores.queryMsgHome(requestBody), new BaseObserver<BeanQueryMsgHome>() {

            @Override
            public void onNext(BeanQueryMsgHome o) {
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
