/*
 * Writes log lines to logcat; printJson pretty-prints JSON with an indent of 4 and logs it one
 * line at a time.
 */
package com.velridex.client.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 缩进后逐行打印 JSON，header 打在最前
     */
    public static void printJson(String tag, String json, String header) {
        String message;
        try {
            // A null json becomes "", which logs a single empty line.
            String trimmed = json == null ? "" : json.trim();
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(4);
            } else {
                message = trimmed;
            }
        } catch (JSONException e) {
            // Text that starts like JSON but fails to parse is logged unchanged.
            message = json;
        }
        if (!TextUtils.isEmpty(header)) {
            Log.d(tag, header);
        }
        // Splitting on newlines makes each line its own logcat entry, so a long document is not
        // sent as one entry.
        for (String line : String.valueOf(message).split("\n")) {
            Log.d(tag, line);
        }
    }
}
