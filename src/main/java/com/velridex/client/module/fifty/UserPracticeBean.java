/*
 * Carries mistake, correct, study and review counts. It is Serializable top to bottom so the whole
 * bean can go into a Bundle, and each count reads 0 when absent from the response.
 */
package com.velridex.client.module.fifty;

import java.io.Serializable;

/**
 * 错题与复习统计，放进 Bundle 传给复习页
 */
public class UserPracticeBean implements Serializable {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * 错题数（题库共 416 题）
         */
        private int mistake;
        private int correct;
        /**
         * 已学习的假名数（共 104 个）
         */
        private int studyCount;
        /**
         * 已复习的假名数
         */
        private int appReviewCount;
        /**
         * reviewCount and appReviewCount are separate values from the response. Nothing here
         * relates them, so neither can stand in for the other.
         */
        private int reviewCount;

        public int getMistake() {
            return mistake;
        }

        public int getCorrect() {
            return correct;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public int getAppReviewCount() {
            return appReviewCount;
        }

        public int getReviewCount() {
            return reviewCount;
        }
    }
}
