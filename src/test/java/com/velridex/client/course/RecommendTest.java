/*
 * Tests the home tab's recommend screen: the hot feed with its sections, "another batch" rows and
 * small ad, the header with fifty-tones progress and the scene banner, and the message badge with
 * the notification prompt. Helpers find the recommend and hot fragments, locate a section's rows
 * by scanning the adapter data for title rows, and tap a section's batch row. Other users' actions
 * are made with direct HTTP calls carrying their own token, outside the app. One test builds the
 * feed list straight from JSON with the presenter, to check how merging a batch of another size
 * shifts the rows below it.
 */
package com.velridex.client.course;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velridex.client.R;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.recommend.RecommendFragment;
import com.velridex.client.ui.recommend.popular.RecommendPopularFragment;
import com.velridex.client.ui.recommend.popular.RecommendPopularPresenter;
import com.velridex.client.ui.scene.scenelist.SceneListActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.FileUtils;
import com.velridex.client.utils.SharedPreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
public class RecommendTest {
    /**
     * One shared client for the direct HTTP calls the tests make for other users.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Someone else's request to the server stand-in. */
    static JsonObject call(Request.Builder request, String token) throws IOException {
        // The token header picks the user the server acts for; the response is closed after its
        // body is parsed as a JSON object.
        try (Response response = HTTP.newCall(request.header("token", token).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static JsonObject get(String path, String token) throws IOException {
        // The path is appended to the base URL as it is, so callers pass it without a leading
        // slash.
        return call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl + path), token);
    }

    /** The token's user publishes a dub of video 5001; returns the work id. */
    static int publish(String token) throws IOException {
        // The server first issues an upload token for this user.
        String upload = get("api/auth/uploadToken", token).getAsJsonObject("data").get("token").getAsString();
        byte[] file = "dub".getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        // The CRC32 of the file bytes goes with the upload as a decimal string.
        crc.update(file);
        // nanoTime keeps the key different for every call.
        String key = "course-" + System.nanoTime();
        // The upload is a multipart form posted to the base URL itself, with token, key, checksum
        // and file parts.
        call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", upload).addFormDataPart("key", key).addFormDataPart("crc32", String.valueOf(crc.getValue()))
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("video/mp4"), file)).build()), token);
        // The work refers to the uploaded file by its key, on video 5001 with role 50011.
        String work = "{\"videoId\":5001,\"roleId\":50011,\"title\":\"我的配音\",\"key\":\"" + key + "\"}";
        // pushWork returns the new work under data.id.
        return call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl + "api/videoUserWork/pushWork")
                .post(RequestBody.create(MediaType.parse("application/json"), work)), token).getAsJsonObject("data").get("id").getAsInt();
    }

    static RecommendFragment recommend(MainActivity main) {
        // The first RecommendFragment among the activity's fragments.
        return CourseTest.fragment(main.getSupportFragmentManager().getFragments(), RecommendFragment.class, 0);
    }

    /** The hot feed of the home tab, once loaded. */
    static RecommendPopularFragment hot(MainActivity main) {
        // Index 0 among the recommend fragment's child fragments is the hot feed.
        RecommendPopularFragment hot = CourseTest.fragment(recommend(main).getChildFragmentManager().getFragments(), RecommendPopularFragment.class, 0);
        // Loaded means the items are set and no refresh is running.
        AppHost.waitFor(() -> hot.items != null && !hot.isRefreshing);
        return hot;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Where the n-th section's title row is in the feed. */
    static int title(RecommendPopularFragment hot, int n) {
        // Scans for title rows only; n is counted down once per title, so n = 1 returns the index
        // of the second title.
        List<MultiItemEntity> data = hot.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            // Thanks to the &&, n is decremented only on title rows.
            if (data.get(i) instanceof PopularVideoBean.TypeTitle && n-- == 0) return i;
        }
        throw new AssertionError("no section " + n);
    }

    /** Ids of the works of the n-th section; its rows must be title, works, "another batch". */
    static List<Integer> section(RecommendPopularFragment hot, int n) {
        List<Integer> ids = new ArrayList<>();
        List<MultiItemEntity> data = hot.adapter.getData();
        int i = title(hot, n) + 1;
        // Item type 1 is a work row, so the loop stops at the first row of another kind.
        for (; data.get(i).getItemType() == 1; i++) {
            ids.add(((PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) data.get(i)).getId());
        }
        // A section must end in its "another batch" row, else the layout assumed here is broken.
        assertTrue(data.get(i) instanceof PopularVideoBean.TypeRefresh);
        return ids;
    }

    /** Taps the n-th section's "another batch" and waits for the new works. */
    static List<Integer> anotherBatch(RecommendPopularFragment hot, int n) {
        // The toast count before the tap; any new toast means the batch failed.
        int toasts = ShadowToast.shownToastCount();
        // The batch row's data index is title + 1 + number of works; e.g. title 0 with four works
        // gives 5.
        int row = title(hot, n) + 1 + section(hot, n).size();
        // Adapter positions count the header rows before the data, so the header count is added.
        CourseTest.row(hot.mRecyclerView, row + hot.adapter.getHeaderLayoutCount()).findViewById(R.id.ll_refresh).performClick();
        // The batch has replaced the works once load-more has finished.
        AppHost.waitFor(() -> !hot.isLoadingMore);
        assertEquals("no failure shown", toasts, ShadowToast.shownToastCount());
        return section(hot, n);
    }

    @Test
    public void feedShowsSectionsReplacesABatchAndOpensWorksColumnsAndTheAd() {
        MainActivity main = CourseTest.startMain();
        RecommendPopularFragment hot = hot(main);
        List<MultiItemEntity> data = hot.adapter.getData();
        // title, works, "another batch", then the small ad after the first section
        assertEquals("爱上配音", ((PopularVideoBean.TypeTitle) data.get(0)).getTitle());
        List<Integer> first = section(hot, 0);
        // Rows 1 to 4 hold the four works, row 5 (type 2) is the batch row, row 6 (type 3) the
        // small ad and row 7 the next title.
        assertEquals(4, first.size());
        assertEquals(2, data.get(5).getItemType());
        assertEquals(3, data.get(6).getItemType());
        assertEquals("声优集", ((PopularVideoBean.TypeTitle) data.get(7)).getTitle());
        // Adapter position 2 is data index 1 behind the one header, i.e. the first work.
        View work = CourseTest.row(hot.mRecyclerView, 2);
        assertEquals(((PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) data.get(1)).getTitle(), text(work, R.id.tv_video_detail_title));

        // "another batch" replaces the section's works, here and in the next section
        List<Integer> next = anotherBatch(hot, 0);
        // A new batch gives other work ids.
        assertNotEquals(first, next);
        List<Integer> second = anotherBatch(hot, 1);
        // The presenter's stored feed is updated too: its second section now starts with the
        // batch's first work.
        assertEquals(hot.presenter.getPopularVideoData().getVideoPlayTypes().get(1).getVideoUserWorks().get(0).getId(), second.get(0).intValue());

        // a work opens the works pager with its section's works (load type 1)
        CourseTest.row(hot.mRecyclerView, 2).findViewById(R.id.ll_content).performClick();
        assertEquals(DubFailarmyWorkListActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The works pager takes its list from a sticky event, so it is read from the event bus
        // rather than from the intent.
        DubWorkListDataEvent event = EventBus.getDefault().getStickyEvent(DubWorkListDataEvent.class);
        assertEquals(1, event.getLoadType());
        assertEquals(0, event.getPosition());
        assertEquals(next.get(0).intValue(), event.getWorks().get(0).getId());

        // a section title opens all dubs of its column
        CourseTest.row(hot.mRecyclerView, 1).findViewById(R.id.ll_all_dub).performClick();
        Intent column = AppHost.nextStarted();
        assertEquals(DubUserWorkActivity.class.getName(), column.getComponent().getClassName());
        assertEquals("爱上配音", column.getStringExtra("title"));
        // The column type sent is 1 here.
        assertEquals(1, column.getIntExtra("columnType", 0));

        // the small ad opens its page
        ViewPager ad = CourseTest.row(hot.mRecyclerView, title(hot, 1)).findViewById(R.id.mAutoViewPager);
        ad.getChildAt(0).findViewById(R.id.iv_ad).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("static/course_banner.html"));
    }
    @Test
    public void aBatchOfAnotherSizeLeavesTheSectionsBelowInPlace() {
        // Section a has four works; sections b and c one each.
        String works = "{\"id\":1},{\"id\":2},{\"id\":3},{\"id\":4}";
        PopularVideoBean feed = new Gson().fromJson("{\"msg\":\"success\",\"data\":{\"homeSmall\":[{}],\"videoPlayTypes\":["
                + "{\"id\":1,\"text\":\"a\",\"videoUserWorks\":[" + works + "]},{\"id\":2,\"text\":\"b\",\"videoUserWorks\":[{\"id\":5}]},"
                + "{\"id\":3,\"text\":\"c\",\"videoUserWorks\":[{\"id\":6}]}]}}", PopularVideoBean.class);
        // Only list building and merging are used, so no view is given.
        RecommendPopularPresenter presenter = new RecommendPopularPresenter(null);
        // Built list: title 0, works 1-4, batch 5, ad 6, title 7, work 8, batch 9, title 10, work
        // 11, batch 12; thirteen rows.
        List<MultiItemEntity> items = presenter.buildPopularItems(feed);
        PopularVideoNextBean three = new Gson().fromJson("{\"data\":[{\"id\":7},{\"id\":8},{\"id\":9}]}", PopularVideoNextBean.class);
        // Three works replace four, so every later row moves up one: section b's batch row is now
        // at 8.
        items = presenter.mergeRefreshedVideos(items, three, (PopularVideoBean.TypeRefresh) items.get(5));
        PopularVideoNextBean one = new Gson().fromJson("{\"data\":[{\"id\":10}]}", PopularVideoNextBean.class);
        // One for one in section b leaves section c's batch row at 11.
        items = presenter.mergeRefreshedVideos(items, one, (PopularVideoBean.TypeRefresh) items.get(8));
        // The same one-work batch is merged into section c as well, so both sections show work 10.
        items = presenter.mergeRefreshedVideos(items, one, (PopularVideoBean.TypeRefresh) items.get(11));
        // title, 3 works, batch row, ad, title, work 10, batch row, title, work 10, batch row
        int[] types = {0, 1, 1, 1, 2, 3, 0, 1, 2, 0, 1, 2};
        assertEquals(types.length, items.size());
        for (int i = 0; i < types.length; i++) assertEquals(types[i], items.get(i).getItemType());
        assertEquals(10, ((PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) items.get(7)).getId());
        // The work row of section c records its section index 2 (zero based).
        assertEquals(2, ((PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) items.get(10)).getCustomParentDataIndex());
    }
    @Test
    public void headerFollowsTheFiftyTonesProgressAndShowsAndCachesTheSceneBanner() {
        AppHost.login();
        Object[] done = new Object[1];
        // Kana 1 to 6 are recorded as studied for the logged-in user before the app starts.
        for (int kana = 1; kana <= 6; kana++) {
            // Cleared before each call so the wait sees this call's reply.
            done[0] = null;
            FiftyApiFactory.recordUserStudy(kana).subscribe(b -> done[0] = b);
            AppHost.waitFor(() -> done[0] != null);
        }
        MainActivity main = CourseTest.startMain();
        RecommendPopularFragment hot = hot(main);
        View head = hot.adapter.getHeaderLayout();
        // The header shows studied over total, 6 of 104.
        AppHost.waitFor(() -> "6/104".equals(text(head, R.id.tv_fifty_total_num)));
        assertEquals("あ行", text(head, R.id.tv_fifty_title));
        assertEquals("清音", text(head, R.id.tv_fifty_type));
        // 6 × 100 / 104 is 5.77, shown as 5, so the percent is cut down, not rounded.
        assertEquals(5, ((ProgressBar) head.findViewById(R.id.pb_fifty_tones_proogress)).getProgress());
        assertEquals("5%", text(head, R.id.tv_fifty_persent));
        head.findViewById(R.id.ll_fifty_tones).performClick();
        // Tapping the fifty-tones block moves the main pager to page 1.
        assertEquals(1, main.mViewPager.getCurrentItem());
        EventBus.getDefault().post(new ExitLoginEvent());
        // Asserted without a wait: on ExitLoginEvent the header resets at once.
        assertEquals("0/104", text(head, R.id.tv_fifty_total_num));
        assertEquals("0%", text(head, R.id.tv_fifty_persent));

        // the scene banner, from the server and kept for the next start
        AppHost.waitFor(() -> "旅行日语".equals(text(head, R.id.tv_scene_chapter)));
        assertEquals("第二课 酒店入住", text(head, R.id.tv_scene_section));
        // The banner is also written to a file under the app's files dir for the next start.
        String cached = FileUtils.readFile(new File(main.getFilesDir(), "data/scene/scene_banner_info"));
        assertTrue(cached.contains("第二课 酒店入住"));
        head.findViewById(R.id.ll_scene_role).performClick();
        SceneListActivity scenes = AppHost.follow();
        // Only the banner chapter's three lessons are listed.
        AppHost.waitFor(() -> scenes.adapter.getData().size() == 3);
        assertTrue(AppHost.texts(scenes).containsAll(java.util.Arrays.asList("第一课 机场入境", "第二课 酒店入住", "第三课 便利店")));
        // Lessons of another chapter are absent.
        assertFalse(AppHost.texts(scenes).contains("职场日语"));
    }

    @Test
    public void messageBadgeLoginChecksAndTheNotificationPrompt() throws IOException {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // With notifications off, the app shows its prompt to turn them on.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = CourseTest.startMain();
        RecommendFragment recommend = recommend(main);
        // Logged out, the unread badge is hidden.
        assertEquals(View.GONE, recommend.tvMessage.getVisibility());
        // logged out: messages and the circle ask for login first
        recommend.llMessage.performClick();
        // Messages ask for a login first.
        assertEquals(OneLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // The clock moves a second between the two taps.
        AppHost.idleFor(1000);
        recommend.knowCircle.performClick();
        assertEquals(OneLoginActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // asked once so far
        assertTrue(CourseTest.latestPopup().getContentView().findViewById(R.id.tv_notification_open) != null);

        // someone likes the user's work: one unread message, on the tab and the launcher
        String mine = AppHost.login();
        // A second user logs in with a unique code and no token.
        String other = get("api/auth/loginWxClient?code=course-" + System.nanoTime(), "").getAsJsonObject("data").get("token").getAsString();
        // The logged-in user publishes a work, which the other user then likes.
        int work = publish(mine);
        get("api/videoUserWork/likeWork?type=1&id=" + work, other);
        // A fresh main screen loads with the login and the new work.
        main = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecommendFragment shown = recommend(main);
        // the newest tab starts with it
        RecommendPopularFragment newest = CourseTest.fragment(shown.getChildFragmentManager().getFragments(), RecommendPopularFragment.class, 1);
        AppHost.waitFor(() -> newest.items != null);
        assertEquals(2, newest.type);
        // The just-published work appears at index 1 of the newest feed.
        assertEquals(work, ((PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) newest.items.get(1)).getId());
        AppHost.waitFor(() -> "1".equals(shown.tvMessage.getText().toString()) && shown.tvMessage.getVisibility() == View.VISIBLE);
        // The unread count is kept in preferences under redPoint.
        assertEquals(1, SharedPreferenceUtil.get(main, "redPoint", 0));
        AppHost.waitFor(() -> shadowOf(notifications).size() == 1);
        // The notification's number carries the unread count to the launcher.
        assertEquals(1, shadowOf(notifications).getAllNotifications().get(0).number);
        AppHost.idleFor(1000);
        // Logged in, messages open the message screen.
        shown.llMessage.performClick();
        assertEquals(UserMessageActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // the prompt shows twice at most
        assertTrue(CourseTest.latestPopup().getContentView().findViewById(R.id.tv_notification_open) != null);
        Object second = CourseTest.latestPopup();
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // A third start shows no new popup: the latest one is still the second.
        assertTrue(second == CourseTest.latestPopup());
        // The prompt count is kept in the dubbing_japan preferences.
        assertEquals(2, main.getSharedPreferences("dubbing_japan", 0).getInt("notificationCount", 0));
    }
}
