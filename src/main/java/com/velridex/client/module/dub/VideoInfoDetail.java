/*
 * Holds one clip's detail: video and cover URLs, a play id, labels, and roles. The roles reuse
 * PopularVideoBean's VideoRoles type, so role data has one shape across responses.
 */
package com.velridex.client.module.dub;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * 素材视频详情
 */
public class VideoInfoDetail {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String videoUrl;
        private String coverImageUrl;
        /**
         * 玩法 id，作为加载更多作品的游标
         */
        private int playId;
        /**
         * This is the same VideoRoles class used inside user works, so code that reads a role from
         * either response works unchanged.
         */
        private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles> videoRoles;
        /**
         * May be null or empty when the clip has no labels.
         */
        private List<VideoLabelsBean> videoLabels;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public int getPlayId() {
            return playId;
        }

        public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles> getVideoRoles() {
            return videoRoles;
        }

        public List<VideoLabelsBean> getVideoLabels() {
            return videoLabels;
        }

        /**
         * Separate from PopularVideoBean's VideoLabelsBean, although both hold only a name. The
         * two types are not interchangeable.
         */
        public static class VideoLabelsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
