/*
 * Prepares a dub video player for an activity and passes lifecycle events on to it. setup must run
 * first: it stores the player and activity and sets process-wide GSY options. It then configures
 * the player's cover, fullscreen button and orientation handling, and loads the URL when there is
 * one. release, pause and onBackPressed act on the stored objects and do nothing when setup has
 * not run.
 */
package com.velridex.client.ui.dub;

import android.app.Activity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.CustomManager;

import java.util.ArrayList;
import java.util.List;

public class DubVideoInitHelper {
    public OrientationUtils orientationUtils;
    public CustomDubGSYVideoPlayer player;
    public Activity activity;


    public void setup(CustomDubGSYVideoPlayer videoPlayer, Activity act, String url, String cover) {
        this.activity = act;
        this.player = videoPlayer;

        //关闭调试
        Debuger.disable();

        //切换播放核心
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // These settings are global, not per player, so they also apply to any player started
        // later in the process.
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);

        //增加封面
        videoPlayer.setShowPauseCover(true);

        videoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(R.drawable.min_190805);
        videoPlayer.setDismissControlTime(2000);
        // The player's back view finishes the whole activity rather than only leaving fullscreen.
        videoPlayer.findViewById(R.id.back).setOnClickListener(v -> {
            act.finish();
        });
        ImageView imageView = new ImageView(act);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
        ImageLoader.from(act).loadImage((ImageView) videoPlayer.getThumbImageView(), cover);

        //设置旋转
        orientationUtils = new OrientationUtils(act, videoPlayer);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            //第一个true是否需要隐藏ActionBar，第二个true是否需要隐藏StatusBar
            videoPlayer.startWindowFullscreen(act, true, true);
        });

        videoPlayer.setPlayTag(act.getClass().getSimpleName());
        // Casting the millisecond time to int keeps only its low 32 bits, so the value can be
        // negative; it still differs between setups made at different milliseconds.
        videoPlayer.setPlayPosition((int) System.currentTimeMillis());
        //关闭手势操作
        videoPlayer.setIsTouchWiget(false);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        //根据视频尺寸自动选择竖屏全屏或者横屏全屏
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);

        // With a null url the player is configured but gets no source; setUp turns on caching
        // while playing and passes an empty title.
        if (url != null) {
            videoPlayer.setUp(url, true, "");
        }
    }


    public void release() {
        if (player != null) {
            player.release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    public void pause() {
        if (player != null) {
            player.onVideoPause();
        }
    }

    /**
     * Restores the orientation first, then returns what CustomManager.backFromFull reports for
     * this player's key, or false when setup never ran.
     */
    public boolean onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (player != null) {
            return CustomManager.backFromFull(activity, player.getKey());
        }
        return false;
    }
}
