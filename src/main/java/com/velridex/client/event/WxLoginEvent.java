/*
 * Event whose fields are public and non-final, so receivers read, or even change, code and success
 * directly.
 */
package com.velridex.client.event;

/**
 * 微信授权登录的结果
 */
public class WxLoginEvent {
    /**
     * 授权码
     */
    public String code;
    public boolean success;

    public WxLoginEvent(String code, boolean success) {
        this.code = code;
        this.success = success;
    }
}
