/*
 * Picks the folder for downloaded install packages and hands a package file to the system
 * installer.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.velridex.client.common.MyApplication;

import java.io.File;

/**
 * 安装包下载目录与安装
 */
public class AppUtils {

    /**
     * 安装包存放目录，以分隔符结尾
     */
    public static String getApkDir() {
        Context context = MyApplication.getInstance();
        File dir = context.getExternalFilesDir("apk");
        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "apk");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getPath() + File.separator;
    }

    /**
     * 调起系统安装界面
     */
    public static void installationApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
