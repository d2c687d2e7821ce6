/*
 * Turns any failure raised during a request into a ResponseException that carries one of four
 * string codes and a message. apply plugs this into an RxJava chain so the stream fails with the
 * converted error, and BaseObserver calls convert directly. Checks run from most specific to least
 * specific.
 */
package com.beltaNor.dress.project.tool.net.exception;

import java.io.IOException;
import java.net.SocketTimeoutException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.HttpException;

/**
 * for：把请求中的异常统一转换为 ResponseException
 */
public class ExceptionConvert<T> implements Function<Throwable, ObservableSource<T>> {

    /**
     * 未知错误
     */
    public static final String REQUEST_ERROR_UNKNOWN = "1001";
    /**
     * 网络错误（连接失败），界面据此显示重试
     */
    public static final String REQUEST_ERROR_NETWORK = "1003";
    /**
     * 服务器返回非 2xx
     */
    public static final String REQUEST_ERROR_HTTP = "1004";
    /**
     * 超时
     */
    public static final String REQUEST_ERROR_TIMEOUT = "1005";

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        // Observable.error ends the replacement stream at once, so downstream onError receives the
        // converted exception instead of the raw one.
        return Observable.error(convert(throwable));
    }

    public static ResponseException convert(Throwable e) {
        // An exception that is already converted passes through unchanged, so codes such as
        // ResponseConvert's login codes reach the observer intact.
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        }
        if (e instanceof HttpException) {
            return new ResponseException(e, REQUEST_ERROR_HTTP, "HTTP " + ((HttpException) e).code());
        }
        // SocketTimeoutException is an IOException, so this test must come before the IOException
        // one, or timeouts would get the network code.
        if (e instanceof SocketTimeoutException) {
            return new ResponseException(e, REQUEST_ERROR_TIMEOUT, "网络连接超时");
        }
        if (e instanceof IOException) {
            return new ResponseException(e, REQUEST_ERROR_NETWORK, "网络连接错误");
        }
        // String.valueOf turns a null message into the text "null" instead of a null message.
        return new ResponseException(e, REQUEST_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
    }
}
