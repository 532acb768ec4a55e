/*
 * Publish response that models only the new work's id inside data.
 */
package com.velridex.client.module.dub;

/**
 * 发布作品的返回，data 为新作品
 */
public class DubCommitWorkBean {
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
         * 新作品 id
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
