/*
 * Reuses DubCommentBean.DataBean, so a new comment has the same shape as the entries in a loaded
 * list.
 */
package com.velridex.client.module.dub;

/**
 * 发表评论的返回，data 为新评论
 */
public class DubCommentCommitBean {
    private String msg;
    private DubCommentBean.DataBean data;

    public String getMsg() {
        return msg;
    }

    public DubCommentBean.DataBean getData() {
        return data;
    }
}
