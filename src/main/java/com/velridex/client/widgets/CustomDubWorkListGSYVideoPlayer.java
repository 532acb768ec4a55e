/*
 * Player that keeps the base manager and only gives its back button the id R.id.back, so callers
 * can look it up by that id.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velridex.client.R;

/**
 * 配音作品列表每页的视频播放器（全局 GSYVideoManager，同时只播一个）。返回键 R.id.back 保留但隐藏，
 * 列表行有自己的返回按钮。
 */
public class CustomDubWorkListGSYVideoPlayer extends StandardGSYVideoPlayer {

    public CustomDubWorkListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        getBackButton().setId(R.id.back);
    }
}
