/*
 * Sets up the window in the constructor, so any content view set later opens at the bottom with
 * the keyboard shown and the window resized above it. onStart widens the window to full width
 * every time the dialog shows.
 */
package com.velridex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 评论输入弹窗：贴在屏幕底部、占满宽度，弹出时打开软键盘。
 * 输入框和发送按钮由调用方的 setContentView 布局提供。
 */
public class CommentInputDialog extends Dialog {

    public CommentInputDialog(Context context) {
        super(context);
        // requestWindowFeature must run before content is added, which is why it comes ahead of
        // the caller's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 浮动窗口装载内容时宽度被主题设回 wrap_content，这里在显示时再撑满
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
