/*
 * LinearLayout that builds a single full-width title TextView in code (16sp, bold, at most two
 * lines) and exposes setText to change it.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 配音详情头部的标题栏，setText 显示视频标题。
 */
public class DubHeadLayout extends LinearLayout {

    private final TextView tvTitle;

    public DubHeadLayout(Context context) {
        this(context, null);
    }

    public DubHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvTitle.setMaxLines(2);
        // Match_parent width makes long titles wrap inside the layout instead of widening it.
        // Lines past the second are cut off.
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        tvTitle.setText(text);
    }
}
