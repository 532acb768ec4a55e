/*
 * Runs the login paths end to end against the local server: phone number with an SMS code, WeChat
 * through its SDK with a hand-built reply intent, one-key login through OneLoginHelper, and the
 * sex choice after a first login. Events collects LoginSuccessEvents from the EventBus so a test
 * can count logins. serverUser reads the current user back from the server to check what was
 * stored, and tap clicks and then idles the main looper. MyApplication.token is shared state that
 * the tests read and clear.
 */
package com.velridex.client.core;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.geetest.onelogin.OneLoginHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.LoginSuccessEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.ui.login.LoginActivity;
import com.velridex.client.ui.login.LoginApiFactory;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone, WeChat and one-key login, and the sex choice after a first login.
 */
@RunWith(HostRunner.class)
public class LoginTest {

    /**
     * EventBus subscriber; a test registers an instance before the action and reads logins
     * afterwards.
     */
    public static class Events {
        public final List<LoginSuccessEvent> logins = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            logins.add(event);
        }
    }

    static <T extends android.app.Activity> T start(Class<T> cls) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static UserDetailBean.DataBean serverUser() {
        UserDetailBean[] user = new UserDetailBean[1];
        // The request's result is stored in a one-element array, and the caller waits until it is
        // filled before reading the data.
        LoginApiFactory.getUserInfo().subscribe(u -> user[0] = u);
        AppHost.waitFor(() -> user[0] != null);
        return user[0].getData();
    }

    /** Taps a view, then lets the main looper run (the app's debounced listeners take one tap a frame). */
    static void tap(android.view.View view) {
        view.performClick();
        AppHost.idleFor(0);
    }

    private static void waitToast(String text) {
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void phoneLoginWithTheSmsCode() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        LoginActivity login = start(LoginActivity.class);
        tap(login.tvGetVerifyCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Appends a part taken from System.nanoTime to 139, so each run signs up with a different
        // number.
        String phone = "139" + (System.nanoTime() % 90000000L + 10000000L);
        login.etAccount.setText(phone);
        tap(login.btnLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // the stand-in's SMS gateway prints the code
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured while the code is requested so the printed code can be read
        // back; finally restores it even if the toast never comes.
        System.setOut(new PrintStream(printed, true));
        try {
            tap(login.tvGetVerifyCode);
            waitToast("发送成功");
        } finally {
            System.setOut(out);
        }
        // The printed line must name exactly this phone number followed by six digits, which are
        // the code used below.
        Matcher sms = Pattern.compile("code for " + phone + ": (\\d{6})").matcher(printed.toString());
        assertTrue(printed.toString(), sms.find());
        assertFalse(login.tvGetVerifyCode.isEnabled());
        // After one second the button text has started its countdown; after another 60 s it is
        // back to its first text and enabled again.
        AppHost.idleFor(1000);
        assertTrue(login.tvGetVerifyCode.getText().toString().startsWith("再次发送(5"));
        AppHost.idleFor(60000);
        assertEquals("获取验证码", login.tvGetVerifyCode.getText().toString());
        assertTrue(login.tvGetVerifyCode.isEnabled());

        String code = sms.group(1);
        // Picks a six-digit code that is sure to differ from the real one.
        login.etVerifyCode.setText(code.equals("000000") ? "111111" : "000000");
        tap(login.btnLogin);
        waitToast("验证码错误");
        assertFalse(MyApplication.isLoggedIn());
        assertFalse(login.isFinishing());

        login.etVerifyCode.setText(code);
        tap(login.btnLogin);
        AppHost.waitFor(login::isFinishing);
        assertTrue(MyApplication.isLoggedIn());
        // The token in memory must match the one saved under the token key.
        assertEquals(MyApplication.token, SharedPreferenceUtil.get(login, "token", ""));
        assertEquals(1, events.logins.size());
        // A new user is named 用户 plus the phone digits from index 7 on; for 13912345678 that is
        // 用户5678.
        String name = "用户" + phone.substring(7);
        assertEquals(name, events.logins.get(0).getUserDetailBean().getData().getNickName());
        assertEquals(name, Constants.User.userName);
        // a first login has no sex yet
        assertEquals(SexChooseActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** A WeChat app on the device, as the SDK recognises it. */
    static void installWeChat() throws ReflectiveOperationException {
        // Reads the SDK's own signature constant by reflection and installs a com.tencent.mm
        // package carrying it in the shadow package manager, so the SDK sees WeChat as installed.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void weChatLoginThroughTheSdk() throws ReflectiveOperationException {
        installWeChat();
        LoginActivity login = start(LoginActivity.class);
        tap(login.llWechatLogin);
        // Tapping the WeChat entry must start an intent to the WeChat package asking for the
        // snsapi_userinfo scope.
        Intent request = AppHost.nextStarted();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));

        // WeChat answers with the user's consent, as it delivers it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-" + System.nanoTime();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        int sdkVersion = request.getIntExtra("_mmessage_sdkVersion", 0);
        // The reply carries the response bundle, a content string with the app id, the SDK version
        // taken from the request and the sending package. Its _mmessage_checksum extra comes from
        // a.a.a called with that same content, version and package.
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = AppHost.start(answer);
        // The entry activity finishes right after handling the reply.
        assertTrue(entry.isFinishing());
        AppHost.waitFor(login::isFinishing);
        assertTrue(MyApplication.isLoggedIn());
        // A WeChat login creates a user whose nickname starts with 微信用户.
        assertTrue(serverUser().getNickName().startsWith("微信用户"));

        // a refused consent logs nobody in
        MyApplication.token = "";
        // With the token cleared, a fresh login screen receives the refused reply.
        LoginActivity again = start(LoginActivity.class);
        // The same bundle is overwritten with a user-cancel code and sent again on the same
        // intent.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        resp.toBundle(bundle);
        AppHost.start(answer.putExtras(bundle));
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
    }

    @Test
    public void oneKeyLoginFallsBackToPhoneLoginOrLogsIn() {
        // nobody logged in: the "my" entries ask for login, and the one-key service is not available here
        MainActivity main = start(MainActivity.class);
        // Drains the intents the home screen started at launch, so that follow picks up the
        // activity started by the tap.
        while (AppHost.nextStarted() != null) {
            // the permission requests of the home screen
        }
        android.view.View my = MyTest.myTab(main).getView();
        tap(my.findViewById(R.id.tv_myrecord));
        // With no one-key token set, the one-key screen finishes and hands over to the phone login
        // screen.
        OneLoginActivity oneLogin = AppHost.follow();
        assertEquals(LoginActivity.class.getName(), AppHost.follow().getClass().getName());
        assertTrue(oneLogin.isFinishing());

        try {
            // the server refusing the one-key token takes the spinner down and says why
            OneLoginHelper.with().setToken("process-1", "", "auth-1");
            // With an empty second token value, the server refuses the one-key login; the loading
            // dialog must be closed and a failure toast shown.
            tap(my.findViewById(R.id.user_msg));
            OneLoginActivity refused = AppHost.follow();
            AppHost.waitFor(() -> "一键登录失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(refused.loadingDialog.isShowing());
            // A unique token value is accepted and logs a new user in, who then goes on to the sex
            // choice.
            OneLoginHelper.with().setToken("process-1", "carrier-" + System.nanoTime(), "auth-1");
            Events events = new Events();
            EventBus.getDefault().register(events);
            tap(my.findViewById(R.id.user_msg));
            OneLoginActivity second = AppHost.follow();
            AppHost.waitFor(second::isFinishing);
            assertTrue(MyApplication.isLoggedIn());
            assertEquals(1, events.logins.size());
            assertTrue(Constants.User.userName.startsWith("用户"));
            assertEquals(SexChooseActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        } finally {
            // The tokens are reset in finally, so a failure here cannot leave one-key login set up
            // for later tests.
            OneLoginHelper.with().setToken(null, null, null);
        }
    }

    @Test
    public void sexChoiceIsStoredOnTheServer() {
        AppHost.login();
        // A freshly logged-in user has sex 0 on the server; tapping the girl option must store 2
        // both locally and on the server.
        assertEquals(0, serverUser().getSex());
        SexChooseActivity choose = start(SexChooseActivity.class);
        choose.llGirl.performClick();
        AppHost.waitFor(choose::isFinishing);
        assertEquals(2, Constants.User.userSex);
        assertEquals(2, serverUser().getSex());
    }
}
