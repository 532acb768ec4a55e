/*
 * Holds a status message and a DataBean whose single field is an avatar address, readable only
 * through getters.
 */
package com.velridex.client.module.user;

/**
 * 修改性别、上传头像的返回
 */
public class UserInfo {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 头像地址
         */
        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
