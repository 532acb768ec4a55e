/*
 * Lists kana rows. Each row has an id, a name, a tone group and an audio URL for the whole row,
 * read only as deserialized.
 */
package com.velridex.client.module.fifty;

import java.util.List;

/**
 * 五十音分级（行）列表
 */
public class FiftyTonesBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row. toneType is a free string, so grouping rows by tone depends on exact text matches.
     */
    public static class DataBean {
        /**
         * 分级 id，即 hierarchyId
         */
        private int id;
        /**
         * 行名，如 "あ"
         */
        private String name;
        /**
         * 清音、浊音、拗音
         */
        private String toneType;
        /**
         * 整行的读音
         */
        private String audioUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getToneType() {
            return toneType;
        }

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}
