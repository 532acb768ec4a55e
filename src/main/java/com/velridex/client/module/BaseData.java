/*
 * Minimal response shape with only a message field, read through getMsg.
 */
package com.velridex.client.module;

/**
 * 只有 msg 的返回，msg 为 "success" 时表示成功，否则为错误提示
 */
public class BaseData {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
