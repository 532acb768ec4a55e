/*
 * Reads only msg from the response to a posted comment.
 */
package com.velridex.client.module.knowledgecircle;

/**
 * 发表知识圈评论的返回
 */
public class KnowCommentBackData {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
