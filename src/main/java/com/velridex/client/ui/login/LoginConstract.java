/*
 * Declares what the login presenter may call back on the screen: a success and error pair for
 * sending a code, phone login, WeChat login and loading the user profile, with errors passed as
 * message strings, while the Presenter interface adds no methods.
 */
package com.velridex.client.ui.login;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.user.UserDetailBean;

public class LoginConstract {

    public  interface Presenter{

    }
    /**
     * Each success callback receives the whole reply, whose msg has already been checked to equal
     * "success".
     */
    public  interface View extends IBaseView {

        void onSendCodeError(String msg);
        void onSendCodeSuccess(BaseData data);

        void onPhoneLoginError(String msg);
        void onPhoneLoginSuccess(LoginData loginData);

        void onWxLoginError(String msg);
        void onWxLoginSuccess(LoginData loginData);

        void onUserInfoLoaded(UserDetailBean detailBean);
        void onUserInfoError(String msg);
    }
  
}
