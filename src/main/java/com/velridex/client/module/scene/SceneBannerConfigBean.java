/*
 * Holds the response for the home scene-learning entry: a status message and one DataBean with the
 * book name, section name and image address, all read through getters only.
 */
package com.velridex.client.module.scene;

/**
 * 首页情景学习入口的配置，也原样缓存到文件
 */
public class SceneBannerConfigBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bookName;
        private String sectionName;
        private String imgUrl;

        public String getBookName() {
            return bookName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
