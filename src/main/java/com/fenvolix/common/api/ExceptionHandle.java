/*
 * Maps any Throwable from a request to a ResponeThrowable that carries a code and a user-facing
 * message. BaseObserver then shows that message.
 */
package com.fenvolix.common.api;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转成带提示语的 ResponeThrowable.
 */
public class ExceptionHandle {

    /**
     * 网络错误（连接失败、超时等）
     */
    private static final int NETWORK_ERROR = 1002;
    /**
     * 返回数据解析失败
     */
    private static final int PARSE_ERROR = 1001;
    /**
     * 其他错误
     */
    private static final int UNKNOWN = 1000;

    public static ResponeThrowable handleException(Throwable e) {
        // Already-converted errors pass through unchanged, so a server-side code and msg are kept
        // rather than replaced by a generic one.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The HTTP status doubles as the code. For example, a 404 response gives code 404,
            // with the status appended to the message.
            return new ResponeThrowable(httpException.code(), "网络异常(" + httpException.code() + ")");
        }
        if (e instanceof JsonParseException) {
            return new ResponeThrowable(PARSE_ERROR, "解析错误");
        }
        if (e instanceof IOException) {
            return new ResponeThrowable(NETWORK_ERROR, "网络异常");
        }
        // Anything not matched above, such as other runtime exceptions, falls back to UNKNOWN.
        return new ResponeThrowable(UNKNOWN, "未知错误");
    }

    /**
     * 带错误码和提示语的异常（服务端 code 非 200 时 code/msg 即服务端返回的值）
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
