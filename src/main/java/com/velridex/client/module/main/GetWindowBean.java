/*
 * Lists home page pop-up entries, each an image URL and a jump URL. data may be null or empty.
 */
package com.velridex.client.module.main;

import java.util.List;

/**
 * 首页弹窗
 */
public class GetWindowBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String imageUrl;
        private String jumpUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
