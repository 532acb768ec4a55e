/*
 * Retrofit interface for the login endpoints, with paths relative to the base URL given to
 * Retrofit: POST methods send their body object as the request body, GET methods pass values as
 * query parameters, and each returns an RxJava Observable of the parsed reply.
 */
package com.velridex.client.ui.login;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.netBody.GetVerifyCodeBody;
import com.velridex.client.module.netBody.LoginByPhoneBody;
import com.velridex.client.module.user.UserDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {

    @POST("api/message/sendSms")
    Observable<BaseData> sendSms(@Body GetVerifyCodeBody body);

    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody loginBody );

    /**
     * No parameters, so the request carries no user identifier of its own.
     */
    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    /**
     * The authorization code from WeChat is sent as the code query parameter.
     */
    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginWxClient(@Query("code") String code);

    @GET("api/geetest/login")
    Observable<LoginData> loginGeetest(@Query("processId")String processId, @Query("token")String token,@Query("authCode")String authCode);

}
