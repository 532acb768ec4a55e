/*
 * Open-course list response: msg plus a data block that wraps the list of courses.
 */
package com.velridex.client.module.course;

import java.io.Serializable;
import java.util.List;

/**
 * 公开课列表
 */
public class CourseListData {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * An extra level between the response and the list, mirroring the response's nesting.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一节公开课，放进 Bundle 传给播放页
         */
        public static class ListBean implements Serializable {
            /**
             * All fields are primitives or Strings, so serializing a ListBean into a Bundle
             * carries the whole course with nothing else needing to be Serializable.
             */
            private int id;
            private String title;
            private String author;
            private String videoUrl;
            private String coverUrl;
            private String coverTitle;
            /**
             * Count as given by the response; there is no setter, so it changes only with a new
             * response.
             */
            private int peopleCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public String getCoverTitle() {
                return coverTitle;
            }

            public int getPeopleCount() {
                return peopleCount;
            }
        }
    }
}
