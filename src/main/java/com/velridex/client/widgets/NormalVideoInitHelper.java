/*
 * Applies shared settings to a NormalGSYVideoPlayer. It holds no state, so one instance can set up
 * any number of players.
 */
package com.velridex.client.widgets;

import android.app.Activity;

import com.velridex.client.R;

/**
 * NormalGSYVideoPlayer 的统一设置：暂停时显示封面、控件 2 秒后隐藏、全屏按钮。
 */
public class NormalVideoInitHelper {

    public void initVideoPlayer(NormalGSYVideoPlayer videoPlayer, Activity activity) {
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(R.drawable.min_190805);
        // Controls hide 2000 ms after the last interaction.
        videoPlayer.setDismissControlTime(2000);
        //第一个true是否需要隐藏ActionBar，第二个true是否需要隐藏StatusBar
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(activity, true, true));
    }
}
