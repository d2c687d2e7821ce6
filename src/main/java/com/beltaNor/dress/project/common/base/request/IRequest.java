package com.beltaNor.dress.project.common.base.request;

import com.beltaNor.dress.project.tool.net.exception.ResponseException;

/**
 * 请求回调
 */
public interface IRequest<T> {

    /**
     * 请求回调 成功
     *
     * @param requestUrl
     * @param o
     */
    void onNext(String requestUrl, T o);

    /**
     * 请求回调 失败
     *
     * @param requestUrl 请求链接
     * @param e          异常
     */
    void onError(String requestUrl, ResponseException e);

    /**
     * 显示消息
     *
     * @param messageID 消息id
     */
    void toastMessage(int messageID);

}
