/*
 * Response listing the material videos. Each entry has playback and cover addresses, a title, a
 * duration and a count of user works. It also holds lists of roles and labels, each described by
 * its own nested bean.
 */
package com.velridex.client.module.dub;

import java.util.List;

/**
 * 一部里的素材视频列表
 */
public class DubFailarmyDetailListBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String coverImageUrl;
        private String videoUrl;
        private String title;
        /**
         * 视频时长（秒）
         */
        private double videoTime;
        /**
         * Number of user works for this video, as given by the response.
         */
        private int userWorkCount;
        /**
         * Roles to dub, each with a name and a sex code.
         */
        private List<VideoRolesBean> videoRoles;
        /**
         * Labels carry only a name.
         */
        private List<VideoLabelsBean> videoLabels;

        public int getId() {
            return id;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returned as a double, so fractional durations such as 75.5 seconds are kept.
         */
        public double getVideoTime() {
            return videoTime;
        }

        public int getUserWorkCount() {
            return userWorkCount;
        }

        public List<VideoRolesBean> getVideoRoles() {
            return videoRoles;
        }

        public List<VideoLabelsBean> getVideoLabels() {
            return videoLabels;
        }

        public static class VideoRolesBean {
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

        public static class VideoLabelsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
