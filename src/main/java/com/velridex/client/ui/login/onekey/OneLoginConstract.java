/*
 * Declares the callbacks the one-key login presenter uses to report results to its activity; the
 * Presenter interface is empty, so calls into the presenter go through its concrete class.
 */
package com.velridex.client.ui.login.onekey;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.user.UserDetailBean;

public class OneLoginConstract {

    public interface View extends IBaseView {
        void showToast(String msg);
        void onLoginSuccess(LoginData loginData);
        // 加载用户信息（昵称、头像等）
        void onUserDetailLoaded(UserDetailBean userDetailBean);
        /**
         * Reached when the user detail fetch fails, after the login itself has succeeded.
         */
        void onLoginError(String msg);
    }

    public interface Presenter {

    }
}
