/*
 * Draws one animated overlay over the image: either a white wash or a border stroked around the
 * view. Every public start method goes through startEffect, which cancels any running animator,
 * records which effect to draw and animates effectValue through the given keyframes. onDraw reads
 * effect and effectValue on each frame. finishAction cancels the animator and clears the effect,
 * detaching only cancels, and isActionFinished reports whether an animator is still started.
 */
package com.velridex.client.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 情景学习中的角色图片，在图片上画效果：渐变遮罩、描边、静态描边、推荐闪烁和提示动画。
 * 时间参数都以秒为单位；强度为 0~1 的不透明度。同一时刻只有一个效果。
 */
public class AlphaBlurView extends AppCompatImageView {

    /**
     * Effect kinds read by onDraw. Only one is active at a time, so a new start replaces the
     * previous overlay.
     */
    private static final int EFFECT_NONE = 0;
    private static final int EFFECT_GRADIENT = 1;
    private static final int EFFECT_STROKE = 2;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int effect = EFFECT_NONE;
    /**
     * Current overlay opacity. onDraw clamps it to 0..1 before turning it into an alpha.
     */
    private float effectValue = 0;
    private ValueAnimator animator;

    public AlphaBlurView(Context context) {
        this(context, null);
    }

    public AlphaBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 3dp in pixels, e.g. 9px at density 3.
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        strokePaint.setColor(Color.parseColor("#ffa200"));
    }

    /**
     * 当前效果是否已结束（没有效果也算结束）
     */
    public boolean isActionFinished() {
        // A delayed effect counts as unfinished, because isStarted is true from start() on,
        // through the start delay, until the animation ends or is cancelled.
        return animator == null || !animator.isStarted();
    }

    /**
     * 新动作 actionId 开始前调用：停止当前效果并清除
     */
    public void finishAction(int actionId) {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference makes isActionFinished true straight away.
            animator = null;
        }
        // Resetting effect hides the overlay on the next draw, whatever effectValue holds.
        effect = EFFECT_NONE;
        invalidate();
    }

    /**
     * 提示动画：描边淡入再淡出一次
     */
    public void startTipAnim(double animTime, double animDelayTime) {
        // Keyframes 0, 1, 0 fade the border in over the first half of animTime and out over the
        // second half.
        startEffect(EFFECT_STROKE, animTime, animDelayTime, 0f, 1f, 0f);
    }

    /**
     * 渐变：白色遮罩的不透明度从 strength 变到 endStrength
     */
    public void startGradientFilter(double filterTime, float strength, double filterDelayTime, float endStrength) {
        // The wash opacity moves linearly from strength to endStrength after filterDelayTime
        // seconds.
        startEffect(EFFECT_GRADIENT, filterTime, filterDelayTime, strength, endStrength);
    }

    /**
     * 描边：描边淡入后保持
     */
    public void startStrokeFilter(double filterTime, double filterDelayTime) {
        // Two keyframes leave effectValue at 1 when the animation ends, so the border stays until
        // finishAction or another effect.
        startEffect(EFFECT_STROKE, filterTime, filterDelayTime, 0f, 1f);
    }

    /**
     * 静态描边：描边不透明度从 strength 变到 endStrength
     */
    public void startStaticStrokeFilter(double filterTime, float strength, double filterDelayTime, float endStrength) {
        startEffect(EFFECT_STROKE, filterTime, filterDelayTime, strength, endStrength);
    }

    /**
     * 推荐：描边闪一下，最亮为 strength
     */
    public void startRecommendFilter(double filterTime, float strength, double filterDelayTime) {
        // The border peaks at strength halfway through filterTime and ends invisible.
        startEffect(EFFECT_STROKE, filterTime, filterDelayTime, 0f, strength, 0f);
    }

    /**
     * Seconds are turned into milliseconds by truncation, e.g. 0.25 s becomes 250 ms and 0.0005 s
     * becomes 0.
     */
    private void startEffect(int newEffect, double time, double delay, float... values) {
        if (animator != null) {
            // Cancelling first stops the old animator's listener from writing effectValue once the
            // new effect is set.
            animator.cancel();
        }
        effect = newEffect;
        // Seeding with the first keyframe shows the overlay at its starting opacity during the
        // start delay, before any update arrives.
        effectValue = values[0];
        animator = ValueAnimator.ofFloat(values);
        animator.setDuration((long) (time * 1000));
        animator.setStartDelay((long) (delay * 1000));
        animator.addUpdateListener(animation -> {
            effectValue = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops update callbacks, so a detached view is not invalidated. The effect
            // field and the animator reference are kept.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: effectValue 0.4 gives alpha 102. Values outside 0..1 are clamped first.
        int alpha = (int) (255 * Math.max(0f, Math.min(1f, effectValue)));
        if (effect == EFFECT_GRADIENT) {
            canvas.drawColor(Color.argb(alpha, 255, 255, 255));
        } else if (effect == EFFECT_STROKE) {
            strokePaint.setAlpha(alpha);
            // A stroke is centred on the rectangle edge, so insetting by half its width keeps the
            // whole line inside the view.
            float inset = strokePaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, strokePaint);
        }
    }
}
