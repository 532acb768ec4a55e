/*
 * Advances pages on a timer using one Runnable that reposts itself. Attaching schedules it and
 * detaching removes it. A touch down removes it until the finger lifts or the gesture is
 * cancelled, which schedules it again a full interval later.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：显示在窗口上且多于一页时，每 3 秒翻到下一页；手指按住时暂停。
 */
public class AutoViewPager extends ViewPager {

    private static final long INTERVAL = 3000;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing moves, but the runnable keeps reposting, so paging
            // resumes if the adapter grows. ViewPager clamps an index past the end, so the last
            // page stays put instead of wrapping.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1, true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void startAuto() {
        // Removing first keeps at most one callback pending, so repeated attaches or touch-ups do
        // not shorten the interval.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAuto();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(nextPage);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startAuto();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
