/* Stand-in for GSYVideoPlayer (not served here): how video frames are scaled. */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;

    /** The stand-in draws no frames, so the scale type changes nothing. */
    public static void setShowType(int type) {
    }
}
