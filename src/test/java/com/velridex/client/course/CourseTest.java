/*
 * Tests of the course tab and the public-classes screen. startMain launches the app and passes the
 * welcome screen and, on a first run, the guide. openCourseTab selects the tab and waits for the
 * course list. row scrolls a RecyclerView so that a position is bound and returns its view. The
 * tests check the header pagers and rows, live-course sign-up with its copy and share popups, the
 * banner's web page, the reload after a logout event sent on EventBus, and the player and paging
 * of PublicClassesActivity.
 */
package com.velridex.client.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velridex.client.R;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.ui.course.CourseApiFactory;
import com.velridex.client.ui.course.CourseFragment;
import com.velridex.client.ui.course.midbanner.MidBannerFragment;
import com.velridex.client.ui.course.publicclasses.PublicClassesActivity;
import com.velridex.client.ui.course.topbanner.TopBannerFragment;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.splash.SplashActivity;
import com.velridex.client.ui.web.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(HostRunner.class)
public class CourseTest {

    /** The app from its launcher to the home screen, through the welcome screen and the first-run guide. */
    static MainActivity startMain() {
        // 3 s of idle time lets the welcome screen move on. follow then returns the guide on a
        // first run, or else the home screen.
        Activity activity = AppHost.launchFromLauncher();
        AppHost.idleFor(3000);
        activity = AppHost.follow();
        if (activity instanceof SplashActivity) {
            ViewPager pager = activity.findViewById(R.id.mViewPager);
            // Jumps to the last page, where the begin button is visible. Every child is checked
            // because the order of children does not match page positions.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            AppHost.idleFor(100);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View begin = pager.getChildAt(i).findViewById(R.id.tv_begin);
                if (begin.getVisibility() == View.VISIBLE) begin.performClick();
            }
            activity = AppHost.follow();
        }
        return (MainActivity) activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls, int index) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && index-- == 0) return (T) f;
        }
        return null;
    }

    static CourseFragment openCourseTab(MainActivity main) {
        main.findViewById(R.id.rb_course).performClick();
        CourseFragment course = fragment(main.getSupportFragmentManager().getFragments(), CourseFragment.class, 0);
        // the chain ends with the course list: three courses between the header and the "more" row
        AppHost.waitFor(() -> course.courseListAdapter.getItemCount() == 5);
        return course;
    }

    static View row(RecyclerView rv, int position) {
        // The holder exists only once its position has been laid out, so the list is scrolled
        // there and given idle time first. A position that is still unbound would make the lookup
        // return null.
        rv.scrollToPosition(position);
        AppHost.idleFor(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static PopupWindow latestPopup() {
        // Robolectric records the most recently shown PopupWindow on the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void courseTabLoadsItsChainAndOpensTheCourses() {
        MainActivity main = startMain();
        CourseFragment course = openCourseTab(main);
        // live courses and the type-1 banners in the header pagers
        assertEquals(2, course.courseListAdapter.livePagerAdapter.getCount());
        assertEquals(2, course.courseListAdapter.midPagerAdapter.getCount());
        assertTrue(AppHost.texts(main).contains("128人已学"));
        // Position 0 is the header, so positions 1 to 3 are the three courses and 4 is the "more"
        // row; position 3 is the third course.
        View third = row(course.rvCourseList, 3);
        assertEquals("跟着动画学口语", ((TextView) third.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals("佐藤老师", ((TextView) third.findViewById(R.id.tv_video_teacher)).getText().toString());

        // A course row opens PublicClassesActivity and passes the course as the serializable extra
        // "videoData".
        row(course.rvCourseList, 2).findViewById(R.id.layout_item).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(PublicClassesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("日常寒暄", ((CourseListData.DataBean.ListBean) intent.getSerializableExtra("videoData")).getTitle());
        // "more public classes" opens the first course
        AppHost.idleFor(1000);
        row(course.rvCourseList, 4).findViewById(R.id.iv_loadmore).performClick();
        // The "more" row opens the course with id 1.
        assertEquals(1, ((CourseListData.DataBean.ListBean) AppHost.nextStarted().getSerializableExtra("videoData")).getId());
    }

    @Test
    public void liveCardSignsUpCopiesTheWeChatIdSharesAndRefreshesOnLogout() {
        // A signed-in user is needed, because sign-up is recorded on the server for that user.
        AppHost.login();
        MainActivity main = startMain();
        CourseFragment course = openCourseTab(main);
        List<Fragment> cards = course.getChildFragmentManager().getFragments();
        TopBannerFragment card = fragment(cards, TopBannerFragment.class, 0);
        // The first live card holds course id 1, and its labels show the live time and the time
        // left.
        assertEquals(1, card.data.getId());
        assertTrue(card.tvLiveTime.getText().toString().startsWith("直播时间："));
        assertTrue(card.tvStopTime.getText().toString().startsWith("1天"));

        // After sign-up the card marks itself applied, shows a toast and switches its drawable.
        card.ivPostSign.performClick();
        AppHost.waitFor(() -> card.data.isIsApply());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.sign_success, shadowOf(card.ivPostSign.getDrawable()).getCreatedFromResId());
        LiveVideoData[] served = new LiveVideoData[1];
        // Reading the live list back from the server shows only the first course applied, so the
        // sign-up is per course.
        CourseApiFactory.getLiveVideos().subscribe(d -> served[0] = d);
        AppHost.waitFor(() -> served[0] != null);
        assertTrue(served[0].getData().get(0).isIsApply());
        assertFalse(served[0].getData().get(1).isIsApply());

        // the sign-up popup names the assistant's WeChat; copying it opens WeChat
        PopupWindow popup = latestPopup();
        assertTrue(((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString().contains("velridex_live"));
        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // An activity with a MAIN/LAUNCHER filter is registered for the WeChat component, so the
        // app finds an app to open after copying.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(weChat, filter);
        popup.getContentView().findViewById(R.id.tv_copy).performClick();
        // Copying opens a confirm popup, and its OK button does the copy and the launch.
        latestPopup().getContentView().findViewById(R.id.tv_choose_ok).performClick();
        AppHost.idleFor(100);
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("velridex_live", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // one card answers: WeChat is opened once
        int launches = 0;
        // Every queued intent is drained and the launches of that component are counted. Two cards
        // are on the tab, so a count of exactly 1 shows that only the tapped card reacted.
        for (Intent next; (next = AppHost.nextStarted()) != null; ) {
            if (weChat.equals(next.getComponent())) launches++;
        }
        assertEquals(1, launches);

        AppHost.idleFor(1000);
        // The card's "more" button opens the share popup with a share-to-WeChat entry.
        card.ivSignMore.performClick();
        assertTrue(latestPopup().isShowing());
        assertTrue(latestPopup().getContentView().findViewById(R.id.tv_share_wx) != null);

        MidBannerFragment banner = fragment(cards, MidBannerFragment.class, 0);
        banner.ivTopbanner.performClick();
        // The middle banner opens the web screen with the banner page's URL as the "url" extra.
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("static/course_banner.html"));

        // logging out reloads the tab: the new card is no longer signed up
        EventBus.getDefault().post(new ExitLoginEvent());
        // The wait holds only when a new TopBannerFragment instance has replaced the old one and
        // shows course 1 as not signed up.
        AppHost.waitFor(() -> {
            TopBannerFragment fresh = fragment(course.getChildFragmentManager().getFragments(), TopBannerFragment.class, 0);
            return fresh != null && fresh != card && fresh.data.getId() == 1 && !fresh.data.isIsApply();
        });
    }
    /**
     * mUrl is private in GSYVideoView, so it is read by reflection. The URL is returned only while
     * the player's state is playing; otherwise the result is null.
     */
    static String playing(GSYVideoView player) throws ReflectiveOperationException {
        Field url = GSYVideoView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        return player.getCurrentState() == GSYVideoView.CURRENT_STATE_PLAYING ? (String) url.get(player) : null;
    }

    @Test
    public void publicClassesPlayThePassedCoursePageTheListAndSwitchOnATap() throws ReflectiveOperationException {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as active before the app starts, so the app sees a
        // connection when the player starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity main = startMain();
        CourseFragment course = openCourseTab(main);
        // The third course opens public classes, which shows its teacher and plays course.mp4.
        row(course.rvCourseList, 3).findViewById(R.id.layout_item).performClick();
        PublicClassesActivity classes = AppHost.follow();
        AppHost.idleFor(100);
        assertEquals("动漫台词", classes.tvVideoTitle.getText().toString());
        assertEquals("佐藤老师", classes.tvVideoTeacher.getText().toString());
        assertTrue(playing(classes.mGSYVideoPlayer).endsWith("media/course.mp4"));

        // the first page, then the rest when the list's end is reached
        AppHost.waitFor(() -> classes.adapter.getData().size() == 10);
        classes.rvVideoList.scrollToPosition(classes.adapter.getItemCount() - 1);
        AppHost.waitFor(() -> classes.adapter.getData().size() == 12);
        // Tapping a list row makes that course current (id 5), changes the title and plays its
        // video.
        row(classes.rvVideoList, 4).findViewById(R.id.layout_item).performClick();
        assertEquals("敬语入门", classes.tvVideoTitle.getText().toString());
        assertEquals(5, classes.currentBean.getId());
        AppHost.idleFor(100);
        assertTrue(playing(classes.mGSYVideoPlayer) != null);

        classes.ivStudy.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The study button opens a dialog whose text is the class contact id. Closing it hides the
        // dialog.
        assertEquals("velridex_class", ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        AppHost.idleFor(1000);
        classes.ivRight.performClick();
        // The right-hand button opens a popup.
        assertTrue(latestPopup().isShowing());
    }
}
