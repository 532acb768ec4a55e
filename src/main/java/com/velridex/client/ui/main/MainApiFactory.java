/*
 * Exposes the home popup request as an Observable. Each call creates a MainService from the
 * Retrofit client for the base URL and composes the request with RxSchedulers.ioMain().
 */
package com.velridex.client.ui.main;

import com.velridex.client.module.main.GetWindowBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class MainApiFactory {


    public static Observable<GetWindowBean> getWindow() {
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(MainService.class).getWindow()
                .compose(RxSchedulers.ioMain());
    }

}
