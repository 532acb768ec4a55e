/*
 * Runs the one-key carrier login. On view setup it initialises OneLoginUtils, shows a spinner and
 * requests a token. When a token arrives it closes the auth screen and hands the three token
 * values to the presenter. A successful login stores the session token and starts a user detail
 * fetch, whose result saves the profile, registers a push alias, posts LoginSuccessEvent and
 * finishes, first opening sex selection when sex is 0. Failures and cancels in the auth screen
 * jump to LoginActivity, while server errors dismiss the spinner and show a toast.
 */
package com.velridex.client.ui.login.onekey;

import com.android.tu.loadingdialog.LoadingDialog;
import com.umeng.message.PushAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.LoginSuccessEvent;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.ui.login.LoginActivity;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.utils.OneLoginUtils;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 一键登录界面
 */
public class OneLoginActivity extends BaseActivity<OneLoginPresenter> implements OneLoginConstract.View {

    /**
     * Created lazily in initOneLogin and shared by the token callbacks and the presenter result
     * methods, each of which must dismiss it on its own path.
     */
    public LoadingDialog loadingDialog;
    /**
     * Created once so that repeated initOneLogin calls reuse the same listener;
     * closeAndReturnToLogin uses it, so initOneLogin must have run first.
     */
    public OneLoginUtils oneLoginUtils;

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_login;
    }

    @Override
    public OneLoginPresenter createPresenter() {
        return new OneLoginPresenter(this);
    }

    @Override
    public void initViews() {
        initOneLogin();
    }

    /**
     * The null checks make the dialog and utils one-time objects, but oneLoginInit, the spinner
     * and requestToken run again on every call.
     */
    public final void initOneLogin() {
        if (loadingDialog == null) loadingDialog = createLoadingDialog();
        if (oneLoginUtils == null) {
            oneLoginUtils = new OneLoginUtils(this, new OneLoginUtils.OneLoginListener() {
                @Override
                public void onPreGetTokenFinish() {// 预取号完成监听
                    // Pre-fetch done: hides the spinner raised just before requestToken, so the
                    // auth screen is usable.
                    loadingDialog.dismiss();
                }

                @Override
                public void onPreGetTokenFaild() {// 预取号失败监听
                    closeAndReturnToLogin();
                }

                @Override
                public void onRequestTokenSuccess(String opToken, String operatorType, String token) {// 登录成功监听
                    // The spinner goes up before the auth screen closes, so the server login call
                    // is covered. showToast, onLoginError or onUserDetailLoaded dismisses it.
                    loadingDialog.show();
                    oneLoginUtils.closeAuthActivity();
                    presenter.requestOneKeyLogin(opToken, operatorType, token);
                }

                @Override
                public void onRequestTokenFilad() {// 登录失败监听
                    closeAndReturnToLogin();
                }

                @Override
                public void onCustomButtonClick() {
                    closeAndReturnToLogin();
                }

                @Override
                public void onAuthBackPressed() {
                    closeAndReturnToLogin();
                }
            });
        }
        // Init must come before requestToken; the spinner stays up until pre-fetch finishes or a
        // failure path leaves this screen.
        oneLoginUtils.oneLoginInit();
        loadingDialog.show();
        oneLoginUtils.requestToken();
    }

    public final LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).setMessage("Loading...").setCancelable(true).setCancelOutside(true).create();
    }

    /**
     * Closes the auth screen first, then opens LoginActivity; this activity itself is not finished
     * here.
     */
    public final void closeAndReturnToLogin() {
        oneLoginUtils.closeAuthActivity();
        jumpToActivity(LoginActivity.class);
    }


    @Override
    public void showToast(String msg) {
        // Covers the spinner raised in onRequestTokenSuccess when the login call fails or answers
        // with a non-success message; the activity stays open.
        loadingDialog.dismiss();
        showShortToast(msg);
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        // The token is kept in memory and persisted under the key "token" before the user detail
        // fetch is started.
        MyApplication.token = loginData.getData().getToken();
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", MyApplication.token);

        presenter.fetchUserDetail();

    }

    @Override
    public void onUserDetailLoaded(UserDetailBean userDetailBean) {
        UserInfoUtils.saveUserInfos(this, userDetailBean.getData().getNickName(), userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(),userDetailBean.getData().getSex());
        // The alias callback is empty, so a failed alias registration does not affect the login
        // flow.
        PushAgent.getInstance(this).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {
        });
        loadingDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        //如果未选择性别
        if (userDetailBean.getData().getSex() == 0) {
            openActivity(SexChooseActivity.class);
        }
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        // Unlike showToast, a user detail failure also finishes the activity, even though the
        // token has already been stored.
        loadingDialog.dismiss();
        showShortToast(msg);
        this.finish();
    }
}
