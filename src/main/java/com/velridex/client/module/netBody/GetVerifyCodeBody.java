/*
 * Request body that asks for an SMS code. Phone and area code travel as separate strings, which
 * keeps any leading zeros in the area code.
 */
package com.velridex.client.module.netBody;

/**
 * 发送验证码的请求体
 */
public class GetVerifyCodeBody {
    private String phone;
    /**
     * 区号，如 0086
     */
    private String areaCode;

    public GetVerifyCodeBody(String phone, String areaCode) {
        this.phone = phone;
        this.areaCode = areaCode;
    }
}
