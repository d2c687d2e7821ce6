package com.beltaNor.dress.project.tool.net.initialize;

import com.beltaNor.dress.project.local.entity.MsgResponse;
import com.beltaNor.dress.project.tool.net.exception.ExceptionConvert;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;

import io.reactivex.functions.Function;

/**
 * for：检查响应外层；业务码由 BaseBusiness 判断
 */
public class ResponseConvert implements Function<MsgResponse, MsgResponse> {

    @Override
    public MsgResponse apply(MsgResponse response) throws ResponseException {
        if (response == null) {
            throw new ResponseException(new NullPointerException(), ExceptionConvert.REQUEST_ERROR_UNKNOWN, "empty response");
        }
        return response;
    }
}
