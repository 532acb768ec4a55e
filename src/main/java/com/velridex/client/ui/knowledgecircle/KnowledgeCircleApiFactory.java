/*
 * Exposes the knowledge-circle network calls as Observables. Each method builds a
 * KnowledgeCircleService from the Retrofit instance for HttpUrl.BaseURL.baseUrl, calls the
 * matching endpoint and applies the shared RxSchedulers.ioMain transformer. A Retrofit Observable
 * is cold, so no request is sent until a presenter subscribes.
 */
package com.velridex.client.ui.knowledgecircle;

import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class KnowledgeCircleApiFactory {

    /**
     * 知识圈帖子，分页
     */
    public static Observable<KnowledgeListData> getKnowledgeList(int page, int size) {
        // The page and size arguments go straight into the page and size query parameters, so
        // paging starts at whatever index the caller uses.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(KnowledgeCircleService.class).getKnowledgeList(page, size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 评论一条帖子
     */
    public static Observable<KnowCommentBackData> addComment(KnowCommentBody body) {
        // The body object is serialized by the Retrofit converter and posted as the request body,
        // and the reply comes back as KnowCommentBackData.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(KnowledgeCircleService.class).addComment(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * 一条帖子的评论，分页
     */
    public static Observable<KnowCommentListData> getCommentList(int projectId, int pageNumber, int pageSize) {
        // pageNumber is sent as the page query parameter and pageSize as size, matching the names
        // used by the post list.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(KnowledgeCircleService.class).getCommentList(projectId, pageNumber, pageSize)
                .compose(RxSchedulers.ioMain());
    }
}
