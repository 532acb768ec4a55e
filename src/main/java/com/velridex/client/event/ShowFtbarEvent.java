/*
 * Immutable event carrying a single visibility flag set at construction.
 */
package com.velridex.client.event;

/**
 * 显示或隐藏学习页的浮动工具条
 */
public class ShowFtbarEvent {
    private boolean isShow;

    public ShowFtbarEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
