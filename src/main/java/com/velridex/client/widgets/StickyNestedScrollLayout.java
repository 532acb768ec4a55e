/*
 * Vertical LinearLayout acting as a nested-scroll parent: a vertical drag or fling from a
 * descendant first scrolls this layout itself, between 0 and the navigation child's top plus
 * navOffset, and only the rest reaches the child. onNestedPreScroll handles drags.
 * onNestedPreFling starts an OverScroller whose positions computeScroll applies frame by frame
 * through the clamped scrollTo. Every scroll change tells the listener whether the layout is fully
 * collapsed. The last child is measured again to an exact height so it fills the view once
 * collapsed.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 吸顶布局（竖直 LinearLayout）：最后一个子 View 是内容（ViewPager），倒数第二个是吸顶的导航栏，
 * 之前的都是头部。内容里的列表上滑时先把头部滚走，导航栏停在顶部（再加 navOffset）后列表才滚动；
 * 下拉时列表到顶后头部再展开。
 */
public class StickyNestedScrollLayout extends LinearLayout {

    public interface OnStickyChangeListener {
        Void onStickyChange(boolean isSticky);
    }

    /**
     * Runs the fling of this layout's own scroll; it is stopped whenever a new nested scroll is
     * accepted, so a running fling does not fight the finger.
     */
    private final OverScroller scroller;
    private int navOffset = 0;
    private OnStickyChangeListener onStickyChangeListener;

    public StickyNestedScrollLayout(Context context) {
        this(context, null);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
    }

    /**
     * 导航栏吸顶位置的偏移：负值让导航栏停在距顶部 -offset 处
     */
    public void setNavOffset(int offset) {
        this.navOffset = offset;
        requestLayout();
    }

    /**
     * 每次滚动都会回调，isSticky 表示导航栏是否已吸顶
     */
    public void setOnStickyChangeListener(OnStickyChangeListener listener) {
        this.onStickyChangeListener = listener;
    }

    /**
     * 头部完全展开
     */
    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * 同 isAtTop：头部完全展开
     */
    public boolean isScrolledToTop() {
        return isAtTop();
    }

    /**
     * 头部已完全收起，导航栏吸顶
     */
    public boolean isCollapsed() {
        return getScrollY() >= getMaxScroll();
    }

    private View getNavView() {
        // With fewer than two children there is no navigation view, so the maximum scroll is 0 and
        // the layout cannot scroll.
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 2);
    }

    private int getMaxScroll() {
        View nav = getNavView();
        // Example: nav top at 600 px and navOffset -50 give a maximum scroll of 550, which leaves
        // the nav 50 px below the top. The clamp at 0 keeps a large negative offset from making
        // the range negative.
        return nav == null ? 0 : Math.max(0, nav.getTop() + navOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View nav = getNavView();
        if (nav == null) {
            return;
        }
        // 内容高度 = 本布局高度 - 导航栏高度 - 导航栏距顶部的距离，吸顶后正好铺满
        View content = getChildAt(getChildCount() - 1);
        // Example: layout height 1800, nav height 120 and navOffset -50 give 1630 px for the
        // content, exactly the space under the nav once it sits 50 px from the top.
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight() + navOffset;
        measureChild(content, widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy from drags and each fling frame, goes through this
        // clamp, which keeps scrollY within 0..getMaxScroll().
        super.scrollTo(x, Math.max(0, Math.min(y, getMaxScroll())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onStickyChangeListener != null) {
            onStickyChangeListener.onStickyChange(isCollapsed());
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        scroller.abortAnimation();
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideHeader = dy > 0 && getScrollY() < getMaxScroll();
        // The header only comes back once the target cannot scroll further up, so the inner list
        // reaches its own top first.
        boolean showHeader = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Only the distance actually moved is reported as consumed, so when the clamp stops
            // the scroll part-way the child gets the remainder.
            consumed[1] = getScrollY() - oldScrollY;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean hideHeader = velocityY > 0 && getScrollY() < getMaxScroll();
        boolean showHeader = velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            // The fling is bounded by the same 0..max range as a drag; returning true takes the
            // whole fling away from the child.
            scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, 0, getMaxScroll());
            postInvalidateOnAnimation();
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame applies the scroller's current position and asks for another frame until
            // the scroller reports it has finished.
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
