/* Stand-in for GSYVideoPlayer (not served here): chooses the decoding core for new players. */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    /** The stand-in's players decode nothing, so the choice of core changes nothing. */
    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
    }
}
