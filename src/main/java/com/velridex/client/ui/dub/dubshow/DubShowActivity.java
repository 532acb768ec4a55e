/*
 * Drives the dubbing screen from intent extras. initView sets up the player and a subtitle list
 * whose scroll listener pauses on drag and seeks to the settled row; loadData asks the presenter
 * for subtitles; and each recording fills takes for its row. Finishing swaps the list for the
 * preview fragments, whose callbacks replay rows and store volumes. Publishing chains download,
 * mix and WAV write, then the upload token, the upload to a host taken from the API base URL, and
 * pushWork, ending with an event and finish(). recordingPosition, takes and pauseVideo on the
 * shared handler keep recording and playback in step.
 */
package com.velridex.client.ui.dub.dubshow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.android.collect.Config;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.manager.RecordHelper;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.net.DownloadListener;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfinalpreview.subtitleshow.SubtitleShowFragment;
import com.velridex.client.ui.dub.dubfinalpreview.voiceadjust.VoiceAdjustFragment;
import com.velridex.client.utils.DownloadUtil;
import com.velridex.client.utils.RecordUtils;
import com.velridex.client.utils.SuccessiveShareHelper;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.TopLinearSmoothScroller;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 配音录制：上方播放下载好的素材视频，下方是字幕池，只有所选角色的台词带录音按钮；
 * 都录完后在同一页预览（SubtitleShowFragment、VoiceAdjustFragment），混音上传后发布作品
 */
public class DubShowActivity extends BaseActivity<DubShowPresenter> implements DubShowConstract.View,
        SubtitleShowFragment.OnLinkStatusChangeListener, VoiceAdjustFragment.OnVolumeChangeLinstener {

    public CustomDubGSYVideoPlayer mGSYVideoPlayer;
    public TextView tvTitle;
    public RecyclerView mRecyclerView;
    public LinearLayout llDubFinal;
    public TextView tvDubFinish;
    public TextView tvDubPublish;

    public DubVideoInitHelper videoInitHelper;
    public SubtitlePoolAdapter adapter;
    public OnRecycleViewScrollerListener scrollerListener;
    public RecordHelper recordHelper = new RecordHelper();
    public SubtitleShowFragment subtitleShowFragment;
    public VoiceAdjustFragment voiceAdjustFragment;

    public int videoId;
    public String title;
    public String filePath;         //本地素材视频
    public String coverUrl;
    public String erasureAudioUrl;  //去掉该角色声音的背景音
    /**
     * Only lines whose videoRoleId equals this gate the finish button; it also names the cache and
     * work files and is sent with the pushed work.
     */
    public int roleId;
    /**
     * The subtitle row that last settled at the top of the list.
     */
    public int currentIndex;
    /**
     * 每句的录音（16 位 PCM），按字幕位置存；正在录的位置，-1 表示没有在录
     */
    public SparseArray<byte[]> takes = new SparseArray<>();
    public int recordingPosition = -1;
    /**
     * 预览里选的人声、背景音量（0-100，静音为 0）和发布后依次分享的平台
     */
    public double personVolume = 100;
    public double backgroundVolume = 100;
    public ArrayList<Integer> shareOrder = new ArrayList<>();
    /**
     * Set by publish and read by showUploadToken, so an upload relies on a publish having run
     * first in this instance.
     */
    public File workFile;

    /**
     * One shared instance so playSegment can remove a pending pause before posting a new one; a
     * new lambda each time could not be removed.
     */
    public Runnable pauseVideo = () -> videoInitHelper.pause();

    /**
     * These extra keys must match those read in readIntentExtras.
     */
    public static void start(Context context, int videoId, String title, String filePath, String coverUrl, String erasureAudioUrl, int roleId) {
        Intent intent = new Intent(context, DubShowActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        intent.putExtra("filePath", filePath);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("erasureAudioUrl", erasureAudioUrl);
        intent.putExtra("roleId", roleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_show;
    }

    @Override
    public DubShowPresenter createPresenter() {
        return new DubShowPresenter(this);
    }

    @Override
    public void initView() {
        // Runs first because the title, file path and cover used below come from the extras.
        readIntentExtras();
        tvTitle.setText(title);
        videoInitHelper = new DubVideoInitHelper();
        videoInitHelper.setup(mGSYVideoPlayer, this, filePath, coverUrl);

        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        adapter = new SubtitlePoolAdapter(new ArrayList<>());
        adapter.setSelectedRoleId(roleId);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onSubtitleChildClick(view, position));
        mRecyclerView.setAdapter(adapter);
        scrollerListener = new OnRecycleViewScrollerListener();
        // Dragging pauses the video. When the list settles, index becomes currentIndex and the
        // video seeks to that row's start; for example, 3.25 s becomes 3250 ms, with any fraction
        // of a millisecond dropped by the cast.
        scrollerListener.reboundListener = new OnRecycleViewScrollerListener.OnReboundListener() {
            @Override
            public void onDragStart() {
                videoInitHelper.pause();
            }

            @Override
            public void onSettle(int index) {
                currentIndex = index;
                mGSYVideoPlayer.seekTo((long) (adapter.getData().get(index).getStartTime() * 1000));
            }
        };
        mRecyclerView.addOnScrollListener(scrollerListener);
    }

    /**
     * Without extras, every field keeps its default, 0 or null.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoId = extras.getInt("videoId");
            title = extras.getString("title");
            filePath = extras.getString("filePath");
            coverUrl = extras.getString("coverUrl");
            erasureAudioUrl = extras.getString("erasureAudioUrl");
            roleId = extras.getInt("roleId");
        }
    }

    @Override
    public void loadData() {
        presenter.loadSubtitles(videoId);
    }

    @Override
    public void showSubtitles(DubSubtitleBean dubSubtitleBean) {
        // setNewData replaces all rows; if no line belongs to roleId, the finish button shows at
        // once.
        adapter.setNewData(dubSubtitleBean.getData());
        refreshFinishButton();
    }

    /**
     * Dispatches by the clicked child view's id; ids not listed are ignored.
     */
    public final void onSubtitleChildClick(View view, int position) {
        DubSubtitleBean.DataBean line = adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_dub_record:
                startRecord(line, position);
                break;
            case R.id.iv_dub_record_stop:
                recordHelper.stop();
                break;
            case R.id.ll_dub_content:
                playSegment(line);
                break;
            case R.id.ll_dub_record_video:
                recordHelper.play(takes.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * 录这一句：视频同时播放这一句，录满这句的时长或点停止结束
     */
    public final void startRecord(DubSubtitleBean.DataBean line, int position) {
        // Only one line records at a time; a record tap during a recording is ignored.
        if (recordingPosition != -1) {
            return;
        }
        recordingPosition = position;
        // recordStatus 1 marks the line as recording in the adapter; the callback sets it back to
        // 0.
        line.setRecordStatus(1);
        adapter.notifyItemChanged(position);
        playSegment(line);
        // Cap in bytes: duration in seconds times SAMPLE_RATE, rounded, times two bytes per 16-bit
        // sample. A line from 1.5 s to 4.0 s at a rate of 16000 gives 40000 samples, or 80000
        // bytes.
        int maxBytes = (int) Math.round((line.getEndTime() - line.getStartTime()) * RecordHelper.SAMPLE_RATE) * 2;
        // Receives the finished take and stores it under the row, replacing any earlier one, then
        // frees recordingPosition so another line can be recorded.
        recordHelper.start(maxBytes, pcm -> {
            takes.put(position, pcm);
            recordingPosition = -1;
            line.setRecordStatus(0);
            line.setRecordFinish(true);
            adapter.notifyItemChanged(position);
            refreshFinishButton();
        });
    }

    /**
     * 从这一句的开始时间播放视频，到结束时间暂停
     */
    public final void playSegment(DubSubtitleBean.DataBean line) {
        // Drops a pause still pending from an earlier segment so its timer cannot cut this one
        // short.
        handler.removeCallbacks(pauseVideo);
        // Resumes a paused player, starts an idle one and leaves a playing one running, then
        // always seeks to the line start.
        if (mGSYVideoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
            mGSYVideoPlayer.onVideoResume();
        } else if (!mGSYVideoPlayer.isInPlayingState()) {
            mGSYVideoPlayer.startPlayLogic();
        }
        mGSYVideoPlayer.seekTo((long) (line.getStartTime() * 1000));
        // The pause delay is the line length in ms: a line from 2.0 s to 4.5 s pauses after 2500
        // ms.
        handler.postDelayed(pauseVideo, (long) ((line.getEndTime() - line.getStartTime()) * 1000));
    }

    /**
     * 所选角色的台词都录完才能进入预览
     */
    public final void refreshFinishButton() {
        // Lines of other roles never block; an empty list counts as all recorded.
        boolean allRecorded = true;
        for (DubSubtitleBean.DataBean line : adapter.getData()) {
            if (line.getVideoRoleId() == roleId && !line.isRecordFinish()) {
                allRecorded = false;
            }
        }
        tvDubFinish.setVisibility(allRecorded ? View.VISIBLE : View.GONE);
    }

    /**
     * Wired by DubShowActivity_ViewBinding to the finish, publish and share views.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dub_finish:
                showFinalPreview();
                break;
            case R.id.tv_dub_publish:
                publish();
                break;
            // SuccessiveShareHelper sends SHARED_FIR to a WeChat chat (scene 0) and SHARED_WX to
            // 朋友圈 (scene 1)
            case R.id.tv_share_wx:
                toggleShare(view, SuccessiveShareHelper.SHARED_FIR);
                break;
            case R.id.tv_share_qq:
                toggleShare(view, SuccessiveShareHelper.SHARED_QQ);
                break;
            case R.id.tv_share_fir:
                toggleShare(view, SuccessiveShareHelper.SHARED_WX);
                break;
            default:
                break;
        }
    }

    public final void showFinalPreview() {
        // The fragments are built on the first visit only, from a shallow copy of the adapter's
        // list. Later visits just swap visibility and share the same line objects.
        videoInitHelper.pause();
        mRecyclerView.setVisibility(View.GONE);
        tvDubFinish.setVisibility(View.GONE);
        llDubFinal.setVisibility(View.VISIBLE);
        if (subtitleShowFragment == null) {
            subtitleShowFragment = SubtitleShowFragment.newInstance(new ArrayList<>(adapter.getData()));
            subtitleShowFragment.setLinkStatusListener(this);
            voiceAdjustFragment = VoiceAdjustFragment.newInstance();
            voiceAdjustFragment.setVolumeChangeListener(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_dub_final_subtitle, subtitleShowFragment)
                    .add(R.id.fl_dub_final_voice, voiceAdjustFragment)
                    .commit();
        }
    }

    /**
     * 预览里选中一句：播放这一句的视频和录音
     */
    @Override
    public void onPositionChanged(int position, boolean isFromScroll, boolean isClick) {
        // Positions past the adapter's list are ignored; a line without a take plays video only.
        if (position < adapter.getData().size()) {
            playSegment(adapter.getData().get(position));
            if (takes.get(position) != null) {
                recordHelper.play(takes.get(position));
            }
        }
    }

    @Override
    public void onVolumeChanged(double personVolume, double backgroundVolume) {
        // Only stored here; publish reads them once when it starts.
        this.personVolume = personVolume;
        this.backgroundVolume = backgroundVolume;
    }

    /**
     * 分享平台按点选的先后排序，再点一次取消
     */
    public final void toggleShare(View view, int shareType) {
        // Example: tapping tv_share_qq then tv_share_fir gives [SHARED_QQ, SHARED_WX]; tapping
        // tv_share_qq again leaves [SHARED_WX].
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            shareOrder.add(shareType);
        } else {
            // Integer.valueOf selects remove(Object); a bare int would remove by index instead.
            shareOrder.remove(Integer.valueOf(shareType));
        }
    }

    /**
     * 发布：下载该角色的去人声背景音（16 位 PCM 的 WAV），把各句录音按开始时间、所选音量混进去，
     * 存成 WAV 后取七牛凭证上传
     */
    public final void publish() {
        // Disabled until showPublishError re-enables it, so a second tap cannot start another
        // publish in the meantime.
        tvDubPublish.setEnabled(false);
        tvDubPublish.setText(R.string.dubshow_publishing);
        Map<Integer, byte[]> voices = new HashMap<>();
        // Keys are each take's start as a sample offset: a startTime of 2.5 s at a rate of 16000
        // gives 40000. Rows without a take add nothing.
        for (int i = 0; i < takes.size(); i++) {
            double startTime = adapter.getData().get(takes.keyAt(i)).getStartTime();
            voices.put((int) Math.round(startTime * RecordHelper.SAMPLE_RATE), takes.valueAt(i));
        }
        // Volumes are read once here, so moving a slider during the download does not change the
        // mix.
        double voiceVolume = personVolume;
        double erasureVolume = backgroundVolume;
        // Both names carry videoId and roleId, so each video and role pair reuses one cache file
        // and one work file.
        File erasureFile = new File(getCacheDir(), "dub/erasure_" + videoId + "_" + roleId + ".wav");
        workFile = new File(getFilesDir(), "dub/work_" + videoId + "_" + roleId + ".wav");
        DownloadUtil.download(erasureAudioUrl, erasureFile.getPath(), new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                try {
                    // Reads the whole downloaded file into one array before mixing.
                    byte[] erasure = new byte[(int) erasureFile.length()];
                    try (DataInputStream in = new DataInputStream(new FileInputStream(erasureFile))) {
                        in.readFully(erasure);
                    }
                    // The background data, the voices keyed by sample offset and both volumes go
                    // to RecordUtils.mix; the result is written below as WAV at SAMPLE_RATE.
                    byte[] mixed = RecordUtils.mix(RecordUtils.wavData(erasure), voices, voiceVolume, erasureVolume);
                    // Creates the dub folder under the files directory if it is missing, since
                    // FileOutputStream does not create parent folders.
                    workFile.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(workFile)) {
                        out.write(RecordUtils.toWav(mixed, RecordHelper.SAMPLE_RATE));
                    }
                    // runOnUiThread runs at once on the main thread and posts otherwise, so the
                    // presenter is always called from the main thread.
                    runOnUiThread(() -> presenter.getUploadToken());
                } catch (IOException e) {
                    // Read or write failures reuse the download failure path, which restores the
                    // publish button.
                    onFailure(e.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                runOnUiThread(() -> showPublishError(msg));
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 上传到七牛：上传域名与接口同一台服务器（HttpUrl.BaseURL.baseUrl）
     */
    @Override
    public void showUploadToken(String token) {
        // 七牛 SDK 默认把上传日志发往它自己的日志服务器，这里不发
        Config.isUpload = false;
        // The upload host is the base URL's authority, meaning the host plus any port, and HTTPS
        // is used only when its scheme is https.
        Uri server = Uri.parse(HttpUrl.BaseURL.baseUrl);
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{server.getEncodedAuthority()}))
                .useHttps("https".equals(server.getScheme()))
                .build();
        // The key combines the user id, the video id and the current time in ms, so two publishes
        // share a key only if they start in the same millisecond.
        String key = "dub_" + Constants.User.userId + "_" + videoId + "_" + System.currentTimeMillis() + ".wav";
        new UploadManager(config).put(workFile, key, token, (uploadKey, info, response) -> {
            // On success, the stored key is sent with the video, role and title to create the
            // work; any failure restores the button.
            if (info.isOK()) {
                presenter.pushWork(new VideoWorkBody(videoId, roleId, title, uploadKey));
            } else {
                showPublishError(info.error);
            }
        }, null);
    }

    @Override
    public void showWorkPushed(DubCommitWorkBean dubCommitWorkBean) {
        // The event carries the new work id, title and share order, then the screen closes.
        EventBus.getDefault().post(new DubCommitWorkSuccEvent(dubCommitWorkBean.getData().getId(), title, shareOrder));
        finish();
    }

    @Override
    public void showNetError(String message) {
        showToast(message);
    }

    @Override
    public void showPublishError(String message) {
        showToast(message);
        // Restores the button that publish disabled, so the user can try again.
        tvDubPublish.setEnabled(true);
        tvDubPublish.setText(R.string.dubshow_publish);
    }

    @Override
    public void onBackPressed() {
        // The video helper handles back first; when it returns true, nothing else happens.
        if (videoInitHelper != null && videoInitHelper.onBackPressed()) {
            return;
        }
        // 预览时返回录音
        if (llDubFinal.getVisibility() == View.VISIBLE) {
            llDubFinal.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // showFinalPreview hid the finish button, so its visibility is recomputed from the
            // current takes.
            refreshFinishButton();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoInitHelper != null) {
            videoInitHelper.pause();
        }
    }

    @Override
    public void onDestroy() {
        recordHelper.release();
        if (videoInitHelper != null) {
            videoInitHelper.release();
        }
        super.onDestroy();
    }

    /**
     * 平滑滚动时把目标行停在列表顶部
     */
    public static class CustomLayoutManager extends LinearLayoutManager {

        public CustomLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
