/*
 * Declares the Retrofit endpoints for the knowledge circle: a paged post list, posting a comment
 * and a paged comment list for one post. Retrofit builds the implementation from these
 * annotations.
 */
package com.velridex.client.ui.knowledgecircle;

import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 知识圈接口，路径相对 HttpUrl.BaseURL.baseUrl
 */
public interface KnowledgeCircleService {
    /**
     * For example, page 2 and size 10 become api/knowledge/list?page=2&size=10 relative to the
     * base URL.
     */
    @GET("api/knowledge/list")
    Observable<KnowledgeListData> getKnowledgeList(@Query("page") int page, @Query("size") int size);

    /**
     * The KnowCommentBody is serialized into the POST body by the configured converter.
     */
    @POST("api/knowledge/comment")
    Observable<KnowCommentBackData> addComment(@Body KnowCommentBody body);

    /**
     * projectId is the post id, so each call fetches only that post's comments.
     */
    @GET("api/knowledge/commentList")
    Observable<KnowCommentListData> getCommentList(@Query("projectId") int projectId, @Query("page") int page, @Query("size") int size);
}
