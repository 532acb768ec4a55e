/*
 * Builds RxJava Observables for the startup requests: each method creates an InitService from the
 * Retrofit instance of ApiClient and applies the RxSchedulers.ioMain() transformer, so
 * InitPresenter can subscribe directly.
 */
package com.velridex.client.ui.init;

import com.velridex.client.module.AppConfig;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class InitApiFactory {


    public static Observable<AppConfig> getAppConfig() {
        // A new service proxy is created on every call.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(InitService.class)
                .getAppConfig()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<UserDetailBean> getUserDetail() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(InitService.class)
                .getUser()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<CheckVersionData> getAppVersion() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(InitService.class)
                .getAppVersion()
                .compose(RxSchedulers.ioMain());
    }

    public static Observable<ResponseBody> downloadFile(String fileUrl) {
        // Uses its own base instead of HttpUrl.BaseURL.baseUrl; under the @Url rules of Retrofit
        // an absolute fileUrl replaces this base, while a relative one is resolved against it.
        return ApiClient.getRetrofit("http://res.files.example/").create(InitService.class)
                .downloadFile(fileUrl)
                .compose(RxSchedulers.ioMain());
    }
}
