/* Stand-in for GSYVideoPlayer (not served here): the one media that players share. A player that
   starts takes it and the player that had it stops; the activity's lifecycle pauses, resumes and
   releases it, and back leaves a full-window player first. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.util.List;

public class GSYVideoManager {
    private static GSYVideoManager videoManager;

    private GSYVideoView player;
    private boolean pausedByLifecycle;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Options for the core: the stand-in decodes nothing, so no option changes playback. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
    }

    /** Gives the media to this player; the player that had it is released. */
    public void setPlayer(GSYVideoView newPlayer) {
        GSYVideoView old = player;
        player = newPlayer;
        pausedByLifecycle = false;
        if (old != null && old != newPlayer) {
            old.release();
        }
    }

    /** The player no longer holds the media. */
    public void clearPlayer(GSYVideoView oldPlayer) {
        if (player == oldPlayer) {
            player = null;
        }
    }

    public static void releaseAllVideos() {
        GSYVideoView current = instance().player;
        if (current != null) {
            current.release();
        }
    }

    /** Pauses the playing player; onResume plays it again. */
    public static void onPause() {
        GSYVideoManager manager = instance();
        if (manager.player != null && manager.player.isInPlayingState()
                && manager.player.getCurrentState() != GSYVideoView.CURRENT_STATE_PAUSE) {
            manager.player.onVideoPause();
            manager.pausedByLifecycle = true;
        }
    }

    /** Plays on the player that onPause paused (the position is kept, so seek changes nothing). */
    public static void onResume(boolean seek) {
        GSYVideoManager manager = instance();
        if (manager.player != null && manager.pausedByLifecycle) {
            manager.pausedByLifecycle = false;
            manager.player.onVideoResume();
        }
    }

    /** Takes back the player shown full window in this context's activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer full = GSYBaseVideoPlayer.getFullWindowPlayer(context);
        return full != null && full.exitWindowFullscreen();
    }
}
