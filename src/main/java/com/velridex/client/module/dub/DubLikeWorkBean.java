/*
 * Carries the answer to a like request: a message, plus the like state and count after the change.
 */
package com.velridex.client.module.dub;

/**
 * 点赞（作品或评论）的返回
 */
public class DubLikeWorkBean {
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
         * 点赞后的状态，true 为已点赞
         */
        private boolean status;
        /**
         * The count as returned, which may differ from a count kept on the device.
         */
        private int likeNum;

        public boolean isStatus() {
            return status;
        }

        public int getLikeNum() {
            return likeNum;
        }
    }
}
