/*
 * Static helpers that drive scene playback. performAction and playAnimatedAction build an
 * AnimationSet from numeric action and filter ids, playSceneAction and playRoleMedia route role
 * audio through SceneMediaManager, and playFeedback adds a wobble or vibration. Delayed audio,
 * vibrations and deferred view removals all go through the shared handler, so reset() and
 * cancelPending() can drop them in one call. currentGroupId makes playSceneAction start audio only
 * when the group changes. Times arrive in seconds and are multiplied by 1000 into milliseconds.
 */
package com.velridex.client.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.velridex.client.utils.SceneMediaManager;
import com.velridex.client.widgets.AlphaBlurView;

public class SceneLearingActionHelper {

    /**
     * Last group whose audio playSceneAction started; -1 means none, so the first call plays for
     * any group id other than -1.
     */
    public static int currentGroupId = -1;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that first
     * initializes this class.
     */
    public static Handler handler = new Handler();

    /**
     * Ids 2 and 9 to 13 are the actions that take the view off screen: 2 removes it at once, 9 to
     * 12 slide it out and 13 fades it out.
     */
    public static boolean isInteractiveAction(int actionId) {
        return actionId == 2
                || actionId == 9
                || actionId == 10
                || actionId == 11
                || actionId == 12
                || actionId == 13;
    }

    /**
     * Accepts exactly the same ids as isInteractiveAction.
     */
    public static boolean isHighlightAction(int actionId) {
        return actionId == 2
                || actionId == 9
                || actionId == 10
                || actionId == 11
                || actionId == 12
                || actionId == 13;
    }

    public static boolean isSpecialAction(int actionId) {
        return actionId == 3 || actionId == 5;
    }

    public static boolean isPlayAction(int actionId) {
        return actionId == 1 || actionId == 4;
    }

    /**
     * performAction uses this to decide which actions remove the view when their animation ends.
     */
    public static boolean isVisibleAction(int actionId) {
        return isInteractiveAction(actionId);
    }

    public static void performAction(View view, int actionId,
                                     double animTime, double animDelayTime,
                                     int filterId,
                                     double filterTime,
                                     double filterDelayTime, float filterStrength) {
        if (view == null) {
            return;
        }
        // The old animation's listener is detached first, so its end callback cannot hide or
        // remove the view after the new action starts.
        if (view.getAnimation() != null) {
            view.getAnimation().setAnimationListener(null);
            if (view instanceof AlphaBlurView) {
                AlphaBlurView blurView = (AlphaBlurView) view;
                if (blurView.isActionFinished()) {

                } else {
                    blurView.finishAction(actionId);
                }
            }
        }
        view.clearAnimation();
        // false lets each child keep its own interpolator, so a shake added by filter 3 keeps its
        // cycle interpolator next to a slide or fade.
        AnimationSet set = new AnimationSet(false);
        switch (actionId) {
            case 7:
                // Fade-in is skipped for a view that is already visible, so re-running action 7
                // does not flash it from transparent.
                if (view.getVisibility() == View.VISIBLE) {
                    break;
                }
                set.addAnimation(createFadeInAnimation(view, animTime, animDelayTime));
                break;
            case 13:
                set.addAnimation(createFadeOutAnimation(view, animTime, animDelayTime));
                break;
            case 2:
                // Action 2 adds no animation; the view is hidden now and detached on a later
                // handler turn.
                view.setVisibility(View.GONE);
                removeView(view);
                break;
            case 8:
                if (view instanceof AlphaBlurView) {
                    AlphaBlurView blurView = (AlphaBlurView) view;
                    blurView.startTipAnim(animTime, animDelayTime);
                }
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
            case 12:
                // createSlideAnimation also makes the view VISIBLE here, before the slide starts.
                set.addAnimation(createSlideAnimation(view, actionId, animTime, animDelayTime));
                break;
            default:
        }
        // Filters run alongside the action. Only id 3 adds to the same AnimationSet. Ids 1, 2, 4
        // and 6 are handed to an AlphaBlurView and do nothing on other views, and any other id is
        // ignored.
        switch (filterId) {
            case 1:
                if (view instanceof AlphaBlurView) {
                    AlphaBlurView blurView = (AlphaBlurView) view;
                    blurView.startGradientFilter(filterTime, filterStrength, filterDelayTime, 0.0f);
                }
                break;
            case 3:
                set.addAnimation(createShakeAnimation(view, filterTime, filterDelayTime));
                break;
            case 2:
                if (view instanceof AlphaBlurView) {
                    AlphaBlurView blurView = (AlphaBlurView) view;
                    blurView.startStrokeFilter(filterTime, filterDelayTime);
                }
                break;
            case 4:
                if (view instanceof AlphaBlurView) {
                    AlphaBlurView blurView = (AlphaBlurView) view;
                    blurView.startStaticStrokeFilter(filterTime, filterStrength, filterDelayTime, 0.0f);
                }
                break;
            case 6:
                if (view instanceof AlphaBlurView) {
                    AlphaBlurView blurView = (AlphaBlurView) view;
                    blurView.startRecommendFilter(filterTime, filterStrength, filterDelayTime);
                }
                break;
            default:
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fires when the whole set ends, including an added shake, and takes off-screen
                // actions out of the layout. For id 2 the view was already queued for removal, and
                // the second removal finds no parent.
                if (isVisibleAction(actionId)) {
                    hideView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the end state of every child, so a slid-out or faded view stays where the
        // animation left it until hideView removes it.
        set.setFillAfter(true);
        // An empty set is never started, so action 2, action 8 and unknown ids without a shake
        // filter never reach the end listener.
        if (!set.getAnimations().isEmpty()) {
            view.startAnimation(set);
        }
    }

    /**
     * Type 3 is queued on the shared handler, where 1.5 s becomes a 1500 ms delay, so reset() or
     * cancelPending() can still drop it before it plays. Other type values do nothing.
     */
    public static void playRoleMedia(int type, int role, String audioFilePath, double animDelayTime, double volume) {
        switch (type) {
            case 1:
                SceneMediaManager.getInstance().play(role, audioFilePath, true, volume);
                break;
            case 2:
                SceneMediaManager.getInstance().play(role, audioFilePath, false, volume);
                break;
            case 3://延时自动播放
                handler.postDelayed(() -> {
                    SceneMediaManager.getInstance().play(role, audioFilePath, false, volume);
                }, (long) (animDelayTime * 1000));
                break;
            case 4:
                SceneMediaManager.getInstance().releaseRoleMedia();
                break;
        }
    }

    /**
     * Hiding here means removal: the view is set GONE and detached from its parent, not just made
     * invisible.
     */
    public static void hideView(View view) {
        removeView(view);
    }

    public static void rotateView(final View view, double filterTime, double filterDelayTime) {
        if (view != null) {
            view.clearAnimation();
        }
        // Rotates about the view's center between -1 and +1 degree, because the cycle interpolator
        // swings the 0 to 1 range through a sine. filterTime * 15 gives 15 swings per second, so
        // 0.4 s yields 6.
        Animation shakeAnimation = new RotateAnimation(0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakeAnimation.setInterpolator(new CycleInterpolator((float) (filterTime * 15)));
        shakeAnimation.setDuration((long) (filterTime * 1000));
        shakeAnimation.setStartOffset((long) (filterDelayTime * 1000));
        if (view != null) {
            view.startAnimation(shakeAnimation);
        }
    }

    public static void vibrate(double filterTime, Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);// 获取系统震动服务
        vibrator.vibrate((long) (filterTime * 1000));// 需要权限<uses-permission android:name="android.permission.VIBRATE"/>
    }

    public static void cancelVibration(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }

    public static Animation createShakeAnimation(View view, double animDuration, double startOffset) {
        view.clearAnimation();
        // Offsets are in pixels, not fractions. The cycle interpolator makes X swing between -5
        // and +5 px while Y stays at 0, with 15 cycles per second of duration as in rotateView.
        Animation shakeAnimation = new TranslateAnimation(0, -5, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator((float) (animDuration * 15)));
        shakeAnimation.setDuration((long) (animDuration * 1000));
        shakeAnimation.setStartOffset((long) (startOffset * 1000));
        return shakeAnimation;
    }


    /**
     * Returns null for any type outside 3 to 6 and 9 to 12, and in that case leaves the view's
     * visibility untouched.
     */
    public static Animation createSlideAnimation(View view, int type, double animDuration, double startOffset) {
        Animation anim = null;
        if (view != null) {
            view.clearAnimation();
        }
        // 3-6 从外侧滑入，9-12 滑出
        switch (type) {
            case 5:
                // RELATIVE_TO_PARENT values are multiples of the parent's size. Here Y starts one
                // parent height above, for example -1920 px in a 1920 px tall parent, and ends at
                // the view's own position.
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        -1f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break;
            case 6:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        1f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break; //fromYValue
            case 3:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break;
            case 4:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break;

            case 12:
                // Slide-outs start at the view's position and end one parent size away: 12 down,
                // 11 up, 9 left and 10 right.
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 1f);
                break;
            case 11:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, -1f);
                break;
            case 9:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break;
            case 10:
                anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                        Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT,
                        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                break;

        }

        if (anim != null) {
            if (view != null) {
                // A slide-in needs the view VISIBLE to be seen. For slide-outs this also undoes an
                // earlier GONE, so the exit shows.
                view.setVisibility(View.VISIBLE);
            }
            // Seconds become milliseconds with truncation, so 0.25 becomes 250 and 0.0005 becomes
            // 0.
            anim.setDuration((long) (animDuration * 1000));
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            anim.setStartOffset((long) (startOffset * 1000));
        }

        return anim;
    }

    public static Animation createFadeInAnimation(View view, double animDuration, double startOffset) {
        if (view != null) {
            view.clearAnimation();
        }
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setFillAfter(true);
        animation.setDuration((long) (animDuration * 1000));
        animation.setStartOffset((long) (startOffset * 1000));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public static Animation createFadeOutAnimation(View view, double animDuration, double startOffset) {
        if (view != null) {
            view.clearAnimation();
        }
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setFillAfter(true);
        animation.setDuration((long) (animDuration * 1000));
        animation.setStartOffset((long) (startOffset * 1000));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @SuppressLint("ResourceType")
            @Override
            public void onAnimationEnd(Animation animation) {
                if (view != null) {
                    // Ends GONE so the faded view stops taking layout space.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return animation;
    }

    public static void playSceneAction(int type,
                                       int role,
                                       int groupId,
                                       final String audioFilePath,
                                       View view, double animDelayTime, double volume) {
        // Audio starts only when groupId differs from the last one. For example, calls for groups
        // 5, 5, 6 play on the first and third, while the click listener below replays regardless.
        if (currentGroupId != groupId) {
            if (view instanceof ImageView) {
                SceneMediaManager.getInstance().stopTargetViewAnim();
                if (role == 2) {
                    SceneMediaManager.getInstance().bindAminView((ImageView) view, 2);
                }
            }
            playRoleMedia(type, role, audioFilePath, animDelayTime, volume);
            // Recorded after playing, so repeated calls for the same group go straight to the
            // listener setup.
            currentGroupId = groupId;
        }
        if (view != null) {
            // Each call replaces the click listener, and a tap replays the same file as type 2
            // with no delay.
            view.setOnClickListener(v -> {
                if (view instanceof ImageView) {
                    SceneMediaManager.getInstance().bindAminView((ImageView) view, 2);
                }
                playRoleMedia(2, role, audioFilePath, 0, volume);
            });
        }
    }

    public static void reset(Context context) {
        currentGroupId = -1;
        SceneMediaManager.getInstance().releaseAll();
        // Passing null removes every queued task. That includes delayed audio, pending vibrations
        // and detachments queued by removeView, whose views then stay attached but GONE.
        handler.removeCallbacksAndMessages(null);
        cancelVibration(context);
    }

    /**
     * Like reset, but keeps currentGroupId and the playing media, dropping only queued work and
     * vibration.
     */
    public static void cancelPending(Context context) {
        handler.removeCallbacksAndMessages(null);
        cancelVibration(context);
    }

    public static void playAnimatedAction(int type, View view, double animDuration,
                                          double animDelayTime, OnActionAnimStartListener l) {
        if (view != null) {
            if (view.getAnimation() != null) {
                view.getAnimation().setAnimationListener(null);
            }
            view.clearAnimation();
        }
        AnimationSet set = new AnimationSet(false);
        // Only four types are mapped: 1 to slide 3 (in from the left), 4 to slide 4 (in from the
        // right), 3 to slide 9 (out to the left) and 5 to slide 10 (out to the right). Other types
        // leave the set empty, so it is never started and l is never called.
        switch (type) {
            case 1:
                set.addAnimation(createSlideAnimation(view,
                        3, animDuration, animDelayTime));
                break;
            case 4:
                set.addAnimation(createSlideAnimation(view,
                        4, animDuration, animDelayTime));
                break;
            case 3:
                set.addAnimation(createSlideAnimation(view,
                        9, animDuration, animDelayTime));
                break;
            case 5:
                set.addAnimation(createSlideAnimation(view,
                        10, animDuration, animDelayTime));
                break;
        }
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (l != null) {
                    l.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The two exit types take the view out of the layout once it has slid away.
                if (type == 3 || type == 5) {
                    hideView(view);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        set.setFillAfter(true);
        if (view != null && !set.getAnimations().isEmpty()) {
            view.startAnimation(set);
        }
    }

    public static void playFeedback(View view, Context context, int type, double animDuration, double animDelayTime) {
        switch (type) {
            case 1:
                rotateView(view, animDuration, animDelayTime);
                break;
            case 2:
                // Type 2 waits animDelayTime seconds on the shared handler, while type 1 relies on
                // the animation's own start offset; other types do nothing.
                handler.postDelayed(() -> {
                    vibrate(animDuration, context);
                }, (long) (animDelayTime * 1000));
                break;
        }
    }

    public static void removeView(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
        // Detaching is posted rather than done inline, so the parent is not changed while the
        // current call, such as an animation end callback, is still running. The view is already
        // GONE in the meantime.
        handler.post(() -> {
            // Read when the task runs, so a view detached elsewhere in the meantime is skipped.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        });
    }


    /**
     * Called from the set's onAnimationStart in playAnimatedAction.
     */
    public interface OnActionAnimStartListener {
        void onStart();
    }
}
