/*
 * Calls the login APIs and routes each reply to the view. requestOneKeyLogin sends the carrier
 * token values and reports either the login data or a message. fetchUserDetail, which the view
 * calls after login succeeds, reports either the profile or an error. A reply counts as success
 * only when its msg equals "success"; any other msg, or a thrown error, reaches the view as text.
 * Every subscription is registered with addDisposable.
 */
package com.velridex.client.ui.login.onekey;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.login.LoginApiFactory;

public class OneLoginPresenter extends BasePresenter<OneLoginConstract.View> implements OneLoginConstract.Presenter{

    public OneLoginPresenter(OneLoginConstract.View view) {
        super(view);
    }

    /**
     * 请求一键登录 API
     */
    public void requestOneKeyLogin(String opToken, String operatorType, String token) {
        addDisposable(LoginApiFactory.loginByGeetest(opToken, operatorType, token)
                .subscribe(loginData -> {
                    // The literal comes first, so a null msg falls to the else branch instead of
                    // throwing.
                    if ("success".equals(loginData.getMsg())) {
                        view.onLoginSuccess(loginData);
                    } else {
                        view.showToast(loginData.getMsg());
                    }
                }, throwable -> view.showToast(throwable.getMessage())));
    }

    /**
     * 拉取当前登录用户详情
     */
    public void fetchUserDetail() {
        addDisposable(LoginApiFactory.getUserInfo()
                .subscribe(userDetailBean -> {
                    if ("success".equals(userDetailBean.getMsg())) {
                        view.onUserDetailLoaded(userDetailBean);
                    } else {
                        view.onLoginError(userDetailBean.getMsg());
                    }
                }, throwable -> view.onLoginError(throwable.getMessage())));
    }
}
