/*
 * Works out date differences in whole calendar days in the default time zone.
 */
package com.velridex.client.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 两个日期相差的自然天数（按日历日计，不看时分秒）
     */
    public static int getGapDay(Date start, Date end) {
        long startDay = startOfDay(start);
        long endDay = startOfDay(end);
        // Both ends are cut to midnight first, and rounding absorbs daylight-saving days: a
        // 23-hour day gives about 0.96 and a 25-hour day about 1.04, both 1. The result is
        // negative when end is before start.
        return (int) Math.round((endDay - startDay) / (24d * 60 * 60 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
