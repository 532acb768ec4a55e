/*
 * Robolectric tests, run by HostRunner, that drive the "my" tab of the home screen and the screens
 * it opens. Each test launches the app through AppHost and reaches the tab with startMy. It then
 * taps entries and checks the dialogs, popups, toasts, queued activity intents and the server's
 * records that result. The app's own user comes from AppHost.login, and serverUser reads that user
 * back from the server. OtherUsers makes other accounts publish or like over HTTP, which creates
 * unread messages. Call order matters: a test logs in before startMy when the tab must show a
 * signed-in user, and it must consume queued intents before asserting on the next one.
 */
package com.velridex.client.core;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui._test.TestActivity;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.my.MeApiFactory;
import com.velridex.client.ui.my.MyFragment;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.ui.my.userinfo.UserInfoActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.my.userrecord.UserRecordActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.velridex.client.core.LoginTest.serverUser;
import static com.velridex.client.core.LoginTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my" tab and the screens it opens.
 */
@RunWith(HostRunner.class)
public class MyTest {

    /** The "my" tab of the home screen, selected. */
    static MyFragment myTab(MainActivity main) {
        // Selects the tab, then polls until the fragment manager holds a MyFragment whose view
        // exists, because the fragment and its view may not be ready when selectTab returns.
        main.selectTab(4);
        // A one-element array so the lambda below can hand the match back, since a captured local
        // must be effectively final.
        MyFragment[] my = new MyFragment[1];
        // The assignment inside anyMatch records the fragment that passed. The trailing `!= null`
        // is always true for a non-null cast, so it only lets the store happen inside the
        // condition.
        AppHost.waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MyFragment && f.getView() != null && (my[0] = (MyFragment) f) != null));
        return my[0];
    }

    /** The home screen as the app reaches it from its start (the config loaded), with the "my" tab. */
    static MyFragment startMy() {
        // A stored SPLASH_VERSION of 1 is what the guide writes once it is finished. With it set,
        // the launch skips the first-run guide and goes to the home screen.
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "SPLASH_VERSION", 1);
        AppHost.launchFromLauncher();
        // An empty allWindow means the launch screen has not loaded the app config yet. Waiting
        // here keeps follow from running before the next activity has been started.
        AppHost.waitFor(() -> !Constants.AppConfig.allWindow.isEmpty());
        MainActivity main = AppHost.follow();
        // The empty loop drains every other queued intent, so the tests' later nextStarted calls
        // see only what their own taps start.
        while (AppHost.nextStarted() != null) {
            // the permission requests of the home screen
        }
        return myTab(main);
    }

    /**
     * Consumes one queued intent and returns the class name of its target, or null when nothing
     * was started.
     */
    private static String started() {
        Intent next = AppHost.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The window added last (a popup's). */
    @SuppressWarnings("unchecked")
    private static View topWindow() throws ReflectiveOperationException {
        // WindowManagerGlobal is a hidden framework singleton, so it is reached by reflection. Its
        // private mViews list holds the root view of each added window in the order they were
        // added, which makes the last element the newest popup.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> list = (List<View>) views.get(global);
        return list.get(list.size() - 1);
    }

    /**
     * A depth-first, pre-order search that returns the first EditText in the tree, or null if
     * there is none. It is used on a dialog's decor view, where the input field has no id known
     * here.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void myTabShowsTheUserAndItsEntries() throws ReflectiveOperationException, IOException {
        // No login has happened yet, so the tab shows its signed-out name and the unread badge
        // stays hidden.
        MyFragment my = startMy();
        assertEquals("未登录", my.username.getText().toString());
        assertEquals(View.GONE, my.userMsgNum1.getVisibility());
        // the WeChat group dialogs and the copy-WeChat popup, from the app config
        tap(my.tvDubGroup);
        // The dialog that the tap just opened is the latest one. It is closed before the next tap
        // so it does not stay over the tab.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("加入配音交流群", ((TextView) dialog.findViewById(R.id.tv_wx_num)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        tap(my.userWechat);
        // The copy popup is a separate window rather than a Dialog, so it is found as the topmost
        // window.
        View popup = topWindow();
        assertTrue(((TextView) popup.findViewById(R.id.tv_content)).getText().toString().contains("velridex_service"));
        tap(popup.findViewById(R.id.tv_copy));
        // Robolectric's package manager has no WeChat registered here, so copying ends in a toast
        // instead of opening the app.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        // someone likes the user's work: one unread message
        String mine = AppHost.login();
        OtherUsers.like(OtherUsers.signIn(), OtherUsers.publish(mine, "新作"));
        boolean[] sexSet = new boolean[1];
        // Sets sex 1 on the server and waits until the call has emitted, so the server record read
        // next already includes it.
        MeApiFactory.updateSex(1).subscribe(u -> sexSet[0] = true);
        AppHost.waitFor(() -> sexSet[0]);
        UserDetailBean.DataBean user = serverUser();
        // The tab is restarted so that it loads the signed-in user. `shown` is an effectively
        // final copy for the lambdas, because `my` is reassigned.
        my = startMy();
        MyFragment shown = my;
        AppHost.waitFor(() -> user.getNickName().equals(shown.username.getText().toString()));
        AppHost.waitFor(() -> shown.ivSex.getVisibility() == View.VISIBLE);
        // Sex 1 is shown with the man drawable, checked by the resource it was created from.
        assertEquals(R.drawable.man_190813, shadowOf(my.ivSex.getDrawable()).getCreatedFromResId());
        AppHost.waitFor(() -> "1".equals(shown.userMsgNum1.getText().toString()) && shown.userMsgNum1.getVisibility() == View.VISIBLE);
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The single like also produces one notification, whose number field carries the unread
        // count of 1.
        AppHost.waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals(1, shadowOf(notifications).getAllNotifications().get(0).number);
        tap(my.tvUserCenter);
        // The user-center entry passes the loaded user detail as the serializable extra
        // "userData".
        Intent info = AppHost.nextStarted();
        assertEquals(UserInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(user.getNickName(), ((UserDetailBean) info.getSerializableExtra("userData")).getData().getNickName());
        // Each tap queues one activity, and started consumes it, so every assertion sees only the
        // intent from its own tap.
        tap(my.knowCircle);
        assertEquals(KnowledgeCircleActivity.class.getName(), started());
        tap(my.rlFeedback);
        assertEquals(FeedBackActivity.class.getName(), started());
        tap(my.tvMyrecord);
        assertEquals(UserRecordActivity.class.getName(), started());
        tap(my.userMsg);
        assertEquals(UserMessageActivity.class.getName(), started());
    }

    @Test
    public void aPushRefreshesTheUnreadBadge() throws Exception {
        String mine = AppHost.login();
        MyFragment my = startMy();
        // The badge is hidden while there are no messages. This wait also lets the tab finish its
        // first load before the like happens.
        AppHost.waitFor(() -> my.userMsgNum1.getVisibility() == View.GONE);
        OtherUsers.like(OtherUsers.signIn(), OtherUsers.publish(mine, "新作"));
        // the push service hands its message to the app's handler
        ((UmengMessageHandler) PushAgent.getInstance(RuntimeEnvironment.getApplication()).getMessageHandler())
                .dealWithNotificationMessage(RuntimeEnvironment.getApplication(), new UMessage(new JSONObject(
                        "{\"msg_id\":\"1\",\"display_type\":\"notification\",\"body\":{\"title\":\"新消息\",\"text\":\"有人赞了你的作品\"}}")));
        // The like came after the tab had loaded, so the badge can only reach 1 without a restart
        // because handling the push reloaded the count.
        AppHost.waitFor(() -> "1".equals(my.userMsgNum1.getText().toString()) && my.userMsgNum1.getVisibility() == View.VISIBLE);
    }

    @Test
    public void userInfoChangesNicknameAndAvatarAndLogsOut() throws IOException {
        AppHost.login();
        MyFragment my = startMy();
        tap(my.tvUserCenter);
        UserInfoActivity info = AppHost.follow();
        // The nickname shown comes from the in-memory user that login filled in.
        assertEquals(Constants.User.userName, info.tvNickname.getText().toString());
        assertEquals("未设置", info.tvSex.getText().toString());

        tap(info.findViewById(R.id.ll_nickname));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        // A name made only of spaces counts as empty and is refused with a toast. The dialog is
        // then opened again, and the newest dialog is taken.
        name.setText("  ");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        tap(info.findViewById(R.id.ll_nickname));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("樱花");
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The wait is on the screen's label first; after that, both the server record and the
        // in-memory name must carry the new nickname.
        AppHost.waitFor(() -> "樱花".equals(info.tvNickname.getText().toString()));
        assertEquals("樱花", serverUser().getNickName());
        assertEquals("樱花", Constants.User.userName);

        // the avatar picked from the gallery is uploaded
        File picked = new File(info.getCacheDir(), "picked.png");
        byte[] png = java.nio.file.Files.readAllBytes(new File("src/main/res/drawable/man_190813.png").toPath());
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png);
        }
        tap(info.findViewById(R.id.ll_avatar));
        Intent pick = AppHost.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The avatar tap started an ACTION_GET_CONTENT picker. receiveResult delivers RESULT_OK
        // with the file Uri, as if the user had chosen it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The upload is finished once the in-memory icon URL points at the server's icon path.
        AppHost.waitFor(() -> Constants.User.userIcon.contains("api/user/icon/"));
        String icon = serverUser().getIcon();
        assertEquals(icon, Constants.User.userIcon);
        assertTrue(icon.startsWith(HttpUrl.BaseURL.baseUrl));
        // Downloading the icon URL and comparing its bytes with the source file shows the upload
        // was stored unchanged.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(icon).build()).execute()) {
            assertArrayEquals(png, response.body().bytes());
        }

        // Logout finishes the screen, clears the login state and the stored token, and resets the
        // name on the still-open tab to the default.
        tap(info.findViewById(R.id.btn_logout));
        assertTrue(info.isFinishing());
        assertFalse(MyApplication.isLoggedIn());
        assertEquals("", SharedPreferenceUtil.get(info, "token", ""));
        assertEquals(info.getString(R.string.default_user_name), my.username.getText().toString());
    }

    @Test
    public void feedbackIsSentToTheServer() throws IOException {
        AppHost.login();
        tap(startMy().rlFeedback);
        FeedBackActivity feedback = AppHost.follow();
        // Submitting empty content is refused with a toast, and the screen stays open.
        tap(feedback.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The nanoTime suffix makes the text unique, so the server's feedback list can only match
        // this run's entry.
        String text = "希望增加片假名练习 " + System.nanoTime();
        feedback.etContent.setText(text);
        tap(feedback.findViewById(R.id.btn_submit));
        AppHost.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The admin listing must contain the exact JSON pair of the user id and the text, which
        // ties the stored feedback to the signed-in user.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(HttpUrl.BaseURL.baseUrl + "admin/feedback").build()).execute()) {
            assertTrue(response.body().string().contains("{\"uid\":" + Constants.User.userId + ",\"content\":\"" + text + "\"}"));
        }
    }

    @Test
    public void testScreenOpensWithItsLayout() {
        // The screen's content root holds exactly one child, and that child is a plain
        // FrameLayout.
        TestActivity test = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        android.view.ViewGroup content = test.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertEquals(android.widget.FrameLayout.class, content.getChildAt(0).getClass());
    }
}
