/*
 * Plays audio through one static MediaPlayer that is created lazily and shared by every caller.
 * Each play call resets the player, so starting new audio replaces whatever was loaded before.
 * stopPlayAudio only stops the player, while clearPlayer releases it and clears the field so that
 * getMediaPlayer builds a fresh one.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

/**
 * 全局共用一个 MediaPlayer 播放音频
 */
public class MyMediaPlayerUtil {
    public static final String TAG = "MyMediaPlayerUtil";
    private static MediaPlayer mediaPlayer;

    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // Every player created here is tagged as media playback with speech content.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
        }
        return mediaPlayer;
    }

    /**
     * 异步准备 url 的音频，按 speed 倍速播放；准备好后回调 onPrepared，由调用方 start
     */
    public static void PlayAudioAsync(String url, float speed, MediaPlayer.OnPreparedListener onPrepared,
                                      MediaPlayer.OnCompletionListener onCompletion) {
        MediaPlayer player = getMediaPlayer();
        try {
            // reset puts a used player back into the idle state; setDataSource must not be called
            // on a used player that has not been reset.
            player.reset();
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                // PlaybackParams needs API 23, so on older devices the audio plays at normal speed
                // whatever speed is passed.
                if (speed != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mp.setPlaybackParams(new PlaybackParams().setSpeed(speed));
                }
                // onPrepared must not be null; playback only begins when it calls start.
                onPrepared.onPrepared(mp);
            });
            player.setOnCompletionListener(onCompletion);
            player.prepareAsync();
        } catch (Exception e) {
            // A failure is only logged; neither listener is called, so the caller gets no signal.
            Log.e(TAG, "PlayAudioAsync: " + url, e);
        }
    }

    /**
     * 播放本地文件或网络音频，准备好后直接开始
     */
    public static void PlayAudioMusic(String path, MediaPlayer.OnCompletionListener onCompletion, Context context) {
        MediaPlayer player = getMediaPlayer();
        try {
            player.reset();
            player.setDataSource(context, Uri.parse(path));
            // This method starts playing as soon as preparation finishes, without a caller
            // callback.
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(onCompletion);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "PlayAudioMusic: " + path, e);
        }
    }

    public static void stopPlayAudio() {
        if (mediaPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states, which is caught
                // and logged here; a stopped player is reset by the next play call.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "stopPlayAudio", e);
            }
        }
    }

    /**
     * 释放播放器，下次使用时重新创建
     */
    public static void clearPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
