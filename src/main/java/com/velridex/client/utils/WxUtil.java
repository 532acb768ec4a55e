/*
 * Copies wxId to the clipboard, then either launches the app named by
 * IsInstallWeChatOrAliPay.WECHAT_PACKAGE, or shows a toast only, when isWeixinAvilible returns
 * false.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 复制微信号并打开微信
 */
public class WxUtil {

    public static void copyWxAndOpen(Activity activity, String wxId) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy happens before the install check, so the clipboard holds wxId in both branches.
        cm.setText(wxId);
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
            Toast.makeText(activity, "已成功复制微信号", Toast.LENGTH_SHORT).show();
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(IsInstallWeChatOrAliPay.WECHAT_PACKAGE);
            // getLaunchIntentForPackage can return null, and then nothing starts after the toast.
            if (launch != null) {
                ComponentName cn = launch.getComponent();
                // Only the component is reused: a new MAIN/LAUNCHER intent with NEW_TASK opens
                // that app's launcher activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                activity.startActivity(intent);
            }
        } else {
            Toast.makeText(activity, "已复制微信号，您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }
}
