/*
 * ViewPager whose touch handling is gated by a flag that starts false. While the flag is off,
 * neither intercept nor touch events reach ViewPager's drag logic, so children keep their touches
 * and pages change only through setCurrentItem.
 */
package com.velridex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止手势滑动的 ViewPager。默认不能滑动，翻页只靠 setCurrentItem；
 * 需要滑动的页面调用 setPagingEnabled(true)。
 */
public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off, the short-circuit skips ViewPager's intercept entirely, so it never
        // starts tracking a drag.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
