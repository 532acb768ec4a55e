/*
 * Estimates the bottom navigation bar height from the display metrics.
 */
package com.velridex.client.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 底部虚拟导航栏
 */
public class HuaWeiBottomUtils {

    /**
     * 导航栏显示时返回其高度，否则为 0
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // The real height covers the whole screen, and the usable height leaves out system
        // decorations: 2340 against 2210 gives 130. max keeps the result from going negative.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
