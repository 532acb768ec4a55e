/*
 * Wraps a single upload token string in the msg/data form. data, or token, is null when the
 * response lacks it.
 */
package com.velridex.client.module.dub;

/**
 * 七牛上传凭证
 */
public class TokenResultBean {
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
