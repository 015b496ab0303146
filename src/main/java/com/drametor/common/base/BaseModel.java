package com.drametor.common.base;

/**
 * Response envelope {"code": int, "msg": string, "data": ...}; 200 means success.
 */
public class BaseModel<T> {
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
