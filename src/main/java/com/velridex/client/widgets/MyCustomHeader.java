/*
 * Pull-to-refresh header whose only content is a status TextView. PtrFrameLayout drives it through
 * the PtrUIHandler callbacks, and each callback sets the label for its phase. It must be
 * registered both as the header view and as a UI handler; otherwise it shows, but its text never
 * changes.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：按下拉、松开、刷新中、刷新完成显示对应文字。
 * 用法：setHeaderView(header) 并 addPtrUIHandler(header)。
 */
public class MyCustomHeader extends FrameLayout implements PtrUIHandler {

    private final TextView tvState;

    public MyCustomHeader(Context context) {
        this(context, null);
    }

    public MyCustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 15dp vertical padding on the label sets the header's height.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setTextColor(Color.parseColor("#999999"));
        tvState.setGravity(Gravity.CENTER);
        tvState.setPadding(0, padding, 0, padding);
        tvState.setText("下拉刷新");
        addView(tvState, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // Reset and prepare both restore the first prompt, so each new pull starts from the same
        // text.
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        tvState.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        tvState.setText("正在刷新...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        tvState.setText("刷新完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Updates only while the user is still dragging in the prepare state, so the refreshing
        // and complete texts set by other callbacks are not overwritten.
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE || !isUnderTouch) {
            return;
        }
        // Flips between the release prompt and the pull prompt each time the drag crosses the
        // refresh offset, in either direction.
        tvState.setText(ptrIndicator.isOverOffsetToRefresh() ? "松开立即刷新" : "下拉刷新");
    }
}
