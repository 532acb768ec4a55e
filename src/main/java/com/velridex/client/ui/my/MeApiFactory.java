/*
 * Wraps each call of the MeService Retrofit interface for the user-profile screens. Every method
 * creates the service from ApiClient's Retrofit for HttpUrl.BaseURL.baseUrl, invokes the matching
 * endpoint and composes the result with RxSchedulers.ioMain() before returning the Observable. The
 * methods share no state, so they can be called in any order, and each call builds its service
 * anew. Only uploadAvatar does extra work, turning a File into multipart parts first.
 */
package com.velridex.client.ui.my;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.module.user.UserRecordBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MeApiFactory {

    public static Observable<UserDetailBean> getUserDetail() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getUserDetail()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> updateStatus(int id) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateStatus(id)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Posts to the same endpoint as updateNickName and uploadAvatar, but sets only the sex query
     * parameter. Its reply is read as UserInfo rather than BaseData.
     */
    public static Observable<UserInfo> updateSex(int sex) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateSex(sex)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserMessageCountBean> getPushCount(int type) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getPushCount(type)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> updateNickName(String nickname) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .updateNickName(nickname)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The arguments pass through unchanged as the perPage, page, type and parentType query
     * parameters, and no paging bounds are checked here.
     */
    public static Observable<UserMessageData> getPushMessages(int perPage, int page, int type, int parentType) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getPushMessages(perPage, page, type, parentType)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserRecordBean> getUserWorkList(int size, int page) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .getUserWorkList(size, page)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> deleteWork(int id) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .deleteWork(id)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserInfo> uploadAvatar(File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile).build();

        List<MultipartBody.Part> parts = body.parts();

        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .uploadAvatar(parts)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * The whole int array becomes the request body rather than query parameters, and an empty
     * array is sent as well because nothing checks its length.
     */
    public static Observable<BaseData> readMessages(int[] ids) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .readMessages(ids)
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> addFeedback(String content) {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl)
                .create(MeService.class)
                .addFeedback(content)
                .compose(RxSchedulers.ioMain());
    }
}
