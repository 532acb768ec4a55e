/*
 * Mid-page banner response; data is the list of banner entries itself.
 */
package com.velridex.client.module.course;

import java.io.Serializable;
import java.util.List;

/**
 * 课程页中部 banner
 */
public class MidBannerData {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 放进 Bundle 传给 banner 页
     */
    public static class DataBean implements Serializable {
        /**
         * All fields are int or String, so a whole entry survives being put in a Bundle as
         * Serializable.
         */
        private int id;
        private String imgUrl;
        /**
         * 已学人数
         */
        private int participation;
        /**
         * Kept as the raw string from the response.
         */
        private String jumpUrl;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getParticipation() {
            return participation;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
