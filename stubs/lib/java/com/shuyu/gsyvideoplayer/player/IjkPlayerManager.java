/* Stand-in for GSYVideoPlayer (not served here): the ijkplayer core. Nothing is decoded here. */
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager implements IPlayerManager {

    /** The stand-in has no native core, so there is no log to set a level for. */
    public static void setLogLevel(int logLevel) {
    }
}
