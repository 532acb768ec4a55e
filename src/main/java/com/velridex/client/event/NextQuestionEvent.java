/*
 * Event carrying whether the answer was right and the question type; both are stored as given and
 * are read-only afterwards.
 */
package com.velridex.client.event;

/**
 * 练习题已作答，进入下一题
 */
public class NextQuestionEvent {
    private boolean isCorrect;
    /**
     * 题型
     */
    private int type;

    public NextQuestionEvent(boolean isCorrect, int type) {
        this.isCorrect = isCorrect;
        this.type = type;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public int getType() {
        return type;
    }
}
