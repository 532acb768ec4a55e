/* Stand-in for GSYVideoPlayer (not served here): a player's source and play state. Nothing is
   decoded: a started source is ready at once and its position runs on a main-looper clock for a
   nominal duration, then completes (or starts over when looping). Subclasses show the state in
   onStateChanged and the position in onProgress. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** Nothing is decoded, so every source lasts this long (ms). */
    public static final int NOMINAL_DURATION = 30000;
    private static final int TICK = 500;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected boolean mLooping;
    protected long mCurrentPosition;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTicker = this::tick;
    private long mLastTick;

    public GSYVideoView(Context context) {
        super(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The manager whose media this player uses. */
    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /**
     * Sets the source (nothing is cached, no title is shown); false (and nothing changes) while
     * this same source is playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (url != null && url.equals(mUrl) && isInPlayingState()) {
            return false;
        }
        release();
        mUrl = url;
        return true;
    }

    /** Plays the source from the start, taking the media from any other player. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        getGSYVideoManager().setPlayer(this);
        mHandler.removeCallbacksAndMessages(null);
        mCurrentPosition = 0;
        setState(CURRENT_STATE_PREPAREING);
        mHandler.post(this::onPrepared);
    }

    protected void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        setState(CURRENT_STATE_PLAYING);
        startClock();
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            mHandler.removeCallbacksAndMessages(null);
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().setPlayer(this);
            setState(CURRENT_STATE_PLAYING);
            startClock();
        }
    }

    /** Stops and goes back to the not-started state, keeping the source. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        getGSYVideoManager().clearPlayer(this);
        mCurrentPosition = 0;
        setState(CURRENT_STATE_NORMAL);
    }

    /** Moves the position (ms) of a source that is started or paused. */
    public void seekTo(long position) {
        if (isInPlayingState()) {
            mCurrentPosition = position;
            mLastTick = SystemClock.uptimeMillis();
            onProgress(mCurrentPosition, NOMINAL_DURATION);
        }
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** Which list and row this player belongs to; the stand-in keeps no list of players. */
    public void setPlayTag(String playTag) {
    }

    public void setPlayPosition(int playPosition) {
    }

    private void startClock() {
        mLastTick = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTicker);
        mHandler.postDelayed(mTicker, TICK);
    }

    private void tick() {
        long now = SystemClock.uptimeMillis();
        mCurrentPosition += now - mLastTick;
        mLastTick = now;
        if (mCurrentPosition >= NOMINAL_DURATION) {
            if (!mLooping) {
                mCurrentPosition = NOMINAL_DURATION;
                getGSYVideoManager().clearPlayer(this);
                setState(CURRENT_STATE_AUTO_COMPLETE);
                return;
            }
            mCurrentPosition %= NOMINAL_DURATION;
        }
        onProgress(mCurrentPosition, NOMINAL_DURATION);
        mHandler.postDelayed(mTicker, TICK);
    }

    private void setState(int state) {
        mCurrentState = state;
        onStateChanged(state);
        onProgress(mCurrentPosition, NOMINAL_DURATION);
    }

    protected void onStateChanged(int state) {
    }

    protected void onProgress(long position, long duration) {
    }
}
