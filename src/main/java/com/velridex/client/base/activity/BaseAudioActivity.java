/*
 * Base for audio pages. After the shared BaseActivity setup, the volume keys are pointed at the
 * media stream, so they adjust playback volume even when nothing is playing.
 */
package com.velridex.client.base.activity;

import android.media.AudioManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velridex.client.base.presenter.MvpPresenter;

/**
 * 播放音频的页面：音量键调节媒体音量；首次 onResume 时 needRefresh 为 true
 */
public abstract class BaseAudioActivity<P extends MvpPresenter> extends BaseActivity<P> {
    public boolean needRefresh = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
