/*
 * Holds practice questions. The outer bean and both nested classes are Serializable, because the
 * whole bean goes into a Bundle and any part that is not serializable would make that fail.
 */
package com.velridex.client.module.fifty;

import java.io.Serializable;
import java.util.List;

/**
 * 练习题，放进 Bundle 传给练习页
 */
public class FiftyWordPracticeBean implements Serializable {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * 题型 1-8：1 平假选片假，2 片假选平假，3/4 假名选发音，5/6 听音选假名，7/8 假名选罗马音
         */
        private int type;
        /**
         * 题目文字，或 mp3 地址
         */
        private String topic;
        /**
         * Id of the kana the question is about. It has the same name and type as the wordId that
         * SaveReviewResultsBody sends.
         */
        private int wordId;
        /**
         * May be null or empty. Each option carries its own type and its own correct flag.
         */
        private List<OptionsBean> options;

        public int getType() {
            return type;
        }

        public String getTopic() {
            return topic;
        }

        public int getWordId() {
            return wordId;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean implements Serializable {
            /**
             * 选项文字，或 mp3 地址
             */
            private String option;
            /**
             * The getter is named isIsCorrect because the field itself starts with "is". Renaming
             * the field would change the JSON key it binds to.
             */
            private boolean isCorrect;
            private int type;

            public String getOption() {
                return option;
            }

            public boolean isIsCorrect() {
                return isCorrect;
            }

            public int getType() {
                return type;
            }
        }
    }
}
