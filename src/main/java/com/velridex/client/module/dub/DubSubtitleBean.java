/*
 * Holds the subtitle lines of a clip, each with its timing, its speaker and three texts, plus two
 * fields the app sets while recording. DataBean and VideoRoleBean are Serializable, so a list of
 * lines can travel in a Bundle with its recording state included.
 */
package com.velridex.client.module.dub;

import java.io.Serializable;
import java.util.List;

/**
 * 素材视频的字幕
 */
public class DubSubtitleBean {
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
         * 在视频中的起止时间（秒）
         */
        private double startTime;
        /**
         * Seconds are kept as double so fractions survive. A line from 12.35 to 14.8 lasts 2.45 s.
         */
        private double endTime;
        /**
         * videoRoleId and videoRole both name the speaker. videoRole may be null when the response
         * omits it, so callers of getVideoRole must check.
         */
        private int videoRoleId;
        private VideoRoleBean videoRole;
        private String jpSentence;
        private String romeSentence;
        private String chSentence;
        /**
         * 本地录音状态：0 空闲，1 录音中
         */
        private int recordStatus;
        /**
         * 本句是否已录完
         */
        private boolean recordFinish;

        public double getStartTime() {
            return startTime;
        }

        public double getEndTime() {
            return endTime;
        }

        public int getVideoRoleId() {
            return videoRoleId;
        }

        public VideoRoleBean getVideoRole() {
            return videoRole;
        }

        public String getJpSentence() {
            return jpSentence;
        }

        public String getRomeSentence() {
            return romeSentence;
        }

        public String getChSentence() {
            return chSentence;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        /**
         * Written only on the device. Because these are fields of a Serializable object, they are
         * carried along whenever the line is serialized.
         */
        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public boolean isRecordFinish() {
            return recordFinish;
        }

        public void setRecordFinish(boolean recordFinish) {
            this.recordFinish = recordFinish;
        }

        /**
         * Must stay Serializable, or serializing a DataBean that holds one throws
         * NotSerializableException.
         */
        public static class VideoRoleBean implements Serializable {
            private String roleName;
            /**
             * 0 女，1 男
             */
            private int sex;

            public String getRoleName() {
                return roleName;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
