/*
 * Exposes MyApplication.isAltChannel as a flag and hides given views when it is set; null views
 * are ignored, and views are never made visible again.
 */
package com.velridex.client.utils;

import android.view.View;

import com.velridex.client.common.MyApplication;

/**
 * 马甲包（其他渠道包）开关
 */
public class MajiaUtils {

    public static boolean isMajiabao() {
        return MyApplication.isAltChannel;
    }

    /**
     * 马甲包不显示分享 / 微信入口
     */
    public static void shareBtnEnable(View view) {
        if (view != null && isMajiabao()) {
            view.setVisibility(View.GONE);
        }
    }
}
