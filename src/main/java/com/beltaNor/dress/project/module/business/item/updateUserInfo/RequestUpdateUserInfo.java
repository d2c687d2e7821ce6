/*
 * Submits a user's profile (nickname, sex, birth date, user name, height, weight and head image
 * URL) and returns the server's reply to the view. work forwards to doWork, which adds the seven
 * fields to one body, sends it through apiStores.requestRegister and subscribes an observer typed
 * to BeanGetUser.
 */
package com.beltaNor.dress.project.module.business.item.updateUserInfo;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.module.business.item.getUser.BeanGetUser;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

public class RequestUpdateUserInfo extends BaseBusiness {

    public RequestUpdateUserInfo(IRequest IRequest) {
        super(IRequest);
    }

    public void work(final String tag, String nickName, int sex, String birthDate, String userName, int height, int weight, String headImgUrl) {
        doWork(tag, nickName, sex, birthDate, userName, height, weight, headImgUrl);
    }

    private void doWork(final String tag, String nickName, int sex, String birthDate, String userName, int height, int weight, String headImgUrl) {

        // Every call adds all seven fields, so callers supply each one; sex, height and weight are
        // ints and therefore always carry a value.
        RequestBody body = ApiClient.getInstance().getBuilder(true)
                .addParams("nickName", nickName)
                .addParams("sex", sex)
                .addParams("birthDate", birthDate)
                .addParams("userName", userName)
                .addParams("height", height)
                .addParams("weight", weight)
                .addParams("headImgUrl", headImgUrl)
                .toRequestBody();

        // On success the parsed BeanGetUser goes to the view under tag; errors arrive as a
        // ResponseException carrying the same tag.
        addSubscription(apiStores.requestRegister(body), new BaseObserver<BeanGetUser>() {
            @Override
            public void onNext(BeanGetUser object) {
                mView.onNext(tag, object);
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
