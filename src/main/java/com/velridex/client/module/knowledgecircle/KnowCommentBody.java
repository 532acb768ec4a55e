/*
 * Request body for posting a comment. Both fields are set once in the constructor and serialized
 * under the names content and id.
 */
package com.velridex.client.module.knowledgecircle;

/**
 * 知识圈评论的请求体
 */
public class KnowCommentBody {
    private String content;
    /**
     * 被评论的帖子 id
     */
    private int id;

    public KnowCommentBody(String content, int id) {
        this.content = content;
        this.id = id;
    }
}
