/*
 * A request observer that keeps its subscription so the caller can dispose it. It routes every
 * error through ExceptionConvert into the abstract onError(ResponseException).
 */
package com.beltaNor.dress.project.tool.net.initialize;

import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * for：请求回调；保存订阅以便取消，异常统一转为 ResponseException
 */
public abstract class BaseObserver<T> implements Observer<T> {

    private Disposable disposable;

    public Disposable getDisposable() {
        return disposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored so that getDisposable can cancel the request later.
        disposable = d;
    }

    @Override
    public void onError(Throwable e) {
        // Overload resolution picks onError(ResponseException) because the argument's type is more
        // specific.
        onError(ExceptionConvert.convert(e));
    }

    @Override
    public abstract void onNext(T t);

    public abstract void onError(ResponseException e);

    @Override
    public abstract void onComplete();
}
