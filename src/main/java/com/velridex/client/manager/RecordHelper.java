/*
 * start() spawns a thread with its own stop flag and also publishes that flag in recording, so
 * stop() can end it. The result is posted through mainHandler, where the released flag is checked
 * before the listener is called. play() and stopPlay() manage a single AudioTrack, replacing any
 * earlier one.
 */
package com.velridex.client.manager;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 配音录音：麦克风录 16 位单声道 PCM（RecordUtils 按此读取），在子线程录，录完在主线程回调；录好的 PCM 用 AudioTrack 播放
 */
public class RecordHelper {
    /**
     * 与去人声的背景音一致，混音时逐采样相加
     */
    public static final int SAMPLE_RATE = 8000;

    public interface OnRecordFinishListener {
        void onRecordFinish(byte[] pcm);
    }

    /**
     * Holds the stop flag of the most recent start(). Since each session gets its own flag, stop()
     * only ends the latest recording.
     */
    public AtomicBoolean recording = new AtomicBoolean();
    /**
     * release 之后不再回调
     */
    public boolean released;
    public AudioTrack audioTrack;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始录音，录满 maxBytes 或 stop() 时结束
     */
    public void start(int maxBytes, OnRecordFinishListener listener) {
        AtomicBoolean running = new AtomicBoolean(true);
        recording = running;
        new Thread(() -> {
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            byte[] buffer = new byte[bufferSize];
            audioRecord.startRecording();
            // If maxBytes is zero or less the loop never runs, and the listener receives an empty
            // array.
            while (running.get() && pcm.size() < maxBytes) {
                // Reads at most the bytes still allowed, so the total never exceeds maxBytes. For
                // example, maxBytes 16000 is one second: 8000 samples of 2 bytes each.
                int read = audioRecord.read(buffer, 0, Math.min(buffer.length, maxBytes - pcm.size()));
                // A zero or negative count, which is how AudioRecord reports errors, ends the
                // session early; the bytes captured so far are still delivered.
                if (read <= 0) {
                    break;
                }
                pcm.write(buffer, 0, read);
            }
            audioRecord.stop();
            audioRecord.release();
            mainHandler.post(() -> {
                // Checked on the main thread at delivery time, so a release() before the posted
                // task runs drops the result.
                if (!released) {
                    listener.onRecordFinish(pcm.toByteArray());
                }
            });
        }, "RecordHelper").start();
    }

    public void stop() {
        recording.set(false);
    }

    public void play(byte[] pcm) {
        stopPlay();
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length, 2), AudioTrack.MODE_STATIC);
        audioTrack.write(pcm, 0, pcm.length);
        audioTrack.play();
    }

    public void stopPlay() {
        if (audioTrack != null) {
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void release() {
        // Set before stopping, so a callback the recording thread posts afterwards is ignored.
        released = true;
        stop();
        stopPlay();
    }
}
