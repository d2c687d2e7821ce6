/*
 * Fetches the main-page data for a given time and city and delivers it to the IRequest given at
 * construction. doWork adds currentTime and city to the request body and subscribes through
 * addSubscription using the GetMainPage endpoint. The observer passes a BeanGetMainPage or a
 * ResponseException to mView with the caller's tag, and completion is ignored.
 */
package com.beltaNor.dress.project.module.business.item.getMainPage;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestGetMainPage extends BaseBusiness {
    public RequestGetMainPage(IRequest mView) {
        super(mView);
    }

    public void work(String tag, String currentTime,String city) {
        doWork(tag, currentTime ,city);
    }

    /**
     * Both arguments are added under the keys currentTime and city without any check here for null
     * or empty values.
     */
    private void doWork(final String tag, String currentTime,String city) {
        RequestBody requestBody = ApiClient.getInstance()
                .getBuilder(true)
                .addParams("currentTime",currentTime)
                .addParams("city",city)
                .toRequestBody();
        addSubscription(apiStores.GetMainPage(requestBody), new
                BaseObserver<BeanGetMainPage>() {
                    @Override
                    public void onNext(BeanGetMainPage beanLogin) {
                        mView.onNext(tag, beanLogin);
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
