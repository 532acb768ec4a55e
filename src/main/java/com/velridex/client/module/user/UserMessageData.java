/*
 * Holds a status message and a list of messages. Each message points at a parent object through
 * parentId and parentType and carries its text, creation time and read status. Every field is
 * read-only except status.
 */
package com.velridex.client.module.user;

import java.util.List;

/**
 * 消息列表
 */
public class UserMessageData {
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
        /**
         * 1 配音作品的消息
         */
        private int type;
        /**
         * 消息所属对象的 id，type 为 1 时是作品 id
         */
        private int parentId;
        private int parentType;
        private String content;
        private long createTime;
        /**
         * 0 未读，1 已读
         */
        private int status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getParentId() {
            return parentId;
        }

        public int getParentType() {
            return parentType;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Lets a caller mark one message read (1) or unread (0) in place without reloading the
         * list.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
