/*
 * Gives each player its own CustomManager, returned from getGSYVideoManager, and a per-instance
 * key that CustomManager.backFromFull matches against the fullscreen player.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velridex.client.R;

/**
 * 配音预览的视频播放器：用自己的 CustomManager 播放（按 getKey() 区分），左上角返回键 R.id.back 常显。
 */
public class CustomDubGSYVideoPlayer extends StandardGSYVideoPlayer {
    private final CustomManager manager = new CustomManager();
    /**
     * Computed once per instance so this player's fullscreen window can be told apart.
     */
    private final String key = "dub_" + System.identityHashCode(this);

    public CustomDubGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The back button gets the id R.id.back and is forced visible.
        getBackButton().setId(R.id.back);
        getBackButton().setVisibility(VISIBLE);
    }

    @Override
    protected GSYVideoManager getGSYVideoManager() {
        return manager;
    }

    public String getKey() {
        return key;
    }
}
