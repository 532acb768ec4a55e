/*
 * Drives the knowledge circle screens end to end: it opens the circle from the home screen, checks
 * how posts and their pictures are listed, and follows taps into the picture viewer and the post
 * detail. openCircle and post are shared by all three tests: a logged-in start, a wait for the
 * three posts, then a lookup of a row by position. The comment test posts eleven comments through
 * the API factory before it opens the detail, so the paging can be checked. The viewer test saves
 * a picture by running the download service by hand while it polls. Toasts, dialogs and started
 * intents are read back through Robolectric shadows and AppHost.
 */
package com.velridex.client.course;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.velridex.client.R;
import com.velridex.client.common.Constants;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleApiFactory;
import com.velridex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.social.SocialPicDetailActivity;
import com.velridex.client.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class KnowledgeCircleTest {

    /** The circle as the recommend tab's button opens it, logged in. */
    static KnowledgeCircleActivity openCircle() {
        // The circle button needs a login; logged out, it starts the login screen instead, as
        // RecommendTest checks.
        AppHost.login();
        MainActivity main = CourseTest.startMain();
        main.findViewById(R.id.know_circle).performClick();
        KnowledgeCircleActivity circle = AppHost.follow();
        // The tests index rows 0 to 2, so they rely on the feed holding exactly three posts before
        // any row is read.
        AppHost.waitFor(() -> circle.adapter.getData().size() == 3);
        return circle;
    }

    static View post(KnowledgeCircleActivity circle, int position) {
        // The row's view at that adapter position, which the tests then search for post widgets.
        return CourseTest.row(circle.rvKnowledgeList, position);
    }

    @Test
    public void circleListsPostsWithPicturesAndOpensThem() {
        KnowledgeCircleActivity circle = openCircle();
        View first = post(circle, 0);
        // The first post's author name shown on its row.
        assertEquals("林老师", ((TextView) first.findViewById(R.id.tv_knowledge_name)).getText().toString());
        LinearLayout pics = first.findViewById(R.id.ll_knowledge_pics);
        // The picture strip holds one child per picture: here the first post has two, the second
        // one and the third none.
        assertEquals(2, pics.getChildCount());
        assertEquals(1, ((LinearLayout) post(circle, 1).findViewById(R.id.ll_knowledge_pics)).getChildCount());
        assertEquals(0, ((LinearLayout) post(circle, 2).findViewById(R.id.ll_knowledge_pics)).getChildCount());

        // Taps the second picture (index 1) of the first post, so the viewer should open on it
        // rather than on the first.
        post(circle, 0).<LinearLayout>findViewById(R.id.ll_knowledge_pics).getChildAt(1).performClick();
        Intent viewer = AppHost.nextStarted();
        assertEquals(SocialPicDetailActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets every picture path of the post plus the tapped index, here 1 of 2.
        List<String> paths = viewer.getStringArrayListExtra("path");
        assertEquals(2, paths.size());
        assertTrue(paths.get(1).endsWith("media/knowledge_pic2.png"));
        assertEquals(1, viewer.getIntExtra("selected", -1));

        // Tapping the body of the second row opens the detail of post id 2.
        post(circle, 1).findViewById(R.id.ll_knowledge_item).performClick();
        KnowledgeDetailActivity detail = AppHost.follow();
        assertEquals(2, detail.post.getId());
        assertTrue(AppHost.texts(detail).contains("片假名多用来写外来语，比如 コーヒー。"));
    }

    @Test
    public void detailPagesCommentsAddsOneAndRefusesAnEmptyOne() {
        KnowledgeCircleActivity circle = openCircle();
        // eleven comments on the third post: one page of ten and one more
        KnowCommentBackData[] sent = new KnowCommentBackData[1];
        // Eleven comments on post 3 make one full page of ten plus one more, so the detail needs a
        // second page.
        for (int i = 1; i <= 11; i++) {
            // Cleared before each call so the wait sees this call's reply, not the one left from
            // the last loop.
            sent[0] = null;
            KnowledgeCircleApiFactory.addComment(new KnowCommentBody("第" + i + "条", 3)).subscribe(d -> sent[0] = d);
            AppHost.waitFor(() -> sent[0] != null);
            assertEquals("success", sent[0].getMsg());
        }
        post(circle, 2).findViewById(R.id.ll_knowledge_item).performClick();
        KnowledgeDetailActivity detail = AppHost.follow();
        AppHost.waitFor(() -> detail.adapter.getData().size() == 10);
        // Newest first: comment 11 heads the first page.
        assertEquals("第11条", detail.adapter.getData().get(0).getContent());
        // Scrolling to the last row asks for the next page, which brings the eleventh and oldest
        // comment, comment 1, at index 10.
        detail.rvCommentList.getRecyclerView().scrollToPosition(detail.adapter.getItemCount() - 1);
        AppHost.waitFor(() -> detail.adapter.getData().size() == 11);
        assertEquals("第1条", detail.adapter.getData().get(10).getContent());
        // back at the top, where the refreshed first page shows
        detail.rvCommentList.getRecyclerView().scrollToPosition(0);

        // The right-hand title icon opens the comment dialog.
        detail.ivRight.performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        // Blanks alone count as empty: the send is refused with a toast, and the dialog stays open
        // so the same input is reused.
        input.setText("  ");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("学到了");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_send).performClick();
        // Twelve comments now exist, but after the reload only the first page of ten is held, with
        // the new one on top.
        AppHost.waitFor(() -> detail.adapter.getData().size() == 10 && "学到了".equals(detail.adapter.getData().get(0).getContent()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The new comment carries the logged-in user, whose nickname has this prefix.
        assertTrue(detail.adapter.getData().get(0).getUser().getNickName().startsWith("微信用户"));
    }
    /**
     * PagerIndicator keeps its selected dot drawable in a private field, so it is read by
     * reflection; its color state list's default color is the dot's color.
     */
    static int selectedDotColor(SocialPicDetailActivity viewer) throws ReflectiveOperationException {
        Field dot = PagerIndicator.class.getDeclaredField("mSelectedGradientDrawable");
        dot.setAccessible(true);
        return ((GradientDrawable) dot.get(viewer.mCustomIndicator)).getColor().getDefaultColor();
    }

    @Test
    public void pictureViewerShowsThePicturesAtTheTappedOneSavesItAndCloses() throws ReflectiveOperationException {
        KnowledgeCircleActivity circle = openCircle();
        post(circle, 0).<LinearLayout>findViewById(R.id.ll_knowledge_pics).getChildAt(1).performClick();
        SocialPicDetailActivity viewer = AppHost.follow();
        assertEquals(1, viewer.mSlider.getCurrentPosition());
        // With two pictures the selected dot is drawn in the select color; with one picture it is
        // transparent, as checked at the end.
        assertEquals(viewer.getColor(R.color.pagerIndicator_select_color), selectedDotColor(viewer));

        // Saving needs external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The save first shows a "saving" toast, then downloads the picture into the image
        // directory.
        viewer.savaPhoto.performClick();
        assertEquals("正在保存图片...", ShadowToast.getTextOfLatestToast());
        // The expected name is the image directory, a fixed prefix, the MD5 of the shown picture's
        // path (index 1) and a .jpg suffix.
        File saved = new File(Constants.imageDirectory + "data_circle_" + MD5Util.MD5(viewer.imagePaths.get(1)) + ".jpg");
        // the clock moves on while waiting, and the download service the app starts is run (Robolectric runs none)
        AppHost.waitFor(() -> {
            // Each poll moves the main looper's clock by 50 ms so delayed work and download
            // callbacks get to run.
            AppHost.idleFor(50);
            Intent service = shadowOf(viewer.getApplication()).getNextStartedService();
            if (service != null) {
                // The started download service is built and handed the intent with flags 0 and
                // start id 1, which lets the download proceed.
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 1);
            }
            // Polling stops at the toast that reports where the picture went.
            return ShadowToast.getTextOfLatestToast().startsWith("图片已保存至：");
        });
        assertEquals("图片已保存至：" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // A file of length zero would mean nothing was written.
        assertTrue(saved.length() > 0);
        // The back icon finishes the viewer.
        viewer.ivBack.performClick();
        assertTrue(viewer.isFinishing());

        // one picture: no indicator to see
        post(circle, 1).<LinearLayout>findViewById(R.id.ll_knowledge_pics).getChildAt(0).performClick();
        SocialPicDetailActivity single = AppHost.follow();
        assertEquals(single.getColor(R.color.transparent), selectedDotColor(single));
        assertEquals(0, single.mSlider.getCurrentPosition());
    }
}
