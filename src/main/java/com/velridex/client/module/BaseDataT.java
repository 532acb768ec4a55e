/*
 * Generic response envelope; T fixes the type of data for each endpoint.
 */
package com.velridex.client.module;

/**
 * 带 data 的通用返回
 */
public class BaseDataT<T> {
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
