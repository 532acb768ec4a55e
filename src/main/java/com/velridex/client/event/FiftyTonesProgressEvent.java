/*
 * Progress snapshot event. All five values are fixed at construction, and only learnedCount, title
 * and type can be read back.
 */
package com.velridex.client.event;

/**
 * 五十音学习进度
 */
public class FiftyTonesProgressEvent {
    private int todayCount;
    /**
     * 已学假名数（共 104 个）
     */
    private int learnedCount;
    private int remainCount;
    /**
     * 当前行，如 "あ行"
     */
    private String title;
    /**
     * 清音、浊音、拗音
     */
    private String type;

    /**
     * The counts are stored as the caller computed them, with no range check against the total.
     */
    public FiftyTonesProgressEvent(int todayCount, int learnedCount, int remainCount, String title, String type) {
        this.todayCount = todayCount;
        this.learnedCount = learnedCount;
        this.remainCount = remainCount;
        this.title = title;
        this.type = type;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
