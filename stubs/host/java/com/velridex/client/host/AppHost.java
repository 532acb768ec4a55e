/*
 * Part of the app's host here (Robolectric stands in for the Android device): launches the app
 * from its manifest's launcher as Android would, follows the activities it starts, runs the main
 * looper until a condition holds, prints what a screen shows and saves screenshots.
 */
package com.velridex.client.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velridex.client.common.MyApplication;
import com.velridex.client.module.login.LoginData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.ui.login.LoginApiFactory;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class AppHost {

    private AppHost() {
    }

    /** Starts the activity that the manifest declares as MAIN/LAUNCHER. */
    public static Activity launchFromLauncher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return start(main);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app has asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity the app asks to start, waiting for the request. */
    public static Intent waitStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Starts the next activity the app has asked for (waiting for the request). */
    public static <T extends Activity> T follow() {
        return start(waitStarted());
    }

    /**
     * Runs the main looper (and lets background work finish) until the condition holds; the
     * looper's clock moves on with the time waited, as a device's does.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60000;
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idleFor(10);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Signs a new user in on the server stand-in through the app's own WeChat sign-in request (the
     * code a WeChat app would hand over is made up here) and keeps the token and the user as the
     * app does after a login. Returns the token.
     */
    public static String login() {
        LoginData[] login = new LoginData[1];
        LoginApiFactory.loginByWxCode("host-" + System.nanoTime()).subscribe(d -> login[0] = d);
        waitFor(() -> login[0] != null);
        String token = login[0].getData().getToken();
        MyApplication.token = token;
        SharedPreferenceUtil.put(MyApplication.getInstance(), "token", token);
        MyApplication.getInstance().initApiClients();
        UserDetailBean[] user = new UserDetailBean[1];
        LoginApiFactory.getUserInfo().subscribe(d -> user[0] = d);
        waitFor(() -> user[0] != null);
        UserDetailBean.DataBean data = user[0].getData();
        UserInfoUtils.saveUserInfos(MyApplication.getInstance(), data.getNickName(), data.getIcon(), data.getUid(), data.getSex());
        return token;
    }

    /** The texts a screen shows, in view order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the window into target/screenshots/name.png and returns the file. */
    public static File screenshot(Activity activity, String name) throws IOException {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
