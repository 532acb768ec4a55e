/*
 * Carries a user's detail response: a status message and a DataBean with id, nickname, avatar and
 * sex. Both levels implement Serializable so the whole object can go into a Bundle. The setters
 * let nickname, avatar and sex change in place, while uid stays read-only.
 */
package com.velridex.client.module.user;

import java.io.Serializable;

/**
 * 用户详情，放进 Bundle 传给用户信息页
 */
public class UserDetailBean implements Serializable {
    private String msg;
    private DataBean data;

    public UserDetailBean() {
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable as well, because serializing the outer bean also writes this field,
     * and a non-serializable nested type would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int uid;
        private String nickName;
        /**
         * 头像地址
         */
        private String icon;
        /**
         * 0 未设置，1 男，2 女
         */
        private int sex;

        public DataBean() {
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
