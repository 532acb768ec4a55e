/*
 * Drives MainActivity, LoginActivity and WebViewActivity through AppHost and Robolectric shadows.
 * The first test walks the five tabs and checks the double back press. The second checks that the
 * home pop-up shows, stores its time under AD_HOME_TIME and opens a web page when tapped. It also
 * checks that the pop-up stays away within the hour and returns once that time is pushed back. The
 * third opens the privacy policy from the login screen as a page without the right-hand button.
 */
package com.velridex.client.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.login.LoginActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen (tabs, home window, back twice) and the web page.
 */
@RunWith(HostRunner.class)
public class HomeTest {

    /**
     * Each call starts a new MainActivity; the pop-up test relies on this to count dialogs across
     * starts.
     */
    static MainActivity startMain() {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Lets replies that may come arrive (for checks that something did not happen). */
    static void settle() {
        // Fifty rounds of 20 ms sleeps give about one second for late replies, so a check that
        // something did not happen is only trusted after this wait.
        for (int i = 0; i < 50; i++) {
            AppHost.waitFor(() -> true);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void tabsSwitchPagesAndBackTwiceLeaves() {
        MainActivity main = startMain();
        RadioGroup tabs = main.findViewById(R.id.rg_group);
        assertEquals(5, tabs.getChildCount());
        // Going from index 4 down makes every click a real change, since the pager starts on 0,
        // and ends with a return to the first page.
        for (int i = 4; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, main.mViewPager.getCurrentItem());
            assertTrue(((RadioButton) tabs.getChildAt(i)).isChecked());
        }
        assertEquals("我的", ((TextView) tabs.getChildAt(4)).getText().toString());

        // The first back press only shows a toast and keeps the activity; a second press straight
        // after finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeWindowShowsOnceAnHourAndOpensItsPage() {
        MainActivity main = startMain();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog window = ShadowDialog.getLatestDialog();
        long shownAt = (long) SharedPreferenceUtil.get(main, "AD_HOME_TIME", 0L);
        // The stored time must lie within the last minute, showing that this display wrote it.
        assertTrue(System.currentTimeMillis() - shownAt < 60000);
        window.findViewById(R.id.iv_ad).performClick();
        assertFalse(window.isShowing());
        WebViewActivity web = AppHost.follow();
        assertEquals(HttpUrl.BaseURL.baseUrl + "static/activity.html", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.app_name), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_right).getVisibility());

        // within the hour: not again
        startMain();
        settle();
        // A dialog from the second start would raise this above 1; settle gives one time to
        // appear.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Moving the stored time back by one hour and one millisecond makes the hour count as
        // passed, so the next start shows the pop-up again.
        SharedPreferenceUtil.put(main, "AD_HOME_TIME", shownAt - 3600001L);
        startMain();
        AppHost.waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyPolicyOpensAsAPlainPage() {
        LoginActivity login = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(R.id.tv_privacy).performClick();
        WebViewActivity web = AppHost.follow();
        assertEquals(Constants.privacyPolicyUrl, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("用户隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // Unlike the pop-up's page, this one has the header shown and the right-hand button
        // hidden.
        assertEquals(View.VISIBLE, web.findViewById(R.id.head_all).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.iv_right).getVisibility());
        web.findViewById(R.id.iv_left).performClick();
        assertTrue(web.isFinishing());
    }
}
