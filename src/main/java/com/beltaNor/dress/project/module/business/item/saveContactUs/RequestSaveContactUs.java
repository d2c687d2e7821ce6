/*
 * Submits a feedback form to the saveContactUs endpoint: a type code, phone, email, phone, app and
 * device models, an image list and text. work passes every argument unchanged to doWork, which
 * packs them into one request body and registers the call through addSubscription. The reply
 * arrives as a BeanSaveContactUs and goes to the view with the caller's tag, and errors reach the
 * view's onError with the same tag.
 */
package com.beltaNor.dress.project.module.business.item.saveContactUs;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import java.util.List;

import okhttp3.RequestBody;

public class RequestSaveContactUs extends BaseBusiness
{
    public RequestSaveContactUs(IRequest view)
    {
        super(view);
    }

    public void work(String tag, int feedbackType, String phone, String phoneModel, String email, String appModel,
                     String deviceModel, List<String> feedBackImgs, String content)
    {
        doWork(tag, feedbackType, phone, phoneModel, email, appModel, deviceModel, feedBackImgs, content);
    }

    private void doWork(String tag, int feedbackType, String phone, String phoneModel, String email, String appModel,
                        String deviceModel, List<String> feedBackImgs, String content)
    {
        // Each value goes in under its own key with no checks here, so null strings or an empty
        // image list reach the builder as given. The key names must match what the endpoint reads.
        RequestBody requestBody = ApiClient.getInstance().getBuilder(true)
                .addParams("feedbackType", feedbackType)
                .addParams("phone", phone)
                .addParams("phoneModel", phoneModel)
                .addParams("email", email)
                .addParams("appModel", appModel)
                .addParams("deviceModel", deviceModel)
                .addParams("feedBackImgs", feedBackImgs)
                .addParams("content", content)
                .toRequestBody();

        addSubscription(apiStores.saveContactUs(requestBody), new BaseObserver<BeanSaveContactUs>()
        {
            @Override
            public void onNext(BeanSaveContactUs bean)
            {
                mView.onNext(tag, bean);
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
