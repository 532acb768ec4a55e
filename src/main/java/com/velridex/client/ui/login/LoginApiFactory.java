/*
 * Static entry points for the login endpoints. Each method builds a LoginService from the Retrofit
 * that ApiClient returns for HttpUrl.BaseURL.baseUrl and composes the call with
 * RxSchedulers.ioMain. Nothing is requested until a caller subscribes to the returned Observable.
 */
package com.velridex.client.ui.login;

import com.velridex.client.module.BaseData;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.netBody.GetVerifyCodeBody;
import com.velridex.client.module.netBody.LoginByPhoneBody;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.utils.RxSchedulers;

import io.reactivex.Observable;

public class LoginApiFactory {

    public static Observable<BaseData> sendVerifyCode(GetVerifyCodeBody body){
        // The service is looked up on every call rather than cached, so each request uses the
        // Retrofit that ApiClient returns at that moment.
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(LoginService.class).sendSms(body)
                .compose(RxSchedulers.ioMain());
    }
    public static  Observable<LoginData> loginByPhone(LoginByPhoneBody loginBody){
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(LoginService.class).loginByPhone(loginBody)
                .compose(RxSchedulers.ioMain());
    }

    /**
     * Takes no arguments; the request carries no user id of its own.
     */
    public static Observable<UserDetailBean> getUserInfo(){
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(LoginService.class).getUser()
                .compose(RxSchedulers.ioMain());
    }
    /**
     * Passes processId, token and authCode unchanged as query parameters.
     */
    public static Observable<LoginData> loginByGeetest(String processId, String token, String authCode){
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(LoginService.class).loginGeetest(processId, token, authCode)
                .compose(RxSchedulers.ioMain());
    }
    /**
     * The WeChat authorization code is sent as the code query parameter.
     */
    public static Observable<LoginData> loginByWxCode(String code){
        return ApiClient.getRetrofit(HttpUrl.BaseURL.baseUrl).create(LoginService.class).loginWxClient(code)
                .compose(RxSchedulers.ioMain());
    }
}
