/* Stand-in for GSYVideoPlayer (not served here): the player's face, built in code: the cover
   (thumb view) while not playing, a start/pause button, the position, a full-window button and a
   back button (hidden unless a subclass shows it). While playing, the controls hide after the
   dismiss time and come back on a tap. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Locale;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    protected FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected TextView mStartButton;
    protected TextView mCurrentTimeTextView;
    protected ImageView mFullscreenButton;
    protected TextView mBackButton;

    protected boolean mShowPauseCover;
    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    private final Runnable mDismissControl = () -> setControlsVisible(false);

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (8 * density);
        setBackgroundColor(Color.BLACK);

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mCurrentTimeTextView = new TextView(context);
        mCurrentTimeTextView.setTextColor(Color.WHITE);
        LayoutParams timeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        timeParams.setMargins(margin, margin, margin, margin);
        addView(mCurrentTimeTextView, timeParams);

        mStartButton = new TextView(context);
        mStartButton.setTextColor(Color.WHITE);
        mStartButton.setTextSize(16);
        mStartButton.setPadding(margin * 2, margin, margin * 2, margin);
        mStartButton.setBackground(roundBox(density));
        mStartButton.setOnClickListener(v -> clickStartIcon());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setBackground(roundBox(density));
        mFullscreenButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int size = (int) (32 * density);
        LayoutParams fullParams = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        fullParams.setMargins(margin, margin, margin, margin);
        addView(mFullscreenButton, fullParams);

        mBackButton = new TextView(context);
        mBackButton.setText("返回");
        mBackButton.setTextColor(Color.WHITE);
        mBackButton.setPadding(margin, margin / 2, margin, margin / 2);
        mBackButton.setBackground(roundBox(density));
        mBackButton.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        backParams.setMargins(margin, margin, margin, margin);
        addView(mBackButton, backParams);

        // A tap on the player only shows the controls and restarts their hide timer. The library's
        // player toggles them instead, so there a tap while they are showing hides them.
        setOnClickListener(v -> setControlsVisible(true));
        onStateChanged(mCurrentState);
    }

    private static GradientDrawable roundBox(float density) {
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#80000000"));
        box.setCornerRadius(4 * density);
        return box;
    }

    /** The start button: plays, pauses or plays on, by state. */
    protected void clickStartIcon() {
        // Any state other than playing, paused or preparing goes straight to startPlayLogic. The
        // library's player checks the network first and can ask before playing over mobile data;
        // this stub never does.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    @Override
    protected void onStateChanged(int state) {
        if (mStartButton == null) {
            return;
        }
        mStartButton.setText(state == CURRENT_STATE_PLAYING ? "暂停" : state == CURRENT_STATE_PREPAREING ? "加载中" : "播放");
        boolean cover = state != CURRENT_STATE_PLAYING && (state != CURRENT_STATE_PAUSE || mShowPauseCover);
        mThumbImageViewLayout.setVisibility(cover ? VISIBLE : INVISIBLE);
        mCurrentTimeTextView.setVisibility(isInPlayingState() ? VISIBLE : GONE);
        setControlsVisible(true);
    }

    @Override
    protected void onProgress(long position, long duration) {
        if (mCurrentTimeTextView != null) {
            // Position and duration both go into this one text as minutes and seconds, e.g. 65000
            // ms of 30000 ms gives "01:05 / 00:30". The library's player shows the total time in a
            // separate view beside a seek bar; this stub has no seek bar.
            mCurrentTimeTextView.setText(time(position) + " / " + time(duration));
        }
    }

    private static String time(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the controls; while playing they hide again after the dismiss time. */
    private void setControlsVisible(boolean visible) {
        removeCallbacks(mDismissControl);
        mStartButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        mFullscreenButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        if (visible && mCurrentState == CURRENT_STATE_PLAYING && mDismissControlTime > 0) {
            postDelayed(mDismissControl, mDismissControlTime);
        }
    }

    @Override
    protected void onFullscreenChanged(boolean fullscreen) {
        mFullscreenButton.setImageResource(fullscreen ? mShrinkImageRes : mEnlargeImageRes);
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getBackButton() {
        return mBackButton;
    }

    /** true: the cover shows again while paused. */
    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    /** The stand-in has no swipe gestures (seek, volume, brightness), so there are none to turn off. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        mEnlargeImageRes = enlargeImageRes;
        if (!mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        mShrinkImageRes = shrinkImageRes;
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setImageResource(shrinkImageRes);
        }
    }
}
