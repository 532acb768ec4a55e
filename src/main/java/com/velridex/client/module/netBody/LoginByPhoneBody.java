/*
 * Login request body. The constructor takes the code first and then the phone, so swapped
 * arguments still compile but send the wrong values.
 */
package com.velridex.client.module.netBody;

/**
 * 手机号登录的请求体
 */
public class LoginByPhoneBody {
    /**
     * 短信验证码
     */
    private String code;
    private String phone;

    public LoginByPhoneBody(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }
}
