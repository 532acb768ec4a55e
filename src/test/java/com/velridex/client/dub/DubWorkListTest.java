/*
 * Exercises the works pager, a vertical list with one work per row, opened in the two ways its
 * sticky DubWorkListDataEvent can be built: from the preview's ranking with a work id, and from
 * the recommend feed with a ready list. Each step acts on the screen and then reads the work back
 * from the server with work(id), so play, like and comment counts are checked on both sides. The
 * static helpers open the pager and reach a row, the more menu, the comment list and the comment
 * editor. rebindWithout is shared with DubUserWorkTest.
 */
package com.velridex.client.dub;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ShareSuccEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.ui.recommend.RecommendApiFactory;
import com.velridex.client.utils.SuccessiveShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.velridex.client.dub.DubPreviewTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class DubWorkListTest {

    /**
     * The id of the work the ranking opens. work(WORK) reads its server copy before and after each
     * action.
     */
    private static final int WORK = 1;

    /** Load type 3, as the preview's ranking opens it: play count, like, comments and replies, share, more menu. */
    @Test
    public void worksPager() {
        AppHost.login();
        // The play count is read before the pager opens, so the single play it records can be
        // measured.
        int plays = work(WORK).getPlayNum();
        // The event is posted sticky before open so the activity still finds it when it
        // subscribes. A plain EventBus post would reach no subscriber at this point.
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(WORK, 1, false));
        DubFailarmyWorkListActivity pager = open();
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works = pager.getWorkAdapter().getData();
        // works is the adapter's live list. The wait ends when the list has items and the row
        // shows the material, user and series texts.
        until(() -> !works.isEmpty() && DubPreviewTest.shows(pager, "樱花小镇 初次见面", "樱井", "ハルト", "樱花小镇"));
        assertEquals(WORK, pager.getCurrentWork().getId());
        // shown once: a play is counted
        assertEquals(plays + 1, work(WORK).getPlayNum());
        // the top three of the material with their avatars
        LinearLayout top = row(pager, 0).findViewById(R.id.ll_top_container);
        assertEquals(3, top.getChildCount());
        // load-more brings the next batch of the play type
        until(() -> works.size() > 1);

        // like and unlike change the count
        int likes = pager.getCurrentWork().getLikeNum();
        pager.llLike.performClick();
        until(() -> pager.getCurrentWork().isLike());
        assertEquals(likes + 1, pager.getCurrentWork().getLikeNum());
        assertEquals(String.valueOf(likes + 1), pager.tvLikeNum.getText().toString());
        // The like is checked in three places: the bean, the label and the server copy. For the
        // unlike, only the server count is checked, and it must return to the old value.
        assertEquals(likes + 1, work(WORK).getLikeNum());
        pager.llLike.performClick();
        until(() -> !pager.getCurrentWork().isLike());
        assertEquals(likes, work(WORK).getLikeNum());

        // the comment sheet lists the work's comments; a comment and a reply are posted, a comment is liked
        pager.llComment.performClick();
        Dialog sheet = pager.commentDialog;
        RecyclerView list = sheet.findViewById(R.id.mRecyclerView);
        // ll_loading is hidden once the first page of comments has arrived, so the count taken
        // next is the loaded one.
        until(() -> sheet.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        int count = comments(pager).size();
        assertTrue(count >= 3);
        TextView number = sheet.findViewById(R.id.tv_comment_num);
        assertEquals(count + "条评论", number.getText().toString());
        sheet.findViewById(R.id.tv_comment).performClick();
        send(pager, "配得好 " + System.nanoTime());
        // send returns only after the editor closes. By then both count labels must be one higher:
        // the sheet's N条评论 and the row's 花式点评(N).
        assertEquals((count + 1) + "条评论", number.getText().toString());
        assertEquals("花式点评(" + (count + 1) + ")", pager.tvCommentNum.getText().toString());

        list.scrollToPosition(0);
        AppHost.idleFor(100);
        // The row's ll_revert opens a popup, and the popup's own ll_revert opens the editor in
        // reply mode, with the commenter's nickname in the hint.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_revert).performClick();
        PopupWindow revert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        revert.getContentView().findViewById(R.id.ll_revert).performClick();
        assertEquals("回复:@" + comments(pager).get(0).getUser().getNickName(),
                ((EditText) pager.commentEditDialog.findViewById(R.id.et_comment)).getHint().toString());
        String reply = "谢谢 " + System.nanoTime();
        send(pager, reply);
        // The new reply is expected first in the list, with a parent comment set.
        DubCommentBean.DataBean replied = comments(pager).get(0);
        assertEquals(reply, replied.getContent());
        assertNotNull(replied.getParentComment());

        list.scrollToPosition(0);
        AppHost.idleFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_like).performClick();
        until(() -> comments(pager).get(0).isIsLike());
        // The reply is new, so one like must give a like count of exactly 1.
        assertEquals(1, comments(pager).get(0).getLikeNum());
        // the server keeps the reply under the work, with the comment it answers
        DubCommentBean[] stored = new DubCommentBean[1];
        // The array is a holder the lambda can write into. The first page of ten comments is
        // fetched directly from the API, and its first entry must be the reply.
        DubApiFactory.getComments(WORK, 1, 10).subscribe(b -> stored[0] = b);
        until(() -> stored[0] != null);
        assertEquals(reply, stored[0].getData().get(0).getContent());
        assertNotNull(stored[0].getData().get(0).getParentComment());
        sheet.dismiss();

        // share opens the share panel
        pager.llShare.performClick();
        AppHost.idleFor(100);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // the more menu: feedback, the material, the series
        more(pager).findViewById(R.id.ll_talk).performClick();
        assertEquals(FeedBackActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        Dialog menu = more(pager);
        assertEquals("初次见面", ((TextView) menu.findViewById(R.id.tv_material_name)).getText().toString());
        menu.findViewById(R.id.ll_material).performClick();
        Intent material = AppHost.nextStarted();
        assertEquals(DubPreviewActivity.class.getName(), material.getComponent().getClassName());
        // The material opens with its video id 5001, and the series below opens with faildId 201,
        // the same series DubTabTest opens.
        assertEquals(5001, material.getIntExtra("videoId", 0));
        more(pager).findViewById(R.id.ll_failarmy).performClick();
        Intent series = AppHost.nextStarted();
        assertEquals(DubFailarmyDetailActivity.class.getName(), series.getComponent().getClassName());
        assertEquals(201, series.getIntExtra("faildId", 0));

        // a second list delivered to the open pager replaces its list
        Object first = pager.getWorkAdapter();
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(WORK, 1, false));
        until(() -> pager.getWorkAdapter() != first && !pager.getWorkAdapter().getData().isEmpty());
    }

    /** Load type 1, as the recommend feed opens it: a settled work counts a play, an avatar fetches its work, "dub this", publish success. */
    @Test
    public void worksPagerFromFeed() {
        AppHost.login();
        PopularVideoBean[] feed = new PopularVideoBean[1];
        // Page 1 of the popular feed; the works of its first play type become the list the feed
        // would hand over.
        RecommendApiFactory.getPopularVideos(1).subscribe(b -> feed[0] = b);
        until(() -> feed[0] != null);
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> hot = feed[0].getData().getVideoPlayTypes().get(0).getVideoUserWorks();
        // This constructor takes the ready list, so the pager must start on the first work of hot.
        EventBus.getDefault().postSticky(new DubWorkListDataEvent(0, hot));
        DubFailarmyWorkListActivity pager = open();
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works = pager.getWorkAdapter().getData();
        assertEquals(hot.get(0).getId(), pager.getCurrentWork().getId());

        // a work that settles on screen counts a play
        int second = works.get(1).getId();
        int plays = work(second).getPlayNum();
        // A smooth scroll lets the row settle. The play is only expected once playPosition reaches
        // 1, so the server count is awaited second.
        pager.mRecyclerView.smoothScrollToPosition(1);
        until(() -> pager.getWorkAdapter().getPlayPosition() == 1);
        until(() -> work(second).getPlayNum() == plays + 1);
        // nearing the end, load-more brings the play type's next batch
        pager.mRecyclerView.scrollToPosition(hot.size() - 1);
        until(() -> works.size() > hot.size());
        pager.mRecyclerView.scrollToPosition(1);

        // an avatar among the newest works of the material fetches that work and shows it next
        View newest = ((LinearLayout) row(pager, 1).findViewById(R.id.ll_new_container)).getChildAt(0);
        int fetched = pager.getCurrentWork().getNewUserWorks().get(0).getId();
        newest.performClick();
        // The tapped avatar's work is expected right after the current row, at index 2, flagged
        // with isCustomIsWatchUserWork.
        until(() -> works.get(2).getId() == fetched && works.get(2).isCustomIsWatchUserWork());
        // a work without newest works shows none of the avatars its row showed
        int at = pager.getWorkAdapter().getPlayPosition();
        LinearLayout avatars = row(pager, at).findViewById(R.id.ll_new_container);
        assertTrue(avatars.getChildCount() > 0);
        // avatars was taken from the bound row, and rebindWithout keeps that same view. Its child
        // count therefore shows whether the row cleared its avatars for a work whose newUserWorks
        // is absent.
        rebindWithout(pager.mRecyclerView, works, at, "newUserWorks");
        assertEquals(0, avatars.getChildCount());

        // "dub this": the material's roles, the download, then the recording screen
        pager.llDub.performClick();
        // Both conditions are needed, because an earlier dialog may still be the latest; the wait
        // is for one that holds the role list.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dub_role_select) != null);
        RecyclerView roles = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dub_role_select);
        AppHost.idleFor(100);
        roles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent show = DubPreviewTest.startedAfterDownload();
        assertEquals(DubShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(pager.getCurrentWork().getVideoId(), show.getIntExtra("videoId", 0));
        // The expected role id is videoId × 10 + 1; for example, 5001 gives 50011.
        assertEquals(pager.getCurrentWork().getVideoId() * 10 + 1, show.getIntExtra("roleId", 0));

        // a published work: the success dialog, then the shares one after another
        EventBus.getDefault().post(new DubCommitWorkSuccEvent(7, "我的配音", Arrays.asList(SuccessiveShareHelper.SHARED_WX, SuccessiveShareHelper.SHARED_QQ)));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_great).isShown());
        // WeChat is first in the share order, and the toast reports that it is not installed.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // Reporting the share as done must lead to a start through the system chooser.
        EventBus.getDefault().post(new ShareSuccEvent(1));
        assertEquals(Intent.ACTION_CHOOSER, AppHost.nextStarted().getAction());
    }

    @SuppressWarnings("unchecked")
    static List<DubCommentBean.DataBean> comments(DubFailarmyWorkListActivity pager) {
        RecyclerView list = pager.commentDialog.findViewById(R.id.mRecyclerView);
        return ((BaseQuickAdapter<DubCommentBean.DataBean, ?>) list.getAdapter()).getData();
    }

    /** The work as the server would send it without the field, bound again into its own row. */
    static void rebindWithout(RecyclerView list, List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works, int at, String field) {
        // A Gson round trip without one field gives the bean whatever value Gson leaves for an
        // absent field, as if the server had left the field out.
        JsonObject bare = new Gson().toJsonTree(works.get(at)).getAsJsonObject();
        bare.remove(field);
        // works is the adapter's own list, so replacing the element changes what the adapter
        // binds.
        works.set(at, new Gson().fromJson(bare, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.class));
        // With no item animator, notifyItemChanged rebinds the existing view holder instead of
        // building a separate one for a change animation. Views the caller already holds therefore
        // show the rebind.
        list.setItemAnimator(null);
        list.getAdapter().notifyItemChanged(at);
        AppHost.idleFor(100);
    }

    static DubFailarmyWorkListActivity open() {
        DubFailarmyWorkListActivity pager = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DubFailarmyWorkListActivity.class));
        // 300 ms of idling gives the pager time to read its sticky event and lay out its first
        // rows before the caller looks at them.
        AppHost.idleFor(300);
        return pager;
    }

    static View row(DubFailarmyWorkListActivity pager, int position) {
        AppHost.idleFor(100);
        // Returns null, and the call on it fails, if the position is not laid out; the idle before
        // it lets pending layout run.
        return pager.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog more(DubFailarmyWorkListActivity pager) {
        row(pager, pager.getWorkAdapter().getPlayPosition()).findViewById(R.id.iv_more).performClick();
        // The dialog opened by the tap is taken as the latest one ShadowDialog knows.
        return ShadowDialog.getLatestDialog();
    }

    static void send(DubFailarmyWorkListActivity pager, String text) {
        Dialog edit = pager.commentEditDialog;
        ((EditText) edit.findViewById(R.id.et_comment)).setText(text);
        edit.findViewById(R.id.tv_send).performClick();
        // Returns only once the edit dialog is hidden, which the callers treat as the point where
        // the new comment and counts are shown.
        until(() -> !edit.isShowing());
    }

    /** The work as the server has it now. */
    static PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean work(int id) {
        // Object holder for the lambda. The cast below is unchecked because the response is read
        // back as Object.
        Object[] got = new Object[1];
        DubApiFactory.getWorkInfo(id).subscribe(b -> got[0] = b);
        until(() -> got[0] != null);
        return ((BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean>) got[0]).getData();
    }
}
