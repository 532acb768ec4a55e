/*
 * Shows an unread count as a single notification whose number the launcher can display as a badge.
 * setBadgeCount posts or replaces the notification. For zero or negative counts it goes to
 * resetBadgeCount, which cancels it. Both methods use the fixed NOTIFICATION_ID, so this class
 * keeps at most one such notification.
 */
package com.velridex.client.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

/**
 * 桌面角标：用一条带数字的通知显示，数量为 0 时取消
 */
public class BadgeUtil {
    public static final String CHANNEL_ID = "badge";
    public static final int NOTIFICATION_ID = 10001;

    public static void setBadgeCount(Context context, int count, @DrawableRes int iconRes) {
        if (context == null) {
            return;
        }
        if (count <= 0) {
            resetBadgeCount(context, iconRes);
            return;
        }
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Notification channels exist only from Android O. Creating a channel with an id that
        // already exists does not add another, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "未读消息", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle("未读消息")
                .setContentText("您有" + count + "条未读消息")
                .setNumber(count)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setOnlyAlertOnce(true);
        // setOnlyAlertOnce stops later updates to this same id from alerting again.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static void resetBadgeCount(Context context, @DrawableRes int iconRes) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
    }
}
