/*
 * Looks up one window config entry from the app config saved at startup.
 */
package com.velridex.client.utils;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.module.AppConfig;

import java.util.Map;

/**
 * 读取启动时保存的应用配置
 */
public class AppConfigUtils {

    /**
     * 按类型（如 "winType4"）取微信号弹窗配置，没有时返回 null
     */
    public static AppConfig.DataBean.AllWindowData getAllWindowByType(String type) {
        // The in-memory copy is used first; the copy stored under "APPCONFIG_ALLWINDOW" is read
        // only when the in-memory one is empty.
        String json = Constants.AppConfig.allWindow;
        if (TextUtils.isEmpty(json)) {
            json = (String) SharedPreferenceUtil.get(MyApplication.getInstance(), "APPCONFIG_ALLWINDOW", "");
        }
        // The whole map is parsed on every call. Empty or malformed JSON gives null, and so does a
        // type with no entry.
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = GsonUtil.fromJson(json,
                new TypeToken<Map<String, AppConfig.DataBean.AllWindowData>>() {
                }.getType());
        return allWindow == null ? null : allWindow.get(type);
    }
}
