/*
 * Event carrying a single mode value; the constructor stores it unchecked.
 */
package com.velridex.client.event;

/**
 * 切换假名描写模式
 */
public class ChangeEditEvent {
    /**
     * 0 关闭，1 打开
     */
    private int mode;

    public ChangeEditEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
