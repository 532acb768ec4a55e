/*
 * Reports the result of one row test. For example, 8 correct out of 10 for row 3 is built as new
 * LinePracticeBody(8, 10, 3), in that argument order.
 */
package com.velridex.client.module.netBody;

/**
 * 一行测试的成绩
 */
public class LinePracticeBody {
    private int correctCount;
    private int totalCount;
    private int hierarchyId;

    public LinePracticeBody(int correctCount, int totalCount, int hierarchyId) {
        this.correctCount = correctCount;
        this.totalCount = totalCount;
        this.hierarchyId = hierarchyId;
    }
}
