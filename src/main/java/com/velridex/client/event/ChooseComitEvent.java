/*
 * Event carrying the dialog type; the value is stored as given and can only be read back.
 */
package com.velridex.client.event;

/**
 * 选择弹窗点了确定
 */
public class ChooseComitEvent {
    /**
     * 弹窗类型，2 为复制助教微信
     */
    private int type;

    public ChooseComitEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
