/*
 * A map step applied to each response envelope. A null envelope fails with the unknown code, and
 * codes 90021, 90009 and 90004 fail with that code as text. Every other response passes through
 * unchanged.
 */
package com.beltaNor.dress.project.tool.net.initialize;

import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import io.reactivex.functions.Function;

/**
 * for：检查响应外层：登录失效（90021、90009、90004）转为错误交给 onError，其余业务码由 BaseBusiness 判断
 */
public class ResponseConvert implements Function<MsgResponse, MsgResponse> {

    @Override
    public MsgResponse apply(MsgResponse response) throws ResponseException {
        if (response == null) {
            throw new ResponseException(new NullPointerException(), ExceptionConvert.REQUEST_ERROR_UNKNOWN, "empty response");
        }
        int code = response.getCode();
        if (code == 90021 || code == 90009 || code == 90004) {
            // For example, code 90009 becomes the error code "90009". ExceptionConvert later
            // passes this exception through untouched, so the code survives.
            throw new ResponseException(new IllegalStateException(), String.valueOf(code), response.getMessage());
        }
        return response;
    }
}
