/*
 * Lists posts with their text, image URLs and author. A post is Serializable so it can be passed
 * to a detail screen whole.
 */
package com.velridex.client.module.knowledgecircle;

import java.io.Serializable;
import java.util.List;

/**
 * 知识圈帖子列表
 */
public class KnowledgeListData {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条帖子，放进 Intent 传给详情页
     */
    public static class DataBean implements Serializable {
        private int id;
        private String content;
        /**
         * 图片地址
         */
        private List<String> images;
        private UserBean user;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        /**
         * May be null or empty for a post with no images. When the post is serialized, this list
         * must itself be serializable, as ArrayList is.
         */
        public List<String> getImages() {
            return images;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Must stay Serializable, or serializing the post fails.
         */
        public static class UserBean implements Serializable {
            private String nickName;
            private String icon;

            public String getNickName() {
                return nickName;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
