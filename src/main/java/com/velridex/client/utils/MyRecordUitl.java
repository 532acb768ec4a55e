/*
 * Records microphone audio as AAC in an MPEG-4 container, with one recorder at a time held in
 * static fields. startRecord first finishes any running recording, then writes to
 * record/record_<millis>.m4a under the app cache dir. stopRecord hands back the file path and adds
 * it to recordedFiles, and clearRecord deletes every file collected since the last clear.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 麦克风录音（AAC，.m4a），录好的文件可直接用 MyMediaPlayerUtil 播放
 */
public class MyRecordUitl {
    public static final String TAG = "MyRecordUitl";
    private static MediaRecorder recorder;
    private static String recordingPath = "";
    private static final List<String> recordedFiles = new ArrayList<>();

    public static void startRecord(Activity activity) {
        // An earlier recording is finished and kept before the new one starts.
        stopRecord();
        File dir = new File(activity.getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getPath();
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // recorder and recordingPath are set only after start succeeds, so after a failure
            // stopRecord returns "".
            recorder = mediaRecorder;
            recordingPath = path;
        } catch (Exception e) {
            Log.e(TAG, "startRecord", e);
            // On failure the recorder is released here, because it was never stored in a field.
            mediaRecorder.release();
        }
    }

    /**
     * 结束录音，返回录音文件路径；没有在录或录音失败时返回 ""
     */
    public static String stopRecord() {
        if (recorder == null) {
            return "";
        }
        String path = recordingPath;
        try {
            recorder.stop();
            // Only recordings that stop cleanly are tracked for clearRecord; failed files are
            // deleted right away.
            recordedFiles.add(path);
        } catch (RuntimeException e) {
            // 录音时间过短时 stop 会失败，文件不可用
            Log.e(TAG, "stopRecord", e);
            new File(path).delete();
            path = "";
        } finally {
            // The recorder is released and the state cleared whether or not stop succeeded, so the
            // next startRecord begins from scratch.
            recorder.release();
            recorder = null;
            recordingPath = "";
        }
        return path;
    }

    /**
     * 停止录音并删除本次录下的文件
     */
    public static void clearRecord() {
        stopRecord();
        // This deletes every file recorded since the last clear, not just the latest one.
        for (String path : recordedFiles) {
            new File(path).delete();
        }
        recordedFiles.clear();
    }
}
