/*
 * Models a response that lists series, each with a description, two image URLs and a list of
 * parts. No field has a setter or a constructor, so every value comes only from deserialization.
 */
package com.velridex.client.module.dub;

import java.util.List;

/**
 * 素材系列（番剧）列表
 */
public class DubFailarmysBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One series. Any field missing from the response stays null, or 0 for id, so check coverImg,
     * backImg and videoParts before use.
     */
    public static class DataBean {
        private int id;
        private String title;
        /**
         * 列表里的封面
         */
        private String coverImg;
        private String desc;
        /**
         * 详情页的背景图
         */
        private String backImg;
        /**
         * videoParts may be null or empty. Each part keeps its own id, meaning and part string.
         */
        private List<VideoPartsBean> videoParts;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getDesc() {
            return desc;
        }

        public String getBackImg() {
            return backImg;
        }

        public List<VideoPartsBean> getVideoParts() {
            return videoParts;
        }

        /**
         * 系列的一部（季）
         */
        public static class VideoPartsBean {
            private int id;
            private int meaning;
            private String part;

            public int getId() {
                return id;
            }

            public int getMeaning() {
                return meaning;
            }

            public String getPart() {
                return part;
            }
        }
    }
}
