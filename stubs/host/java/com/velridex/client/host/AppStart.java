/*
 * The app's start here: Robolectric is its host. Starts the server stand-in, then the app from its
 * manifest's launcher as Android would (MyApplication, then InitActivity), and follows the app's
 * own flow: the welcome screen's timeout, the first-run guide (paged through and started, as a
 * user would) and the home screen. Prints what each screen shows and saves a screenshot of it
 * under target/screenshots/. Run: mvn -B test -Dtest=AppStart
 */
package com.velridex.client.host;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velridex.client.R;
import com.velridex.client.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int screen;

    @Test
    public void start() throws IOException {
        Activity activity = AppHost.launchFromLauncher();
        show(activity);
        // the welcome screen moves on by itself after its timeout
        AppHost.idleFor(3000);
        activity = AppHost.follow();
        show(activity);
        if (activity instanceof SplashActivity) {
            ViewPager pager = activity.findViewById(R.id.mViewPager);
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                show(activity);
            }
            // the start button shows on the last page only
            for (int i = 0; i < pager.getChildCount(); i++) {
                View begin = pager.getChildAt(i).findViewById(R.id.tv_begin);
                if (begin.getVisibility() == View.VISIBLE) begin.performClick();
            }
            activity = AppHost.follow();
            AppHost.idleFor(1000);
            show(activity);
        }
    }

    private void show(Activity activity) throws IOException {
        AppHost.idleFor(500);
        String name = (++screen) + "-" + activity.getClass().getSimpleName();
        System.out.println("screen " + name + ": " + String.join(" | ", AppHost.texts(activity)));
        System.out.println("screenshot " + AppHost.screenshot(activity, name).getAbsolutePath());
    }
}
