/* Stand-in for GSYVideoPlayer (not served here): screen orientation for a player's activity. The
   stand-in's full window never turns the screen, so going back only undoes a landscape lock. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;

    /**
     * The player argument is ignored and no orientation listener is started here, whereas
     * GSYVideoPlayer's OrientationUtils keeps the player and follows the device's orientation
     * sensor to rotate its activity.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
    }

    /** Back to portrait if the activity was turned to landscape. */
    public void backToProtVideo() {
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** The stand-in follows no orientation sensor, so there is no listener to let go of. */
    public void releaseListener() {
    }
}
