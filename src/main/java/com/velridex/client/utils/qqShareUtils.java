/*
 * Sends title, summary and link as one plain-text share, aimed at QQ_PACKAGE first and falling
 * back to the system chooser when that package cannot handle it.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 分享到 QQ：用系统分享发送标题、摘要和链接，装了 QQ 时直接交给 QQ
 */
public class qqShareUtils {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * params 含 title、summary、targetUrl、appName
     */
    public static void ShareToQQ(Activity activity, Bundle params) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getString("title"));
        // Title, summary and targetUrl are joined by newlines, and a missing key becomes the text
        // "null".
        intent.putExtra(Intent.EXTRA_TEXT, params.getString("title") + "\n"
                + params.getString("summary") + "\n" + params.getString("targetUrl"));
        intent.setPackage(QQ_PACKAGE);
        // With no matching activity in QQ_PACKAGE, the package is cleared so the chooser, titled
        // appName, lists every app that can share.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, params.getString("appName"));
        }
        activity.startActivity(intent);
    }
}
