/*
 * Holds two counters for the study plan. Both read 0 when the response omits them, and
 * toDayStudyCount keeps the key spelling the response uses.
 */
package com.velridex.client.module.fifty;

/**
 * 用户五十音学习计划
 */
public class UserStudyPlanBean {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 已学习的假名数（共 104 个）
         */
        private int vocabularyCount;
        /**
         * 今日学习数
         */
        private int toDayStudyCount;

        public int getVocabularyCount() {
            return vocabularyCount;
        }

        public int getToDayStudyCount() {
            return toDayStudyCount;
        }
    }
}
