/*
 * Retrofit declaration of the GET request for the home popup, relative to the base URL that
 * MainApiFactory supplies.
 */
package com.velridex.client.ui.main;

import com.velridex.client.module.main.GetWindowBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MainService {

    @GET("api/appPush/getWindow")
    Observable<GetWindowBean> getWindow();

}
