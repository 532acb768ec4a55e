/*
 * Holds the kana of one row together with their learning media: hiragana and katakana forms,
 * romaji, hint images and texts, pronunciation tips, a video, audio and stroke images. DataBean is
 * Serializable so a kana can be handed to another screen. study is the only field the app changes.
 */
package com.velridex.client.module.fifty;

import java.io.Serializable;
import java.util.List;

/**
 * 一行里的假名详情
 */
public class FiftyWordDetailBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        /**
         * Links the kana to its row, the same value as a FiftyTonesBean row id.
         */
        private int hierarchyId;
        /**
         * 是否已学习
         */
        private boolean study;
        /**
         * 1 为空位
         */
        private int isBlank;
        private String hiraganaWord;
        private String katakanaWord;
        /**
         * 罗马音
         */
        private String rome;
        /**
         * The hint image and text exist once per script, so a katakana view must read the katakana
         * pair, not the hiragana one.
         */
        private String hiraganaInterestingImageUrl;
        private String hiraganaInterestingText;
        private String katakanaInterestingImageUrl;
        private String katakanaInterestingText;
        /**
         * 发音技巧
         */
        private String pronounceSkill;
        private String videoUrl;
        private String videoCoverImageUrl;
        private String audioUrl;
        /**
         * 笔顺动图与静态图
         */
        private String hiraganaDynamicImage;
        /**
         * There are four separate URLs, one animated and one static for each script, and any of
         * them may be null.
         */
        private String hiraganaStaticImage;
        private String katakanaDynamicImage;
        private String katakanaStaticImage;

        public int getId() {
            return id;
        }

        public int getHierarchyId() {
            return hierarchyId;
        }

        public boolean isStudy() {
            return study;
        }

        /**
         * Marks the kana learned in memory only. Nothing in this class sends the change anywhere.
         */
        public void setStudy(boolean study) {
            this.study = study;
        }

        /**
         * Compare against 1 rather than treating it as a boolean. For a slot flagged this way, the
         * kana and media strings may be null, so read them only for real kana.
         */
        public int getIsBlank() {
            return isBlank;
        }

        public String getHiraganaWord() {
            return hiraganaWord;
        }

        public String getKatakanaWord() {
            return katakanaWord;
        }

        public String getRome() {
            return rome;
        }

        public String getHiraganaInterestingImageUrl() {
            return hiraganaInterestingImageUrl;
        }

        public String getHiraganaInterestingText() {
            return hiraganaInterestingText;
        }

        public String getKatakanaInterestingImageUrl() {
            return katakanaInterestingImageUrl;
        }

        public String getKatakanaInterestingText() {
            return katakanaInterestingText;
        }

        public String getPronounceSkill() {
            return pronounceSkill;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoCoverImageUrl() {
            return videoCoverImageUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getHiraganaDynamicImage() {
            return hiraganaDynamicImage;
        }

        public String getHiraganaStaticImage() {
            return hiraganaStaticImage;
        }

        public String getKatakanaDynamicImage() {
            return katakanaDynamicImage;
        }

        public String getKatakanaStaticImage() {
            return katakanaStaticImage;
        }
    }
}
