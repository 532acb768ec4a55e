/*
 * Builds one TextView per title inside a horizontal LinearLayout and keeps its state in step with
 * the attached ViewPager. currentTab drives text styling and auto-scroll, and scrollPosition plus
 * scrollOffset drive the indicator. The pager listener writes scroll state on every scroll frame
 * and writes currentTab when a page is selected. onDraw reads the scroll pair to place a rounded
 * bar under the tabs. Tab clicks go through the pager, so selection styling follows onPageSelected
 * rather than the click. setViewPager must be called before any tab exists.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 可横向滚动的文字标签栏，下方指示条跟随 ViewPager 滑动。
 * 点击标签切换页面：点击新标签回调 onTabSelect，点击当前标签回调 onTabReselect。
 */
public class CustomSlidingTabLayout extends HorizontalScrollView {

    /**
     * Sole child of the scroll view. Its children are the tabs, indexed the same way as the
     * pager's pages.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    /**
     * Page whose tab is styled as selected. Only setViewPager and onPageSelected write it.
     */
    private int currentTab = 0;
    /**
     * The left page of the current scroll, and the fraction moved toward the next page, as
     * reported by onPageScrolled.
     */
    private int scrollPosition = 0;
    private float scrollOffset = 0;

    public CustomSlidingTabLayout(Context context) {
        this(context, null);
    }

    public CustomSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // fillViewport stretches the tab container to at least the view width when the tabs are
        // narrower.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, so this is needed for the indicator to appear.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.parseColor("#ffa200"));
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * 每个标题一个标签，标题按页面顺序排列
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                // A click on the selected tab only reports a reselect. Any other click moves the
                // pager first and reports onTabSelect after setCurrentItem returns.
                if (currentTab != position) {
                    // onPageSelected below moves the selection
                    viewPager.setCurrentItem(position);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                } else if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 toward 1 as the view moves from page position toward
                // position + 1.
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabStyles();
                scrollToCurrentTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Syncs with a pager that may already be on a later page, so the first draw puts the
        // indicator under that tab without waiting for a scroll callback.
        currentTab = scrollPosition = vp.getCurrentItem();
        scrollOffset = 0;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // The selected tab gets the first color and bold. The rest get the second color and
            // normal weight.
            tab.setTextColor(Color.parseColor(selected ? "#333333" : "#999999"));
            tab.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centres the tab: the tab's left edge minus half the leftover width. Example: view
            // 360px and tab 80px at left 400 give 400 - 140 = 260. HorizontalScrollView clamps
            // values past either end.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        // Null when there are no tabs yet or the page has no matching tab, and then nothing is
        // drawn.
        if (tab == null) {
            return;
        }
        // 指示条中心在当前标签与下一标签之间按滑动比例移动
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        // Example: centres 50 and 150 with offset 0.25 give 75. On the last page next is null, so
        // the bar stays under that tab.
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            center += (nextCenter - center) * scrollOffset;
        }
        // The bar is 20dp wide and 3dp tall, with its bottom 2dp above the view's bottom edge and
        // 1.5dp corners.
        float halfWidth = 10 * density;
        float bottom = getHeight() - 2 * density;
        canvas.drawRoundRect(center - halfWidth, bottom - 3 * density, center + halfWidth, bottom,
                1.5f * density, 1.5f * density, indicatorPaint);
    }
}
