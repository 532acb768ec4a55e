/*
 * Holds a status message and a DataBean whose all field is the unread total; as a primitive int it
 * reads 0 when never set.
 */
package com.velridex.client.module.user;

/**
 * 未读消息数
 */
public class UserMessageCountBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int all;

        public int getAll() {
            return all;
        }
    }
}
