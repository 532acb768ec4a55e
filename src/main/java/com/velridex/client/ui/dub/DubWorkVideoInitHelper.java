/*
 * Sets up a list-style GSY video player for a dub work screen. It first changes process-wide
 * player settings: debug logging off, default screen type, the Ijk player manager, and a
 * single-entry option list on the shared GSYVideoManager. Because of that, every player created
 * afterwards is affected. It then sets this player's controls, its cover thumbnail and its
 * fullscreen behaviour. It binds the media URL last.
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
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.widgets.CustomDubWorkListGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class DubWorkVideoInitHelper {

    public void setupVideoPlayer(CustomDubWorkListGSYVideoPlayer videoPlayer, Activity activity, String url, String coverUrl) {
        Debuger.disable();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);   //开启精确seek
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        // The shared manager's option list is replaced with a list holding only this one option,
        // so any options set earlier through the singleton are dropped.
        GSYVideoManager.instance().setOptionModelList(list);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setEnlargeImageRes(R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(R.drawable.min_190805);

        //设置返回按键功能
        videoPlayer.setDismissControlTime(2000);
        // The player layout must contain a view with id back, or findViewById returns null and
        // this line throws.
        videoPlayer.findViewById(R.id.back).setOnClickListener(v -> activity.finish());
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A fresh centre-cropped ImageView becomes the thumbnail, and the next line loads the
        // cover into it. The cast is needed because the getter returns a plain View.
        videoPlayer.setThumbImageView(imageView);
        ImageLoader.from(activity).loadImage(((ImageView) videoPlayer.getThumbImageView()), coverUrl);
        videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(activity, true, true));
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);
        // With a null url the player is left without a source; otherwise it is set up with caching
        // enabled and an empty title.
        if (url != null) {
            videoPlayer.setUp(url, true, "");
        }

    }


}
