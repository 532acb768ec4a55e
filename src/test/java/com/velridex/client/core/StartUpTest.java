/*
 * Tests of the launch path. The welcome screen (InitActivity) loads the app config and the saved
 * user and checks the server's latest release. It then goes to the first-run guide
 * (SplashActivity) or to the home screen. publish posts a release with a version code and a
 * forcibly level, and the @After hook resets it to version 1 with level 0 so that each test starts
 * from a no-update state. The tests drive launches and the idle clock through AppHost and check
 * popups, queued intents and stored preferences.
 */
package com.velridex.client.core;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.init.InitActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.splash.SplashActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The welcome screen (config, saved user, version check and update) and the first-run guide.
 */
@RunWith(HostRunner.class)
public class StartUpTest {

    /** Publishes a release on the server stand-in, as its operator would. */
    static void publish(int versionCode, int forcibly) throws IOException {
        String json = "{\"versionCode\":" + versionCode + ",\"decription\":\"新版本 " + versionCode + "\",\"forcibly\":" + forcibly + "}";
        Request request = new Request.Builder().url(HttpUrl.BaseURL.baseUrl + "admin/appVersion")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The test fails if the server does not accept the release.
            assertTrue(response.isSuccessful());
        }
    }

    @After
    public void noUpdate() throws IOException {
        publish(1, 0);
    }

    @Test
    public void welcomeLoadsConfigAndUserThenOpensGuideOnceThenHome() {
        AppHost.login();
        // Both values are cleared so that the wait below can only pass once the welcome screen has
        // loaded them again.
        Constants.User.userName = "";
        Constants.AppConfig.allWindow = "";
        InitActivity init = (InitActivity) AppHost.launchFromLauncher();
        AppHost.waitFor(() -> !Constants.User.userName.isEmpty() && !Constants.AppConfig.allWindow.isEmpty());
        assertTrue(Constants.User.userName.startsWith("微信用户"));
        // The loaded config is also stored in preferences under APPCONFIG_ALLWINDOW.
        assertTrue(((String) SharedPreferenceUtil.get(init, "APPCONFIG_ALLWINDOW", "")).contains("velridex_dub"));
        // no update: the guide on the first start, once
        SplashActivity splash = AppHost.follow();
        assertTrue(init.isFinishing());
        // After 3 s of idle time nothing new has been started: the guide waits for the user rather
        // than moving on by itself.
        AppHost.idleFor(3000);
        assertNull(AppHost.nextStarted());

        ViewPager pager = splash.findViewById(R.id.mViewPager);
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 0; page < 5; page++) {
            pager.setCurrentItem(page, false);
            AppHost.idleFor(100);
            // Of the five pages, only the last one shows the begin button.
            assertEquals(page == 4, current(pager).findViewById(R.id.tv_begin).getVisibility() == View.VISIBLE);
        }
        current(pager).findViewById(R.id.tv_begin).performClick();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Finishing the guide stores SPLASH_VERSION 1, which is the value that makes later
        // launches skip it.
        assertEquals(1, SharedPreferenceUtil.get(splash, "SPLASH_VERSION", 0));

        // The second launch goes straight to the home screen without the guide.
        AppHost.launchFromLauncher();
        assertEquals(MainActivity.class.getName(), AppHost.waitStarted().getComponent().getClassName());
    }

    /**
     * ViewPager keeps neighbouring pages as children, so the child index does not tell which page
     * is current. The current page is the child whose left edge lines up with the pager's scroll
     * offset.
     */
    private static View current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) return child;
        }
        throw new AssertionError("no current page");
    }

    @Test
    public void suggestedUpdateRemindsAtMostThreeDaysAndLaterGoesOn() throws IOException {
        // Release 2 at forcibly level 1 is offered as a suggested update.
        publish(2, 1);
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "SPLASH_VERSION", 1);
        boolean[] shown = new boolean[6];
        for (int start = 0; start < 6; start++) {
            if (start == 5) publish(3, 1);
            InitActivity init = (InitActivity) AppHost.launchFromLauncher();
            // Waits for one of three outcomes: the popup was created, the welcome screen finished,
            // or a download URL was set.
            AppHost.waitFor(() -> init.updatePopup != null || init.isFinishing() || init.apkUrl != null);
            AppHost.idleFor(100);
            shown[start] = init.updatePopup != null && init.updatePopup.isShowing();
            // While the popup shows, nothing is started even after 3 s, until "later" is tapped.
            // Without the popup, 3 s of idle time lets the launch go on by itself.
            if (shown[start]) {
                AppHost.idleFor(3000);
                assertNull(AppHost.nextStarted());
                init.updatePopup.getContentView().findViewById(R.id.tv_update_later).performClick();
            } else {
                AppHost.idleFor(3000);
            }
            assertEquals(MainActivity.class.getName(), AppHost.waitStarted().getComponent().getClassName());
            // the next start on the same day, or (from the third on) on the next day
            if (start >= 1) {
                long last = (long) SharedPreferenceUtil.get(init, "UPDATE_LAST_TIME", 0L);
                SharedPreferenceUtil.put(init, "UPDATE_LAST_TIME", last - 24 * 3600 * 1000L);
            }
        }
        // first start, then once a day, three times in all
        assertTrue(shown[0]);
        assertFalse(shown[1]);
        assertTrue(shown[2]);
        assertTrue(shown[3]);
        assertFalse(shown[4]);
        // a newer suggested version is offered again
        assertTrue(shown[5]);
    }

    @Test
    public void forcedUpdateDownloadsTheApkAndSendsTheInstaller() throws IOException {
        // At forcibly level 2 the update is forced: "later" is hidden and the launch does not go
        // on by itself.
        publish(3, 2);
        InitActivity init = (InitActivity) AppHost.launchFromLauncher();
        AppHost.waitFor(() -> init.updatePopup != null);
        AppHost.idleFor(100);
        assertTrue(init.updatePopup.isShowing());
        View content = init.updatePopup.getContentView();
        assertEquals(View.GONE, content.findViewById(R.id.tv_update_later).getVisibility());
        AppHost.idleFor(3000);
        assertNull(AppHost.nextStarted());

        // The storage permission is granted beforehand, so "update now" goes straight to the
        // download without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        content.findViewById(R.id.tv_update_now).performClick();
        // The installer intent is started once the download is complete, with progress at 100 and
        // the label ending in 100%. It views the APK type through the app's FileProvider
        // authority.
        Intent install = AppHost.waitStarted();
        AppHost.idleFor(100);
        assertFalse(init.updatePopup.isShowing());
        assertEquals(100, init.sbDownload.getSecondaryProgress());
        assertTrue(init.tvSb.getText().toString().endsWith("100%"));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.velridex.client.fileprovider", install.getData().getAuthority());
        File apk = new File(init.getExternalFilesDir("apk"), "ytjapaneseClient.apk");
        // The saved APK must have the same length as the file the server serves.
        assertEquals(new File("stubs/server/data/media/velridex.apk").length(), apk.length());
        AppHost.waitFor(init::isFinishing);
    }

    @Test
    public void failedCheckStillGoesOn() {
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "SPLASH_VERSION", 1);
        // the network is down
        ApiClient.retrofitMap.clear();
        ApiClient.register(HttpUrl.BaseURL.baseUrl, new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    throw new IOException("offline");
                }).build());
        AppHost.launchFromLauncher();
        AppHost.idleFor(3000);
        assertEquals(MainActivity.class.getName(), AppHost.waitStarted().getComponent().getClassName());
    }
}
