/* Stand-in for GSYVideoPlayer (not served here): the player's debug log switch. */
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {

    /** The stand-in writes no debug log, so there is nothing to turn off. */
    public static void disable() {
    }
}
