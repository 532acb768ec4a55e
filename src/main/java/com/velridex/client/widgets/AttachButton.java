/*
 * FloatingActionButton subclass with only the code and XML constructors, so it can be created in
 * code or inflated from layouts under its own type name.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 挂在 FloatingToolbar 上的悬浮按钮（FloatingToolbar.attachFab）。
 */
public class AttachButton extends FloatingActionButton {

    public AttachButton(Context context) {
        super(context);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
