/*
 * Draws one dot per ViewPager page and paints the selected page's dot with a second paint.
 * setViewPager reads the page count and current item once. A page-change listener then keeps
 * current up to date and redraws. The measured size is the width of the dot row and one dot's
 * height, plus padding, and onDraw centres the row horizontally in whatever width the view gets.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页指示器：ViewPager 每页一个圆点，当前页的点高亮，随翻页更新。
 */
public class SplashIndicatorView extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius and centre-to-centre spacing in pixels, fixed at construction from the display
     * density; at density 2 they are 8 and 28 px.
     */
    private final float radius;
    private final float spacing;
    private int count = 0;
    private int current = 0;

    public SplashIndicatorView(Context context) {
        this(context, null);
    }

    public SplashIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 14 * density;
        normalPaint.setColor(Color.parseColor("#66ffffff"));
        selectedPaint.setColor(Color.parseColor("#ffa200"));
    }

    /**
     * 在 ViewPager 设置好 adapter 之后调用
     */
    public void setViewPager(ViewPager viewPager) {
        // A ViewPager with no adapter gives zero dots, and onDraw then draws nothing.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        // requestLayout is needed because the measured width depends on count; invalidate alone
        // would keep the old size.
        requestLayout();
        invalidate();
    }

    /**
     * 圆点所占宽度，spacing 为相邻圆心距离
     */
    private float dotsWidth() {
        // Example: 5 dots, radius 8 and spacing 28 give 16 + 4 * 28 = 128 px, from the left edge
        // of the first dot to the right edge of the last.
        return count == 0 ? 0 : 2 * radius + (count - 1) * spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) dotsWidth() + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // startX is the first dot's centre: the free width is split evenly on both sides and one
        // radius is added. Padding is not used here, only the full view width.
        float startX = (getWidth() - dotsWidth()) / 2 + radius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * spacing, centerY, radius, i == current ? selectedPaint : normalPaint);
        }
    }
}
