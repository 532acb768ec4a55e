/*
 * Runs the login screen, with phone login by SMS code and WeChat login. onViewClicked checks the
 * inputs and calls the presenter, and the presenter answers through the LoginConstract.View
 * callbacks. A successful login of either kind stores the token, rebuilds the API clients and
 * requests the user profile. Only when the profile arrives are the user details saved, a
 * LoginSuccessEvent posted and the screen closed. WeChat authorization comes back as a
 * WxLoginEvent on EventBus, so the activity registers for events and unregisters in onDestroy.
 */
package com.velridex.client.ui.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.message.PushAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.LoginSuccessEvent;
import com.velridex.client.event.WxLoginEvent;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.netBody.GetVerifyCodeBody;
import com.velridex.client.module.netBody.LoginByPhoneBody;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.MajiaUtils;
import com.velridex.client.utils.MyCountDownTimer;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginConstract.View {


    /**
     * Null until the first code is sent. onFinish sets it back to null, so the next startCountDown
     * builds a new timer.
     */
    public MyCountDownTimer countDownTimer;
    public TextView tvIphoneConnectMid;
    public TextView numArea;
    public EditText etAccount;
    public EditText etVerifyCode;
    public TextView tvGetVerifyCode;
    public LinearLayout llWechatLogin;
    public View tvWechatLoginLine;
    public Button btnLogin;
    public TextView tvBack;
    public View ivBack;
    public TextView tvTitle;
    public TextView tvPrivacy;
    /**
     * Shared by both login paths. It is shown before a login request and dismissed by the login
     * and profile error callbacks, or once the profile has loaded.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        // Created here because the error and success callbacks call dismiss on it without a null
        // check.
        loadingDialog = createLoadingDialog();
        tvBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBack.getPaint().setAntiAlias(true);
        etAccount.requestFocus();
        tvPrivacy.setText(Html.fromHtml("<u>" + getString(R.string.app_name) + "APP隐私政策</u>"));

        MajiaUtils.shareBtnEnable(llWechatLogin);
        MajiaUtils.shareBtnEnable(tvWechatLoginLine);
    }


    /**
     * Does nothing when no timer exists, as when onDestroy runs before any code was sent.
     */
    public final void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final LoadingDialog createLoadingDialog(){
        return new LoadingDialog.Builder(this)
                .setMessage("正在登陆...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    public final void startCountDown() {
        if (countDownTimer == null) {
            // Counts down 60 seconds in 1-second ticks. The label shows whole seconds by integer
            // division; for example, 59400 ms left gives 59400 / 1000 = 59.
            countDownTimer = new MyCountDownTimer(1000 * 60, 1000) {
                @Override
                @SuppressLint("DefaultLocale")
                public void onTick(long millisUntilFinished) {
                    tvGetVerifyCode.setText(String.format("再次发送(%d)", millisUntilFinished / 1000));
                    tvGetVerifyCode.setTextColor(Color.parseColor("#b3b3b3"));
                }

                @Override
                public void onFinish() {
                    // Restores the send-code label and re-enables it. The timer is then dropped so
                    // the next send creates a fresh one.
                    enableVerifyButton(true);
                    stopCountDown();
                    countDownTimer=null;
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onWxLoginError(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onWxLoginSuccess(LoginData loginData) {
        // The loading dialog stays up here; it is dismissed only after the profile request started
        // in saveToken finishes.
        saveToken(loginData.getData().getToken());
    }

    @Override
    public void onPhoneLoginError(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
    }

    @Override
    public void onPhoneLoginSuccess(LoginData loginData) {
        saveToken(loginData.getData().getToken());
    }

    /**
     * Both login paths end here. The token goes to MyApplication.token and to shared preferences
     * under "token". The API clients are rebuilt next, and fetchUserInfo runs last, so the profile
     * request starts only after initApiClients.
     */
    public final void saveToken(String token){
        MyApplication.token=token;
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", token);
        MyApplication.getInstance().initApiClients();
        presenter.fetchUserInfo();
    }


    @Override
    public void onSendCodeError(String msg) {
        showToast(msg);
    }

    @Override
    public void onSendCodeSuccess(BaseData data) {
        // The code button stays disabled for the whole countdown; only onFinish enables it again.
        enableVerifyButton(false);
        startCountDown();
        showToast("发送成功");
    }

    /**
     * Disabling keeps the current text and color, which onTick then replaces with the countdown
     * label and grey.
     */
    public final void enableVerifyButton(boolean enable) {
        if (enable) {
            tvGetVerifyCode.setText("获取验证码");
            tvGetVerifyCode.setTextColor(Color.parseColor("#000000"));
            tvGetVerifyCode.setEnabled(true);
        } else {
            tvGetVerifyCode.setEnabled(false);
        }
    }



    @Override
    public void onUserInfoError(String msg) {
        showToast(msg);
        loadingDialog.dismiss();
    }

    /**
     * Shows the dialog first so it stays visible through the whole WeChat login and profile chain.
     */
    public final void loginWithWxCode(String code){
        loadingDialog.show();
        presenter.loginByWxCode(code);
    }
    @Override
    public void onUserInfoLoaded(UserDetailBean detailBean) {
        UserInfoUtils.saveUserInfos(this, detailBean.getData().getNickName(), detailBean.getData().getIcon(), detailBean.getData().getUid(), detailBean.getData().getSex());
        PushAgent.getInstance(this).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {

        });
        loadingDialog.dismiss();
        EventBus.getDefault().post(new LoginSuccessEvent(detailBean));
        // A profile sex of 0 opens SexChooseActivity before this screen closes; the screen
        // finishes either way.
        if(detailBean.getData().getSex()==0){
            openActivity(SexChooseActivity.class);
        }
        finish();
    }

    public void onViewClicked(View view) {
        // Both fields are read and trimmed on every click, even for clicks that use neither.
        String account = etAccount.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_get_verify_code:
                // Only emptiness is checked. The number is sent as typed, together with the fixed
                // string "0086".
                if (!TextUtils.isEmpty(account)) {
                    presenter.sendVerifyCode(new GetVerifyCodeBody(account, "0086"));
                } else {
                    showToast("请输入手机号");
                }
                break;
            case R.id.ll_wechat_login:
                // Asks the WeChat SDK for authorization. The result comes back later as a
                // WxLoginEvent, handled by wxLoginEvent.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                MyApplication.wxApi.sendReq(req);
                break;
            case R.id.btn_login:
                // The account is checked before the code, so when both are empty only the
                // phone-number prompt appears.
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(verifyCode)){
                    showToast("请输入验证码");
                    return;
                }
                loadingDialog.show();
                presenter.loginByPhone(new LoginByPhoneBody(verifyCode,account));

                break;
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_privacy:
                WebViewActivity.start(this, Constants.privacyPolicyUrl, "用户隐私政策", true, false, "", "");
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread because it shows the dialog and toasts. A failed event only shows a
     * toast and never opens the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxLoginEvent(WxLoginEvent loginEvent){
        String code=loginEvent.code;
        if (loginEvent.success){
            loginWithWxCode(code);
        }else{
            showToast("登录失败");
        }
    }

    @Override
    public void registerEventBus() {
        // Pairs with the unregister in onDestroy. Without this registration, wxLoginEvent is never
        // delivered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown so its ticks do not update the views of a destroyed
        // screen.
        stopCountDown();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
