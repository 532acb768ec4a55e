/*
 * Lists the comments of a post, each with its text and the author's name and icon.
 */
package com.velridex.client.module.knowledgecircle;

import java.util.List;

/**
 * 知识圈帖子的评论列表
 */
public class KnowCommentListData {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /**
         * user may be null when the response omits it, so read nickName and icon only after a null
         * check. Unlike KnowledgeListData's UserBean, this one is not Serializable and cannot be
         * put in a Bundle.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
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
