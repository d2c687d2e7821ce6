/*
 * A checked exception holding an error code and a message that the request callbacks read.
 */
package com.beltaNor.dress.project.tool.net.exception;

/**
 * for：请求失败，带错误码与错误信息
 */
public class ResponseException extends Exception {

    private final String errorCode;
    private final String errorMessage;

    public ResponseException(Throwable throwable, String errorCode, String errorMessage) {
        // The message goes to super as well, so getMessage matches errorMessage, and the original
        // failure is kept as the cause.
        super(errorMessage, throwable);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ResponseException{" + errorCode + ", " + errorMessage + "}";
    }
}
