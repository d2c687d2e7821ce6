/*
 * Generic holder for a server reply: status code, message text and a payload of type T, filled and
 * read through plain setters and getters.
 */
package com.beltaNor.dress.project.local.entity;

/**
 * for：服务器响应的外层 {code, message, data}；code 200 表示成功
 */
public class MsgResponse<T> {

    private int code;
    private String message;
    /**
     * Its type is chosen by each request, such as one of the Bean classes.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
