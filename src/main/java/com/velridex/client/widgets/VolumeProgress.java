/*
 * Horizontal slider for a value from 0 to 100, drawn as a track, a filled part up to the thumb and
 * a round thumb. Code sets the value through setCurrentValue, which clamps it and redraws without
 * notifying anyone. Touch sets it too: each down, move and up maps the finger's x to a value and
 * calls the listener only when that value changes. The track ends are inset by the thumb radius,
 * so at 0 and 100 the thumb stays inside the padding.
 */
package com.velridex.client.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音量条：0~100 的横向进度，手指按住拖动改变数值，每次变化回调 OnVolumeChooseLinstener。
 */
public class VolumeProgress extends View {

    public interface OnVolumeChooseLinstener {
        void onVolumeChoose(int volume);
    }

    private static final int MAX_VALUE = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int currentValue = 0;
    private OnVolumeChooseLinstener onVolumeChooseLinstener;

    public VolumeProgress(Context context) {
        this(context, null);
    }

    public VolumeProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        // Round caps extend each line by half the stroke width past its ends.
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#ffa200"));
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.parseColor("#ff7a00"));
    }

    public void setCurrentValue(int value) {
        currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    public void setOnVolumeChooseLinstener(OnVolumeChooseLinstener linstener) {
        this.onVolumeChooseLinstener = linstener;
    }

    private float thumbRadius() {
        // Thumb radius in pixels (8 dp); it sets both the measured height and the inset of the
        // track ends.
        return 8 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (thumbRadius() * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Width takes what the parent offers; only the height comes from the thumb size plus
        // vertical padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: left 20, right 220 and value 25 put the thumb at 20 + 200 * 25 / 100 = 70.
        float thumbX = left + (right - left) * currentValue / MAX_VALUE;
        canvas.drawLine(left, centerY, right, centerY, trackPaint);
        canvas.drawLine(left, centerY, thumbX, centerY, progressPaint);
        canvas.drawCircle(thumbX, centerY, thumbRadius(), thumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as a scrolling container from taking the gesture during the
                // drag. There is no break here, so the down position is also applied at once.
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float left = getPaddingLeft() + thumbRadius();
                float right = getWidth() - getPaddingRight() - thumbRadius();
                // Inverse of the thumb mapping: with left 20 and right 220, x = 120 gives
                // round(100 * 100 / 200) = 50. The divisor is at least 1, so a view narrower than
                // two thumb radii neither divides by zero nor flips the sign.
                int value = Math.round((event.getX() - left) * MAX_VALUE / Math.max(1f, right - left));
                value = Math.max(0, Math.min(MAX_VALUE, value));
                // Unchanged values skip both the redraw and the callback, so moves within the same
                // step report nothing.
                if (value != currentValue) {
                    currentValue = value;
                    invalidate();
                    if (onVolumeChooseLinstener != null) {
                        onVolumeChooseLinstener.onVolumeChoose(currentValue);
                    }
                }
                return true;
            default:
                // Other actions are consumed too, so the view keeps getting the rest of the
                // gesture.
                return true;
        }
    }
}
