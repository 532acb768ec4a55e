/*
 * Unwraps a login response down to its token. data is null if the response has no data object, so
 * check it before reading the token.
 */
package com.velridex.client.module.login;

/**
 * 登录返回
 */
public class LoginData {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
