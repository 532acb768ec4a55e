/*
 * Computes the time left until a target and drives a TextView countdown that ticks each second and
 * shows endText at the end.
 */
package com.velridex.client.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * 把倒计时写进 TextView
 */
public class CountDownTimerUtils {

    /**
     * 距目标时间（毫秒时间戳）还剩的毫秒数
     */
    public static long setYoursData(long targetTime) {
        return targetTime - System.currentTimeMillis();
    }

    /**
     * 每秒刷新剩余时间，到 0 时显示 endText；withDay 为 true 时按“x天 HH:mm:ss”显示，否则按“HH:mm:ss”
     */
    public static CountDownTimer getTimer(long millisLeft, final TextView textView, final String endText, final boolean withDay) {
        // A target that has already passed shows endText and returns null, so callers must handle
        // a null timer.
        if (millisLeft <= 0) {
            textView.setText(endText);
            return null;
        }
        CountDownTimer timer = new CountDownTimer(millisLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(format(millisUntilFinished, withDay));
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
            }
        };
        // Sets the text at once so the view is filled before the timer's first callback.
        textView.setText(format(millisLeft, withDay));
        timer.start();
        return timer;
    }

    private static String format(long millis, boolean withDay) {
        long seconds = millis / 1000;
        long day = seconds / 86400;
        // Without days, hours run past 24: 90061000 ms gives "25:01:01", while with days it gives
        // "1天 01:01:01". Less than a day always uses the plain form.
        long hour = withDay ? seconds % 86400 / 3600 : seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (withDay && day > 0) {
            return String.format(Locale.CHINA, "%d天 %02d:%02d:%02d", day, hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
    }
}
