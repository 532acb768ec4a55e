/*
 * Collects every stroke into one Path that onDraw renders with a single Paint, so changing the
 * color or width restyles existing strokes too, not just new ones. onTouchEvent starts a subpath
 * on down, adds smoothed quadratic segments on move and ends at the lift point. clear resets the
 * path.
 */
package com.velridex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写板：手指划过的笔画记成 Path 画出来，clear() 清空。描红时把字图设为背景。
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The previous touch point, used as the control point of the next quadratic segment.
     */
    private float lastX;
    private float lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        // Width is in raw pixels, not scaled by density.
        paint.setStrokeWidth(10);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPaintWidth(float width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 清除所有笔画
     */
    public void clear() {
        path.reset();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so touches go to the parent instead.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // 单击也留下一个点
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The curve runs from the path's current point, bends toward the last touch and
                // ends halfway to the new one, which rounds corners. Example: last (10,10) and now
                // (20,30) end at (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                // Other actions are consumed without moving lastX/lastY or redrawing.
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
