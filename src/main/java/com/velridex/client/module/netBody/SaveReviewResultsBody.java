/*
 * One review answer. The constructor order is isCorrect, type, wordId, and the field names are
 * used as the JSON keys.
 */
package com.velridex.client.module.netBody;

/**
 * 一道复习题的结果，以数组形式提交
 */
public class SaveReviewResultsBody {
    private boolean isCorrect;
    /**
     * 题型
     */
    private int type;
    private int wordId;

    public SaveReviewResultsBody(boolean isCorrect, int type, int wordId) {
        this.isCorrect = isCorrect;
        this.type = type;
        this.wordId = wordId;
    }
}
