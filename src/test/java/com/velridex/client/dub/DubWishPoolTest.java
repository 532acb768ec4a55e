/*
 * Checks the wish form from the screen to the server. After a launcher start has filled the app
 * config, a logged-in user sees the WeChat line and copies the id. The user then meets each
 * required-field toast in turn, submits, and sees the success panel. Finally the test reads the
 * server's admin wish list over HTTP to find the submitted wish.
 */
package com.velridex.client.dub;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.ui.dub.dubwishpool.DubWishPoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.velridex.client.dub.DubPreviewTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(HostRunner.class)
public class DubWishPoolTest {

    /** The wish form asks for name, role and scene; the WeChat line comes from the app config; the server keeps the wish. */
    @Test
    public void wishPool() throws IOException {
        // the app's start loads the config that holds the WeChat line
        AppHost.launchFromLauncher();
        // The WeChat line on the form is read from this config, so the form must not open before
        // allWindow holds entries.
        until(() -> !Constants.AppConfig.allWindow.isEmpty());
        AppHost.login();
        DubWishPoolActivity wish = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DubWishPoolActivity.class));
        assertEquals("添加微信，许愿素材更快上线", text(wish, R.id.tv_wx_num));
        click(wish.findViewById(R.id.iv_copy_wx));
        ClipboardManager clipboard = (ClipboardManager) wish.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("velridex_wish", clipboard.getText().toString());

        // each required field with its message, in order
        View go = wish.findViewById(R.id.tv_go_wish);
        click(go);
        assertEquals("请输入作品名", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the work name unique for each run, so the search of the server's list at
        // the end cannot match a wish from an earlier run.
        String name = "星空列车 " + System.nanoTime();
        ((EditText) wish.findViewById(R.id.et_name)).setText(name);
        click(go);
        assertEquals("请输入作品角色名", ShadowToast.getTextOfLatestToast());
        ((EditText) wish.findViewById(R.id.et_role)).setText("车掌");
        click(go);
        assertEquals("请输入具体片段", ShadowToast.getTextOfLatestToast());
        ((EditText) wish.findViewById(R.id.et_scene)).setText("第一集开头的广播");
        click(go);
        // Submission goes to the server, so the test waits for the success layout instead of
        // checking for it at once.
        until(() -> wish.findViewById(R.id.layout_commit_succ).getVisibility() == View.VISIBLE);
        assertEquals("许愿成功！", text(wish, R.id.tv_title));
        assertEquals(View.GONE, wish.findViewById(R.id.layout_edit).getVisibility());

        // The server's base URL comes from the velridex.baseUrl system property, and the reply
        // body is read whole as a string.
        String wishes = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("velridex.baseUrl") + "admin/wishes").build())
                .execute().body().string();
        // The wish is matched as a single JSON fragment with its fields in this order and other
        // sent empty. The body is passed as the failure message, so a miss prints what the server
        // holds.
        assertTrue(wishes, wishes.contains("\"works\":\"" + name + "\",\"role\":\"车掌\",\"scene\":\"第一集开头的广播\",\"other\":\"\""));
        wish.findViewById(R.id.tv_back_home).performClick();
        assertTrue(wish.isFinishing());
    }

    /** A tap (ButterKnife lets the next tap through once the main looper has run). */
    private static void click(View view) {
        view.performClick();
        AppHost.idleFor(10);
    }

    /**
     * Reads the shown text of a TextView by id from the activity.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
