/*
 * Event carrying the new work's id and title plus the share order. The list is stored by
 * reference, so the receiver sees the same list object the sender built.
 */
package com.velridex.client.event;

import java.util.List;

/**
 * 配音作品发布成功，接着按顺序分享
 */
public class DubCommitWorkSuccEvent {
    private int workId;
    private String title;
    /**
     * 分享顺序，取值见 SuccessiveShareHelper.SHARED_WX / SHARED_QQ / SHARED_FIR
     */
    private List<Integer> shareOrder;

    public DubCommitWorkSuccEvent(int workId, String title, List<Integer> shareOrder) {
        this.workId = workId;
        this.title = title;
        this.shareOrder = shareOrder;
    }

    public int getWorkId() {
        return workId;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getShareOrder() {
        return shareOrder;
    }
}
