/*
 * Event carrying the share channel as an int, stored unchecked and read-only afterwards.
 */
package com.velridex.client.event;

/**
 * 分享完成
 */
public class ShareSuccEvent {
    /**
     * 1 微信，2 QQ
     */
    private int shareType;

    public ShareSuccEvent(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }
}
