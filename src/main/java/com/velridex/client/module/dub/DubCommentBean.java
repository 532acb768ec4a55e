/*
 * Comment list response for a work. Each entry has its author and like state and, for replies, the
 * quoted parent comment with its own author. UserBean is shared by both levels, so authors are
 * read the same way for either.
 */
package com.velridex.client.module.dub;

import java.util.List;

/**
 * 作品的评论列表
 */
public class DubCommentBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String content;
        /**
         * 当前用户是否已点赞
         */
        private boolean isLike;
        private int likeNum;
        /**
         * Author of this comment; it has the same UserBean type as the parent comment's author.
         */
        private UserBean user;
        /**
         * 被回复的评论，直接评论作品时为 null
         */
        private ParentCommentBean parentComment;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public boolean isIsLike() {
            return isLike;
        }

        /**
         * Together with setLikeNum, lets a page update a comment in place after a like or unlike
         * instead of reloading the list.
         */
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public UserBean getUser() {
            return user;
        }

        public ParentCommentBean getParentComment() {
            return parentComment;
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

        /**
         * Only the content and author are kept for the quoted comment, not its id or likes.
         */
        public static class ParentCommentBean {
            private String content;
            private UserBean user;

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }
        }
    }
}
