package com.velridex.client.ui.dub.dubfinalpreview;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.base.presenter.MvpPresenter;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfinalpreview.subtitleshow.SubtitleShowFragment;
import com.velridex.client.ui.dub.dubfinalpreview.voiceadjust.VoiceAdjustFragment;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

import java.util.ArrayList;

/**
 * 配音完成后的预览：上方播放视频，下方是字幕（SubtitleShowFragment）和人声/背景音量（VoiceAdjustFragment）
 */
public class DubFinalPreviewActivity extends BaseActivity implements SubtitleShowFragment.OnLinkStatusChangeListener,
        VoiceAdjustFragment.OnVolumeChangeLinstener {
    public ImageView ivLeft;
    public TextView tvTitle;
    public CustomDubGSYVideoPlayer ivvDubFinalVideo;

    public DubVideoInitHelper videoInitHelper;
    public SubtitleShowFragment subtitleShowFragment;
    public VoiceAdjustFragment voiceAdjustFragment;

    public int videoId;
    public int roleId;
    public String title;
    public String videoPath;
    public String coverUrl;
    public String erasureAudioUrl;
    public ArrayList<DubSubtitleBean.DataBean> subtitles;
    /**
     * 当前字幕行，以及两条音轨的音量（0 表示静音）
     */
    public int subtitlePosition;
    public double personVolume = 100;
    public double backgroundVolume = 100;

    public static void start(Context context, int videoId, String title, String videoPath, String coverUrl,
                             String erasureAudioUrl, int roleId, ArrayList<DubSubtitleBean.DataBean> subtitles) {
        Intent intent = new Intent(context, DubFinalPreviewActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("erasureAudioUrl", erasureAudioUrl);
        intent.putExtra("roleId", roleId);
        intent.putExtra("subtitleDatas", subtitles);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_final_preview;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        videoId = intent.getIntExtra("videoId", 0);
        roleId = intent.getIntExtra("roleId", 0);
        title = intent.getStringExtra("title");
        videoPath = intent.getStringExtra("videoPath");
        coverUrl = intent.getStringExtra("coverUrl");
        erasureAudioUrl = intent.getStringExtra("erasureAudioUrl");
        subtitles = (ArrayList<DubSubtitleBean.DataBean>) intent.getSerializableExtra("subtitleDatas");
        if (subtitles == null) {
            subtitles = new ArrayList<>();
        }

        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        ivvDubFinalVideo = findViewById(R.id.ivv_dub_final_video);
        tvTitle.setText(title);
        ivLeft.setOnClickListener(v -> finish());

        videoInitHelper = new DubVideoInitHelper();
        videoInitHelper.setup(ivvDubFinalVideo, this, videoPath, coverUrl);

        subtitleShowFragment = SubtitleShowFragment.newInstance(subtitles);
        subtitleShowFragment.setLinkStatusListener(this);
        voiceAdjustFragment = VoiceAdjustFragment.newInstance();
        voiceAdjustFragment.setVolumeChangeListener(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_dub_final_subtitle, subtitleShowFragment)
                .add(R.id.fl_dub_final_voice, voiceAdjustFragment)
                .commit();
    }

    @Override
    public void onPositionChanged(int position, boolean isFromScroll, boolean isClick) {
        subtitlePosition = position;
    }

    @Override
    public void onVolumeChanged(double personVolume, double backgroundVolume) {
        this.personVolume = personVolume;
        this.backgroundVolume = backgroundVolume;
    }

    @Override
    public void onBackPressed() {
        if (videoInitHelper != null && videoInitHelper.onBackPressed()) {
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
        if (videoInitHelper != null) {
            videoInitHelper.release();
        }
        super.onDestroy();
    }
}
