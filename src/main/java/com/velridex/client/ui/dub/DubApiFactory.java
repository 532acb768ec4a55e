/*
 * Static entry points for every dub-related network call, each returning an RxJava Observable for
 * the caller to subscribe to. Every method follows the same chain: get the Retrofit instance for
 * HttpUrl.BaseURL.baseUrl from ApiClient, create a DubService proxy, call the matching endpoint
 * with its arguments adapted where needed, and compose RxSchedulers.ioMain() onto the result. No
 * state is kept between calls, so the methods can be called in any order. With Retrofit's RxJava
 * call adapter, the request is only sent once the returned Observable is subscribed.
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
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class DubApiFactory {

    /**
     * Sends the whole VideoWorkBody as the POST request body; the converter configured on the
     * Retrofit instance decides how it is serialized.
     */
    public static Observable<DubCommitWorkBean> pushWork(VideoWorkBody body){
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .pushWork(body)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The int id is turned into text by concatenation, so 42 becomes "42", and that text fills the
     * {videoId} path segment.
     */
    public static Observable<DubSubtitleBean> getSubtitles(int videoId) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getSubtitles(videoId+"")
                .compose(RxSchedulers.ioMain());
    }
    /**
     * page and size are passed straight through as query values; nothing here checks their range,
     * so any paging rule is the server's.
     */
    public static Observable<DubCommentBean> getComments(int workId, int page, int size) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getComments(workId, page, size)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * Uses String.valueOf instead of concatenation but gives the same text, which fills the {id}
     * path segment.
     */
    public static Observable<VideoInfoDetail> getVideoInfo(int videoId) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getVideoInfo(String.valueOf(videoId))
                .compose(RxSchedulers.ioMain());
    }
    public static Observable<BaseData> incrementPlayNum(int workId) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .incrementPlayNum(workId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * pid is sent under the query name "fid", and the comment text travels in the URL query of a
     * GET rather than in a request body.
     */
    public static Observable<DubCommentCommitBean> postComment(int pid, String content, String type) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .postComment(pid,content,type)
                .compose(RxSchedulers.ioMain());
    }
    public static Observable<VideoUserWork> getVideoUserWorks(int page, int size, int videoId) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getVideoUserWorks(page,size,videoId)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * The work comes wrapped in BaseDataT and reuses the nested VideoUserWorksBean type from the
     * recommend module rather than a dub-specific bean.
     */
    public static Observable<BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean>> getWorkInfo(int workId) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getWorkInfo(workId)
                .compose(RxSchedulers.ioMain());
    }
    public static Observable<DubPlayTypesBean> getPlayTypes() {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getPlayTypes()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<TokenResultBean> getUploadToken() {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getUploadToken()
                .compose(RxSchedulers.ioMain());
    }

    /**
     * vctId is forwarded unchanged as the "vctId" query value, together with the paging values.
     */
    public static Observable<DubFailarmysBean> getFailarmys(int vctId, int page, int size) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getFailarmys(vctId,page,size)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * platformType is sent under the query name "meaning", not under its own name.
     */
    public static Observable<DubUserWorkListBean> getUserWorkList(int videoContentTypeId, int platformType, int page, int size) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getUserWorkList(videoContentTypeId,platformType,page,size)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * Delegates to DubService.getFailarmyDetails, whose query names match these parameter names
     * one for one.
     */
    public static Observable<DubFailarmyDetailListBean> getFailarmyDetailList(int partId, int meaning, int page, int size) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getFailarmyDetails(partId,meaning,page,size)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * The second argument is sent as the "type" query parameter.
     */
    public static Observable<DubLikeWorkBean> likeWork(int id, String type) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .likeWork(id,type)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * id fills the {failId} path segment; the result is a single DataBean wrapped in BaseDataT.
     */
    public static Observable<BaseDataT<DubFailarmysBean.DataBean>> getFailInfo(int id) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .getFailInfo(id)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * All four strings are query values, and Retrofit leaves out any query parameter whose value
     * is null, so null fields are simply not sent.
     */
    public static Observable<BaseData> addWish(String works,String role,String scene,String other) {
        return ApiClient
                .getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(DubService.class)
                .addWish(works,role,scene,other)
                .compose(RxSchedulers.ioMain());
    }
}
