/* Stand-in for GSYVideoPlayer (not served here): the kind of decoding core a player uses. */
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
