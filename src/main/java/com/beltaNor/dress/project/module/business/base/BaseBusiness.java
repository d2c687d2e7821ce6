/*
 * Funnels each network call of its subclasses through one pipeline. addSubscription converts the
 * raw observable with ResponseConvert and ExceptionConvert, runs it on the IO scheduler and
 * delivers on the Android main thread. A wrapping observer reads the reply's status code and
 * forwards only the payload, so subclass callbacks see plain data or a ResponseException. Each
 * subscription is kept in the inherited compositeDisposable.
 */
package com.beltaNor.dress.project.module.business.base;

import android.widget.Toast;

import com.beltaNor.dress.project.common.base.request.BaseRequest;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;
import com.beltaNor.dress.project.tool.net.initialize.ResponseConvert;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * for：请求响应的 基类
 */
public class BaseBusiness extends BaseRequest<IRequest<Object>> {


    public BaseBusiness(IRequest<Object> mView) {
        super(mView);
    }


    @Override
    protected void addSubscription(Observable observable, BaseObserver callback) {
        // Wraps the caller's callback so that the caller never sees the MsgResponse envelope, only
        // its data field.
        BaseObserver<MsgResponse> baseObserver = new BaseObserver<MsgResponse>() {
            @Override
            public void onNext(MsgResponse response) {
                // Only code 200 forwards data. Any other code shows the server message as a toast,
                // and the caller's callback gets it as an error with that code.
                if (response.getCode() == 200) {
                    Object data = response.getData();
                    callback.onNext(data);
                } else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                    // The numeric code is passed as text, so 401 becomes "401".
                    callback.onError(new ResponseException(new IllegalStateException(), String.valueOf(response.getCode()), response.getMessage()));
                }
            }

            @Override
            public void onError(ResponseException e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        };
        // Order matters here. ExceptionConvert maps errors from the source or from ResponseConvert
        // before the thread switch. observeOn then puts onNext, the toast and the callbacks on the
        // main thread, which Toast needs.
        observable
                .map(new ResponseConvert())
                .onErrorResumeNext(new ExceptionConvert())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
        // Registering the disposable lets this subscription be disposed together with the others
        // held in the composite.
        compositeDisposable.add(baseObserver.getDisposable());
    }


}
