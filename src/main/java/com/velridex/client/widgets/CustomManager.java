/*
 * GSYVideoManager subclass that adds one static helper for handling back presses on pages that
 * host CustomDubGSYVideoPlayer instances.
 */
package com.velridex.client.widgets;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 配音播放器各自的播放管理（每个 CustomDubGSYVideoPlayer 一个），与全局 GSYVideoManager 互不打断。
 */
public class CustomManager extends GSYVideoManager {

    /**
     * 该页面里 key 对应的配音播放器正在全屏时退出全屏并返回 true，否则返回 false。
     */
    public static boolean backFromFull(Activity activity, String key) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.getFullWindowPlayer(activity);
        // The key is compared only when the fullscreen player is a CustomDubGSYVideoPlayer.
        // exitWindowFullscreen runs only when the keys match, and its result becomes the return
        // value.
        return full instanceof CustomDubGSYVideoPlayer
                && ((CustomDubGSYVideoPlayer) full).getKey().equals(key)
                && full.exitWindowFullscreen();
    }
}
