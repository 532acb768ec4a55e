/*
 * Formats durations and counts for display.
 */
package com.velridex.client.utils;

import java.util.Locale;

/**
 * 数字、时长格式化
 */
public class FormatUtils {

    /**
     * 秒数转 mm:ss，满一小时为 h:mm:ss
     */
    public static String videoTimeFormat(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            // 3725 seconds gives "1:02:05", while 125 seconds gives "02:05".
            return String.format(Locale.CHINA, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }

    /**
     * 一万及以上显示为 "1.2万"
     */
    public static String numFormatToWan(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // %.1f rounds, so 12345 gives "1.2万" and 99999 gives "10.0万".
        return String.format(Locale.CHINA, "%.1f万", num / 10000f);
    }
}
