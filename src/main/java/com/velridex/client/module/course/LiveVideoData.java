/*
 * Live-course list response; here data is the list itself, with no wrapper object.
 */
package com.velridex.client.module.course;

import java.io.Serializable;
import java.util.List;

/**
 * 直播课列表
 */
public class LiveVideoData {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一节直播课，放进 Bundle 传给顶部 banner
     */
    public static class DataBean implements Serializable {
        /**
         * The fields are primitives or Strings, so the bean serializes fully into a Bundle.
         */
        private int id;
        private String coverUrl;
        /**
         * 开播时间（毫秒）
         */
        private long startTime;
        /**
         * 当前用户是否已报名
         */
        private boolean isApply;

        public int getId() {
            return id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isIsApply() {
            return isApply;
        }

        /**
         * The only setter, so isApply is the one field a page can change locally, for example
         * after a sign-up, without reloading.
         */
        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }
    }
}
