/*
 * Drives the dubbing screen with a fake microphone fed through ShadowAudioRecord. It opens the
 * screen for one role of a material the way the preview does, records that role's lines, and
 * checks playback, row snapping, publishing and a failed publish. microphone picks the fake source
 * and open fetches the video info and starts the screen. row and click reach and tap a row's
 * views, and record waits for a take to finish. In the publish test the class registers itself on
 * EventBus so onCommitted can catch the commit event; the uploaded mix is then downloaded and
 * compared sample by sample with the erasure track.
 */
package com.velridex.client.dubshow;

import android.app.Activity;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.host.AppHost;
import com.velridex.client.host.HostRunner;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.utils.ByteUtils;
import com.velridex.client.utils.RecordUtils;
import com.velridex.client.utils.SuccessiveShareHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A phone of today's size: the final preview's subtitles need more height than the host's default screen. */
@RunWith(HostRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class DubShowTest {

    /** The microphone says 1000 on every sample; paced: 50 ms of sound each 50 ms. */
    private static void microphone(boolean paced) {
        // Fills whatever buffer the recorder passes with 16-bit little-endian samples of value
        // 1000.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                // A paced read gives at most 800 bytes, which is 400 samples or 50 ms at 8 kHz
                // 16-bit.
                int length = paced ? Math.min(size, 800) : size;
                // Only whole samples are written; with an odd length the last byte is left as it
                // was.
                for (int i = offset; i + 1 < offset + length; i += 2) {
                    // 1000 is 0x03E8: the low byte goes first, then 1000 >> 8, which is 3.
                    buffer[i] = (byte) 1000;
                    buffer[i + 1] = (byte) (1000 >> 8);
                }
                if (paced) {
                    try {
                        // Sleeping 50 ms for every 800 bytes gives 16000 bytes a second, which is
                        // real time at 8 kHz 16-bit. That is why the stop tap in the first test
                        // lands in the middle of a line.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupted read reports no bytes.
                        return 0;
                    }
                }
                return length;
            }
        });
    }

    /** The recording screen for a role of a video, opened as the material preview opens it (openDubShow). */
    private static DubShowActivity open(int videoId, int roleIndex, String erasureUrl) {
        VideoInfoDetail[] info = new VideoInfoDetail[1];
        // The video's info supplies the title, the video URL, and the chosen role's erasure track
        // and id.
        DubApiFactory.getVideoInfo(videoId).subscribe(d -> info[0] = d);
        AppHost.waitFor(() -> info[0] != null);
        VideoInfoDetail.DataBean video = info[0].getData();
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles role = video.getVideoRoles().get(roleIndex);
        // The path the screen is given for the video file: dub/video_<id>.mp4 under the app's
        // files directory.
        String filePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dub/video_" + videoId + ".mp4").getPath();
        DubShowActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), videoId, video.getTitle(), filePath,
                video.getVideoUrl() + "?vframe/jpg/offset/1", erasureUrl != null ? erasureUrl : role.getErasureAudioUrl(), role.getId());
        DubShowActivity activity = AppHost.follow();
        // The screen counts as ready once its adapter holds the subtitle lines.
        AppHost.waitFor(() -> activity.adapter.getData().size() > 0);
        AppHost.idleFor(100);
        return activity;
    }

    private static View row(DubShowActivity activity, int position, int id) {
        activity.mRecyclerView.scrollToPosition(position);
        AppHost.idleFor(50);
        // Scrolling first brings the row into layout, so its view holder exists.
        return activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs whatever the tap posted before the next check.
        ShadowLooper.idleMainLooper();
    }

    private static void record(DubShowActivity activity, int position) {
        click(row(activity, position, R.id.iv_dub_record));
        // No stop is tapped here, so the take is only done when the row's isRecordFinish becomes
        // true.
        AppHost.waitFor(() -> activity.adapter.getData().get(position).isRecordFinish());
    }

    @Test
    public void recordsTheRolesLinesPlaysThemAndSnapsTheList() {
        AppHost.login();
        microphone(true);
        DubShowActivity activity = open(5001, 1, null);
        // 4 lines, 2 of them the chosen role's (ユイ): only those can be recorded
        assertEquals(Arrays.asList(View.GONE, View.VISIBLE, View.GONE, View.VISIBLE), Arrays.asList(
                row(activity, 0, R.id.rl_dub_record_play).getVisibility(), row(activity, 1, R.id.rl_dub_record_play).getVisibility(),
                row(activity, 2, R.id.rl_dub_record_play).getVisibility(), row(activity, 3, R.id.rl_dub_record_play).getVisibility()));
        assertEquals("こちらこそ、よろしく。", ((TextView) row(activity, 1, R.id.tv_dub_subtitle_japanese)).getText().toString());
        assertEquals("2/4", ((TextView) row(activity, 1, R.id.tv_dub_subtitle_num)).getText().toString());
        assertEquals("0.7s", ((TextView) row(activity, 1, R.id.tv_dub_duration)).getText().toString());

        // a line's own segment of the video: from 1.6 s, paused at 2.3 s
        click(row(activity, 2, R.id.ll_dub_content));
        ShadowLooper.idleMainLooper();
        assertEquals(GSYVideoView.CURRENT_STATE_PLAYING, activity.mGSYVideoPlayer.getCurrentState());
        assertTrue(AppHost.texts(activity).contains("00:01 / 00:30"));
        // Played from 1.6 s, the line ends at 2.3 s, so 700 ms later the player must be paused.
        AppHost.idleFor(700);
        assertEquals(GSYVideoView.CURRENT_STATE_PAUSE, activity.mGSYVideoPlayer.getCurrentState());

        // the first line records for its whole length (0.7 s of 8 kHz 16-bit PCM); stop ends the second early
        click(row(activity, 1, R.id.iv_dub_record));
        assertEquals(View.VISIBLE, row(activity, 1, R.id.iv_dub_record_stop).getVisibility());
        AppHost.waitFor(() -> activity.adapter.getData().get(1).isRecordFinish());
        // 0.7 s × 8000 samples × 2 bytes = 11200 bytes, the whole line.
        assertEquals(11200, activity.takes.get(1).length);
        assertEquals(View.VISIBLE, row(activity, 1, R.id.ll_dub_record_video).getVisibility());
        assertEquals("0.7''", ((TextView) row(activity, 1, R.id.tv_dub_record_video_time)).getText().toString());
        // Row 3 is still unrecorded, so finish stays hidden.
        assertEquals(View.GONE, activity.tvDubFinish.getVisibility());
        click(row(activity, 3, R.id.iv_dub_record));
        try {
            // The paced microphone runs in real time, so a real 200 ms sleep before stop leaves
            // row 3's take shorter than the full line.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        click(row(activity, 3, R.id.iv_dub_record_stop));
        AppHost.waitFor(() -> activity.adapter.getData().get(3).isRecordFinish());
        assertTrue(activity.takes.get(3).length < 11200);
        assertEquals(View.VISIBLE, activity.tvDubFinish.getVisibility());

        // the take plays back as it was recorded
        List<byte[]> played = new ArrayList<>();
        ShadowAudioTrack.addAudioDataListener((AudioTrack track, byte[] data, android.media.AudioFormat format) -> played.add(data));
        click(row(activity, 1, R.id.ll_dub_record_video));
        assertEquals(1, played.size());
        // The single AudioTrack write carries the take's bytes unchanged, and its last sample is
        // still the microphone's 1000.
        assertArrayEquals(activity.takes.get(1), played.get(0));
        short[] samples = ByteUtils.toShorts(played.get(0));
        assertEquals(1000, samples[samples.length - 1]);

        // a drag that stops past half a row moves on to the next row and lines it up at the top
        activity.mRecyclerView.scrollToPosition(0);
        AppHost.idleFor(50);
        int rowHeight = activity.mRecyclerView.getChildAt(0).getHeight();
        // Two thirds of a row is past half, so the snap must move on to row 1.
        activity.mRecyclerView.smoothScrollBy(0, rowHeight * 2 / 3);
        // Forty idles of 50 ms give the smooth scroll and the snap 2 s to finish.
        for (int i = 0; i < 40; i++) {
            AppHost.idleFor(50);
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.mRecyclerView.getLayoutManager();
        assertEquals(1, layoutManager.findFirstVisibleItemPosition());
        assertEquals(0, layoutManager.findViewByPosition(1).getTop());
        assertEquals(1, activity.currentIndex);
    }

    /**
     * Set by onCommitted once this test instance is registered on EventBus.
     */
    private DubCommitWorkSuccEvent committed;

    @Subscribe
    public void onCommitted(DubCommitWorkSuccEvent event) {
        committed = event;
    }

    @Test
    public void publishesTheMixOverTheErasureTrackAsAWork() throws Exception {
        AppHost.login();
        // The unpaced microphone returns full buffers without sleeping.
        microphone(false);
        DubShowActivity activity = open(5001, 0, null);
        record(activity, 0);
        record(activity, 2);
        click(activity.tvDubFinish);
        AppHost.idleFor(100);
        assertEquals(View.VISIBLE, activity.llDubFinal.getVisibility());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList("はじめまして。", "人声")));

        // voice at half volume (the middle of its slider), background as it is; share to QQ, then a WeChat chat
        View slider = activity.voiceAdjustFragment.vpVoiceAdjustPeople;
        // A touch down at half the slider's width must set the voice volume to 50.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 5, 0));
        assertEquals(50.0, activity.personVolume, 0);
        click(activity.findViewById(R.id.tv_share_qq));
        click(activity.findViewById(R.id.tv_share_wx));

        // Registered just before publish, so onCommitted receives the event that follows the
        // upload.
        EventBus.getDefault().register(this);
        click(activity.tvDubPublish);
        AppHost.waitFor(() -> committed != null);
        assertTrue(activity.isFinishing());
        assertEquals("初次见面", committed.getTitle());
        // QQ was tapped first and WeChat second; the event reports the order as SHARED_QQ, then
        // SHARED_FIR.
        assertEquals(Arrays.asList(SuccessiveShareHelper.SHARED_QQ, SuccessiveShareHelper.SHARED_FIR), committed.getShareOrder());

        // the work is the material's newest; its media is the uploaded mix: the takes (1000 at half volume)
        // at 0.2 s and 1.6 s over the erasure track
        VideoUserWork[] works = new VideoUserWork[1];
        // The material's works are listed, and the committed work is found by the id carried in
        // the event.
        DubApiFactory.getVideoUserWorks(1, 50, 5001).subscribe(w -> works[0] = w);
        AppHost.waitFor(() -> works[0] != null);
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean work = null;
        for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean w : works[0].getData()) {
            if (w.getId() == committed.getWorkId()) {
                work = w;
            }
        }
        assertNotNull(work);
        OkHttpClient http = new OkHttpClient();
        // RecordUtils.wavData takes the sample data out of each downloaded WAV, and toShorts turns
        // it into 16-bit samples.
        short[] mix = ByteUtils.toShorts(RecordUtils.wavData(http.newCall(new Request.Builder().url(work.getUserVideoUrl()).build()).execute().body().bytes()));
        short[] erasure = ByteUtils.toShorts(RecordUtils.wavData(http.newCall(new Request.Builder()
                .url(activity.erasureAudioUrl).build()).execute().body().bytes()));
        assertEquals(erasure.length, mix.length);
        for (int i = 0; i < mix.length; i++) {
            // At 8 kHz the takes start at 0.2 s (sample 1600) and 1.6 s (sample 12800), and each
            // spans 0.7 s (5600 samples). Inside those spans the mix is the erasure sample plus
            // 500, which is 1000 at half volume. For example, sample 1600 is erasure[1600] + 500,
            // while sample 7200 equals erasure[7200].
            boolean voiced = (i >= 1600 && i < 1600 + 5600) || (i >= 12800 && i < 12800 + 5600);
            assertEquals("sample " + i, erasure[i] + (voiced ? 500 : 0), mix[i]);
        }
    }

    @Test
    public void aFailedPublishSaysWhyAndCanBeTriedAgain() {
        AppHost.login();
        microphone(false);
        // The erasure URL names a file the server does not have, so publishing must fail with 404.
        DubShowActivity activity = open(5002, 0, HttpUrl.BaseURL.baseUrl + "media/missing.wav");
        // no finish before every line of the role is recorded
        assertEquals(View.GONE, activity.tvDubFinish.getVisibility());
        record(activity, 1);
        click(activity.tvDubFinish);
        click(activity.tvDubPublish);
        // The publish button is disabled while the attempt runs and is waited for until it is
        // enabled again after the failure.
        assertFalse(activity.tvDubPublish.isEnabled());
        AppHost.waitFor(() -> activity.tvDubPublish.isEnabled());
        assertEquals("下载失败：404", ShadowToast.getTextOfLatestToast());
        // The label returns to its normal text and the screen stays open, so publish can be tapped
        // again.
        assertEquals("发布", activity.tvDubPublish.getText().toString());
        assertFalse(activity.isFinishing());

        // back from the preview returns to the recording list, with the take kept
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.tvDubFinish.getVisibility());
        assertNotNull(activity.takes.get(1));
    }
}
