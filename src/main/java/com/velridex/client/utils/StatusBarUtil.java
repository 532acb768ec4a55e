/*
 * Sets the status bar look. setImmersionMode lays the content out behind a transparent status bar.
 * setMode sets the bar color and switches the light-status-bar flag while keeping the other system
 * UI flags.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 内容延伸到状态栏下方，状态栏透明
     */
    public static void setImmersionMode(Activity activity) {
        Window window = activity.getWindow();
        // Without this flag setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all system UI flags, so a light-status-bar flag set earlier is cleared;
        // call setMode afterwards to set it again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /**
     * @param dark true 为深色状态栏文字（浅色背景）
     */
    public static void setMode(Activity activity, boolean dark, int statusBarColor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        View decor = window.getDecorView();
        // Read, change and write back, so the layout flags from setImmersionMode survive;
        // dark=false clears only the light-status-bar bit.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
