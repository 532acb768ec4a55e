/*
 * Retrofit description of the dub endpoints: each method maps to one HTTP request relative to the
 * base URL that DubApiFactory supplies. @Path values replace the braced segment and @Query values
 * are appended to the URL, so getComments(7, 1, 20) requests
 * api/videoComment/list?workId=7&page=1&size=20. Every method returns an RxJava Observable of the
 * parsed response bean.
 */
package com.velridex.client.ui.dub;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubCommentCommitBean;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.module.recommend.PopularVideoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DubService {
    /**
     * The only POST here; every other call, including commenting, liking and adding wishes, is a
     * GET with its data in the query string.
     */
    @POST("api/videoUserWork/pushWork")
    Observable<DubCommitWorkBean> pushWork(@Body VideoWorkBody body);

    @GET("api/videoCaptions/videoCaptionsByVideoId/{videoId}")
    Observable<DubSubtitleBean> getSubtitles(@Path("videoId") String videoId);

    @GET("api/videoComment/list")
    Observable<DubCommentBean> getComments(@Query("workId") int workId, @Query("page") int page, @Query("size") int size);

    @GET("api/video/info/{id}")
    Observable<VideoInfoDetail> getVideoInfo(@Path("id") String id);

    @GET("api/videoUserWork/playNumIncr")
    Observable<BaseData> incrementPlayNum(@Query("workId") int workId);

    /**
     * The Java parameter is named pid but is sent as "fid"; Retrofit URL-encodes content into the
     * query.
     */
    @GET("api/videoComment/comment")
    Observable<DubCommentCommitBean> postComment(@Query("fid") int pid, @Query("content") String content, @Query("type") String type);

    @GET("api/videoUserWork/listByVideoId")
    Observable<VideoUserWork> getVideoUserWorks(@Query("page") int page, @Query("size") int size, @Query("videoId") int videoId);

    @GET("api/videoUserWork/info2 ")
    Observable<BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean>> getWorkInfo(@Query("workId") int workId);

    /**
     * Takes no parameters; DubPresenter.loadPlayTypes reaches it through
     * DubApiFactory.getPlayTypes.
     */
    @GET("api/video/playTypes")
    Observable<DubPlayTypesBean> getPlayTypes();

    @GET("api/auth/uploadToken")
    Observable<TokenResultBean> getUploadToken();

    @GET("api/video/failarmys")
    Observable<DubFailarmysBean> getFailarmys(@Query("vctId") int vctId, @Query("page") int page, @Query("size") int size);

    /**
     * The Java name platformType is sent as "meaning", the same query name that getFailarmyDetails
     * uses.
     */
    @GET("api/videoUserWork/list2ByContentTypeId")
    Observable<DubUserWorkListBean> getUserWorkList(@Query("contentTypeId") int contentTypeId, @Query("meaning") int platformType, @Query("page") int page, @Query("size") int size);

    @GET("api/video/listByPartId")
    Observable<DubFailarmyDetailListBean> getFailarmyDetails(@Query("partId") int partId, @Query("meaning") int meaning, @Query("page") int page, @Query("size") int size);

    @GET("api/videoUserWork/likeWork")
    Observable<DubLikeWorkBean> likeWork(@Query("id") int id, @Query("type") String type);

    /**
     * failId is an int here, unlike the String ids of getSubtitles and getVideoInfo; Retrofit
     * turns either into text for the path.
     */
    @GET("api/video/failInfo/{failId}")
    Observable<BaseDataT<DubFailarmysBean.DataBean>> getFailInfo(@Path("failId") int failId);

    @GET("api/video/addWiShing")
    Observable<BaseData> addWish(@Query("works") String works, @Query("role") String role, @Query("scene") String scene, @Query("other") String other);
}
