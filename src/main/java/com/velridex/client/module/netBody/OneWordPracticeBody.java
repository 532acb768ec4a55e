/*
 * Requests questions for chosen kana. The list is stored as given, not copied, so any change the
 * caller makes before the body is serialized shows up in the request.
 */
package com.velridex.client.module.netBody;

import java.util.List;

/**
 * 按单词取测试题的请求体
 */
public class OneWordPracticeBody {
    /**
     * 题型筛选，0 为全部
     */
    private int filter;
    /**
     * 每个单词的题数
     */
    private int type;
    private List<Integer> vocabularyIds;

    public OneWordPracticeBody(int filter, int type, List<Integer> vocabularyIds) {
        this.filter = filter;
        this.type = type;
        this.vocabularyIds = vocabularyIds;
    }
}
