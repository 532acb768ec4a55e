/*
 * Runs a dubbing material preview from start to dub: ranking and comments, comment posting, share
 * panel, role choice with download, opening a ranked work, and the dialog after a publish. Most
 * waits go through until, which moves the main looper's clock by 50 ms before each check so
 * delayed work runs; shows adds one frame's layout before reading screen texts. The dub step needs
 * startedAfterDownload, which polls for services the app starts, runs them by hand and returns the
 * first activity intent after the download. The login comes midway, so the first dub tap is
 * checked logged out.
 */
package com.velridex.client.dub;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.dub.dubpreview.dubcomments.DubCommentsFragment;
import com.velridex.client.ui.dub.dubpreview.dubrack.DubRackFragment;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.utils.SuccessiveShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class DubPreviewTest {

    /** The material preview with its works ranking and comments; comment, share and dub. */
    @Test
    public void materialPreview() {
        // Opens the preview of material 5001 from a bare Activity.
        DubPreviewActivity.startDubPreview(Robolectric.buildActivity(Activity.class).setup().get(), 5001);
        DubPreviewActivity preview = AppHost.start(AppHost.nextStarted());
        until(() -> shows(preview, "初次见面", "ハルト", "ユイ", "日常", "6人", "樱井", "作品榜", "评论"));
        // The ranking holds six works.
        assertEquals(6, preview.rackAdapter.getData().size());
        DubRackFragment rack = DubTabTest.find(preview.getSupportFragmentManager().getFragments(), DubRackFragment.class);
        // The ranking fragment loads its own list separately.
        until(() -> rack.adapter != null && rack.adapter.getData().size() == 6);

        // dub asks for login first
        preview.btn_dub_bottom_box_dub.performClick();
        assertEquals(OneLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        AppHost.login();

        // a comment on the material shows among its comments
        preview.tvDubPreviewComment.performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with nothing typed is refused with a toast and the dialog stays open.
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // nanoTime makes the text unique, so the check finds this comment and no older one.
        String text = "好经典 " + System.nanoTime();
        ((EditText) input.findViewById(R.id.et_content)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isShowing());
        DubCommentsFragment comments = DubTabTest.find(preview.getSupportFragmentManager().getFragments(), DubCommentsFragment.class);
        // Page 1 holds the comments; a refresh there loads the new comment.
        preview.mViewPager.setCurrentItem(1, false);
        AppHost.idleFor(500);
        comments.ptrFrameComment.autoRefresh();
        until(() -> shows(preview, text));

        // share opens the share panel
        preview.tvDubPreviewShare.performClick();
        AppHost.idleFor(100);
        // The share panel is the latest popup window shown.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The cancel button closes it before the next step.
        share.getContentView().findViewById(R.id.tv_share_cancel).performClick();

        // dub: role dialog, download with progress, then the recording screen with that role
        preview.btn_dub_bottom_box_dub.performClick();
        // Logged in, dubbing opens the role dialog.
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dub_role_select);
        AppHost.idleFor(100);
        // Role at index 1, role id 50012.
        roles.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_rack_name).performClick();
        // The download dialog shows until the material has downloaded.
        assertTrue(preview.downloadDialog.isShowing());
        Intent show = startedAfterDownload();
        assertFalse(preview.downloadDialog.isShowing());
        assertEquals(DubShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(50012, show.getIntExtra("roleId", 0));
        assertEquals(5001, show.getIntExtra("videoId", 0));
        // The downloaded file has 152 bytes.
        assertEquals(152, new File(show.getStringExtra("filePath")).length());
        assertTrue(show.getStringExtra("erasureAudioUrl").endsWith("media/dub_erasure.wav"));

        // a work in the ranking opens the works pager at it
        preview.mRecyclerView.scrollToPosition(1);
        AppHost.idleFor(100);
        preview.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        DubWorkListDataEvent event = EventBus.getDefault().getStickyEvent(DubWorkListDataEvent.class);
        // The pager is handed the tapped work's id and next cursor 1 through a sticky event.
        assertEquals(preview.rackAdapter.getData().get(0).getId(), event.getUserWorkId());
        assertEquals(1, event.getNextCursor());
        assertEquals(DubFailarmyWorkListActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // a published work gets the success dialog and starts the share chain
        EventBus.getDefault().post(new DubCommitWorkSuccEvent(7, "我的配音", Arrays.asList(SuccessiveShareHelper.SHARED_WX, SuccessiveShareHelper.SHARED_QQ)));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The share chain begins with WeChat, which is not installed here, hence the toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // The dialog's button closes it.
        success.findViewById(R.id.btn_great).performClick();
        assertFalse(success.isShowing());
    }

    /** Waits while the clock moves on and runs the download service the app asks to start (Robolectric starts none), until an activity is started. */
    static Intent startedAfterDownload() {
        // Started services are recorded on the application, so they are read from its shadow.
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        until(() -> {
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null) {
                // The started download service is built and given the intent, with flags 0 and
                // start id 1.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            // The first started activity after the download ends the wait.
            return (next[0] = AppHost.nextStarted()) != null;
        });
        return next[0];
    }

    /** Waits for the condition while the main looper's clock moves on. */
    static void until(BooleanSupplier condition) {
        AppHost.waitFor(() -> {
            // 50 ms per poll lets delayed callbacks run between checks.
            AppHost.idleFor(50);
            return condition.getAsBoolean();
        });
    }

    /** Whether the screen (laid out after a frame) shows all these texts. */
    static boolean shows(Activity activity, String... texts) {
        // One frame's time passes so new views are laid out before their texts are read.
        AppHost.idleFor(50);
        return AppHost.texts(activity).containsAll(Arrays.asList(texts));
    }
}
