/*
 * Standard player that reports start-button taps to an optional listener before running the base
 * start logic.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 普通视频播放器（五十音讲解视频、公开课），点开始按钮时通知 OnClickStartIconListener。
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    private OnClickStartIconListener onClickStartIconListener;

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickStartIconListener(OnClickStartIconListener listener) {
        this.onClickStartIconListener = listener;
    }

    @Override
    protected void clickStartIcon() {
        // The listener runs first. The base call runs whether or not a listener is set.
        if (onClickStartIconListener != null) {
            onClickStartIconListener.onClickStartIcon();
        }
        super.clickStartIcon();
    }

    /**
     * Start-tap callback. It gets no argument and cannot stop the base action.
     */
    public interface OnClickStartIconListener {
        void onClickStartIcon();
    }
}
