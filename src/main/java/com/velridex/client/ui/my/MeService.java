/*
 * Declares the Retrofit endpoints behind MeApiFactory, each returning an RxJava Observable of the
 * response bean, with paths relative to the base URL the factory passes to ApiClient. Three
 * methods, updateNickName, updateSex and uploadAvatar, post to the same updateImageAndNikeName
 * path and differ only in what they send.
 */
package com.velridex.client.ui.my;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.module.user.UserRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeService {

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUserDetail();

    /**
     * The message id goes out under the query name "id".
     */
    @GET("api/user/updateStatus")
    Observable<BaseData> updateStatus(@Query("id") int id);

    @GET("api/user/getPushCount")
    Observable<UserMessageCountBean> getPushCount(@Query("type") int type);

    /**
     * The query key that goes out is nikeName, not the Java parameter name nickname.
     */
    @POST("api/user/updateImageAndNikeName")
    Observable<BaseData> updateNickName(@Query("nikeName") String nickname);

    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> updateSex(@Query("sex") int sex);

    @GET("api/user/getPushMessage")
    Observable<UserMessageData> getPushMessages(@Query("perPage") int perPage,
                                                @Query("page") int page,
                                                @Query("type") int type,
                                                @Query("parentType") int parentType);

    @GET("api/videoUserWork/userList")
    Observable<UserRecordBean> getUserWorkList(@Query("size") int size, @Query("page") int page);

    /**
     * The id is substituted into the path, so id 7 requests api/videoUserWork/del/7, and the call
     * is a GET.
     */
    @GET("api/videoUserWork/del/{id}")
    Observable<BaseData> deleteWork(@Path("id") int id);

    @Multipart
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> uploadAvatar(@Part List<MultipartBody.Part> partList);

    @POST("api/user/readMessage")
    Observable<BaseData> readMessages(@Body int[] ids);

    @POST("api/feedback/add")
    Observable<BaseData> addFeedback(@Query("content") String content);
}
