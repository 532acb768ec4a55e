/*
 * Checks whether the package named by WECHAT_PACKAGE is installed by asking PackageManager for its
 * info; a NameNotFoundException means it is not installed.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断微信是否安装
 */
public class IsInstallWeChatOrAliPay {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
