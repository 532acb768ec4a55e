/*
 * Plays two tracks from a shared instance: a background player that ignores a request for the path
 * already playing, and a role player that reloads on every call. When a role clip is prepared the
 * background fades to 0.1, and when it completes the bound ImageView's animation is stopped and
 * the background fades back to the volume it was last started with. setBgVolume drives these fades
 * with a CountDownTimer. releaseAll frees both players and clears the shared instance, so
 * getInstance then builds a new one.
 */
package com.velridex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.velridex.client.R;

import java.io.IOException;

/**
 * 场景模式的音效处理
 */
public class SceneMediaManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    /**
     * Created lazily by getInstance and set back to null by releaseAll.
     */
    public static SceneMediaManager sceneMediaManager;
    /**
     * 背景音乐
     */
    public MediaPlayer mBgMediaPlayer;
    /**
     * 角色音效
     */
    public MediaPlayer mRoleMediaPlayer;
    //背景音乐当前播放的路径
    public String mBgCurrentPlayingPath = "";
    //场景音乐的初始音量
    public float initialBgVolume = 1f;
    /**
     * Volume the last completed fade ended on; only setBgVolume's onFinish writes it, while play
     * sets the player's volume without changing it.
     */
    public float currentBgVolume = 1f;
    //调速定时器
    public CountDownTimer volumnTimer;
    //绑定的控件动画
    public ImageView targetView;
    /**
     * Picks the still image stopTargetViewAnim puts back: 1 or 2; any other value leaves the image
     * as it is.
     */
    public int imagetype;

    public SceneMediaManager() {
        creatBgMediaPlayer();
        creatRoleMediaPlayer();
    }

    private void creatBgMediaPlayer() {
        mBgMediaPlayer = new MediaPlayer();
    }

    private void creatRoleMediaPlayer() {
        mRoleMediaPlayer = new MediaPlayer();
    }

    public static SceneMediaManager getInstance() {
        if (sceneMediaManager == null) {
            sceneMediaManager = new SceneMediaManager();
        }
        return sceneMediaManager;
    }

    // type: 1 背景音乐, 2 角色音效
    public void play(int type, String path, boolean isLooping, double volume) {
        // For type 1, a path equal to the current one is ignored, even with a different volume or
        // looping flag; after a failed load or releaseAll the current path is null, so any path
        // loads. Type 2 always resets and reloads the role player. Other types do nothing.
        switch (type) {
            case 1:
                if (null == mBgCurrentPlayingPath || !mBgCurrentPlayingPath.equals(path)) {
                    if (mBgMediaPlayer == null) {
                        creatBgMediaPlayer();
                    }
                    mBgCurrentPlayingPath = path;
                    initMediaPlayer(path, isLooping, mBgMediaPlayer, volume);
                }
                break;
            case 2:
                if (mRoleMediaPlayer == null) {
                    creatRoleMediaPlayer();
                }
                initMediaPlayer(path, isLooping, mRoleMediaPlayer, volume);
                break;
        }
    }


    private void initMediaPlayer(String path, boolean isLooping, MediaPlayer player, double volume) {
        try {
            // reset returns the player to the idle state that setDataSource requires, whether or
            // not it was playing; playback only begins in onPrepared once prepareAsync finishes.
            player.reset();
            player.setDataSource(path);
            player.setLooping(isLooping);
            player.prepareAsync();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setVolume((float) volume, (float) volume);
            if (player == mBgMediaPlayer) {
                // Recorded so onCompletion can return the background to this level after a role
                // clip lowers it.
                initialBgVolume = (float) volume;
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A background path that failed is forgotten, so the next play of it tries again.
            if (player == mBgMediaPlayer) {
                mBgCurrentPlayingPath = null;
            }
        }
    }

    /**
     * 绑定对应的动画view
     */
    public void bindAminView(ImageView targetView, int type) {
        // The previous view gets its still image back first, using the old imagetype, before both
        // fields are replaced.
        stopTargetViewAnim();
        this.targetView = targetView;
        this.imagetype = type;
        if (targetView != null) {
            targetView.setImageResource(R.drawable.anim_scene_record_play);
            AnimationDrawable animationDrawable = (AnimationDrawable) targetView.getDrawable();
            animationDrawable.start();
        }
    }

    /**
     * Afterwards getInstance creates a new manager; this instance's players stay null until play
     * recreates them.
     */
    public void releaseAll() {
        if (null != mBgMediaPlayer) {
            mBgMediaPlayer.reset();
            mBgMediaPlayer.release();
            mBgMediaPlayer = null;
        }
        if (null != mRoleMediaPlayer) {
            mRoleMediaPlayer.reset();
            mRoleMediaPlayer.release();
            mRoleMediaPlayer = null;
        }
        sceneMediaManager = null;
        mBgCurrentPlayingPath = null;
        // Cancelling the timer stops any fade, so no later tick or onFinish touches a player.
        if (volumnTimer != null) {
            volumnTimer.cancel();
            volumnTimer = null;
        }
    }

    /**
     * Only the role player is freed; background playback and its current volume are left as they
     * are.
     */
    public void releaseRoleMedia() {
        if (null != mRoleMediaPlayer) {
            mRoleMediaPlayer.reset();
            mRoleMediaPlayer.release();
            mRoleMediaPlayer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completions of the background player are ignored; only the end of a role clip stops the
        // animation and restores the background level.
        if (mp == mRoleMediaPlayer) {
            stopTargetViewAnim();
            setBgVolume(initialBgVolume);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The background is lowered to 0.1 before the role clip starts; a prepared background
        // player just starts.
        if (mp == mRoleMediaPlayer) {
            setBgVolume(0.1f);
        }
        mp.start();
    }

    /**
     * Fades the background over 500 ms in 50 ms ticks. A fade already running is cancelled.
     * currentBgVolume changes only in onFinish, so a cancelled fade leaves it at the old target,
     * and a call for that target while the fade runs still sets it.
     */
    public void setBgVolume(final float volume) {
        // Returns early without a background player, or when the volume already sits at the target
        // and no fade is running; a running fade is replaced even for the same target.
        if (mBgMediaPlayer == null|| (currentBgVolume == volume && volumnTimer == null)) {
            return;
        }
        if (volumnTimer!=null){
           volumnTimer.cancel();
           volumnTimer = null;
        }
        // Ticks about every 50 ms for 500 ms; onFinish then sets the exact target, since the last
        // tick can stop short of it.
        volumnTimer = new CountDownTimer(500, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Falling from 1.0 to 0.1 with 250 ms left: 0.9 * 0.5 = 0.45, so the volume is 0.1
                // + 0.45 = 0.55.
                float realVolume = Math.abs(volume - currentBgVolume) * (millisUntilFinished * 1.0f / 500);
                // The branch sets the direction: the remaining gap is added above the target when
                // fading down and subtracted below it when fading up, so 0.1 up to 1.0 with 250 ms
                // left gives 1.0 - 0.45 = 0.55.
                if (currentBgVolume > volume) {
                    realVolume = volume + realVolume;
                } else {
                    realVolume = volume - realVolume;
                }
                if (mBgMediaPlayer != null) {
                    mBgMediaPlayer.setVolume(realVolume, realVolume);
                }
            }

            @Override
            public void onFinish() {
                currentBgVolume = volume;
                volumnTimer = null;
                if (mBgMediaPlayer != null) {
                    mBgMediaPlayer.setVolume(volume, volume);
                }
            }
        }.start();

    }

    public void stopTargetViewAnim() {
        // targetView is kept afterwards, so a later call resets the same view again.
        if (targetView != null) {
            switch (imagetype) {
                case 1:
                    targetView.setImageResource(R.drawable.rec3_190916);
                    break;
                case 2:
                    targetView.setImageResource(R.drawable.resheng_190916);
                    break;
            }
        }
    }
}
