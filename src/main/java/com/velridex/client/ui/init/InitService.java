/*
 * Retrofit declarations for the startup endpoints; the three GET paths resolve against the base
 * given in InitApiFactory.
 */
package com.velridex.client.ui.init;

import com.velridex.client.module.AppConfig;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserDetailBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface InitService {

    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    @GET("api/appVersion/check")
    Observable<CheckVersionData> getAppVersion();

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);
}
