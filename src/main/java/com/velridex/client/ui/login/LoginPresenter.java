/*
 * Handles the login calls for LoginActivity: each method subscribes to a LoginApiFactory
 * Observable, registers the subscription with addDisposable, and maps the reply to one success or
 * error callback on the view. A reply counts as success only when its msg is exactly "success";
 * any other msg and any thrown error both go to the error callback. The view chains these calls,
 * since a login success leads it to call fetchUserInfo.
 */
package com.velridex.client.ui.login;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.netBody.GetVerifyCodeBody;
import com.velridex.client.module.netBody.LoginByPhoneBody;

public class LoginPresenter extends BasePresenter<LoginConstract.View> implements LoginConstract.Presenter  {

    public LoginPresenter(LoginConstract.View view){
        super(view);
    }


    public void sendVerifyCode(GetVerifyCodeBody body) {
       // The message passed on, whether from the reply or from the throwable, may be null.
       addDisposable(LoginApiFactory.sendVerifyCode(body).subscribe(data -> {
         if("success".equals(data.getMsg())){
           view.onSendCodeSuccess(data);
        }else {
           view.onSendCodeError(data.getMsg());
         }
       }, error -> view.onSendCodeError(error.getMessage())));

    }


    /**
     * The activity calls this from saveToken, after the token is stored and the API clients are
     * rebuilt.
     */
    public void fetchUserInfo() {
        addDisposable(LoginApiFactory.getUserInfo().subscribe(userDetailBean -> {
            if("success".equals(userDetailBean.getMsg())){
                view.onUserInfoLoaded(userDetailBean);
            }else{
               view.onUserInfoError(userDetailBean.getMsg());
            }

        },error -> {
            view.onUserInfoError(error.getMessage());
        }));
    }


    /**
     * Any msg other than "success", or a failed request, goes to onPhoneLoginError, which
     * dismisses the loading dialog.
     */
    public void loginByPhone(LoginByPhoneBody body) {
        addDisposable(LoginApiFactory.loginByPhone(body).subscribe(data -> {
            if("success".equals(data.getMsg())){
                view.onPhoneLoginSuccess(data);
            }else {
                view.onPhoneLoginError(data.getMsg());
            }

        },error -> view.onPhoneLoginError(error.getMessage())));

    }


    /**
     * The code comes from the WxLoginEvent; results go to the WeChat-specific callbacks.
     */
    public void loginByWxCode(String code) {
        addDisposable(LoginApiFactory.loginByWxCode(code).subscribe(loginData -> {
            if("success".equals(loginData.getMsg())){
                view.onWxLoginSuccess(loginData);
            }else {
                view.onWxLoginError(loginData.getMsg());
            }

        },error -> view.onWxLoginError(error.getMessage())));
    }

}
