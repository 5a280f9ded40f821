/*
 * Response wrapper whose fields are filled by Gson. With no setters, code, msg and data are
 * read-only to callers.
 */
package com.fenvolix.common.base;

/**
 * 接口返回的外层：{"code":200,"msg":"success","data":{...}}，code 200 为成功.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
