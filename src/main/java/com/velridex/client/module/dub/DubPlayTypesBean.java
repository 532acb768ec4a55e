/*
 * Describes play types, each owning a list of content types. Play types sort by id, and content
 * types implement Parcelable so they can pass between Android components. Nothing here writes a
 * field except deserialization and the Parcel constructor, so instances are read-only once built.
 */
package com.velridex.client.module.dub;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 配音素材的玩法分类，每个玩法下有若干内容分类
 */
public class DubPlayTypesBean {
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 按 id 从小到大排列
     */
    public static class DataBean implements Comparable<DataBean> {
        /**
         * Sort key for compareTo. When it is missing from the response it reads 0, which sorts
         * that entry first.
         */
        private int id;
        private String icon;
        private String text;
        /**
         * 由 Gson 填入，为 ArrayList
         */
        private List<VideoContentTypesBean> videoContentTypes;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public List<VideoContentTypesBean> getVideoContentTypes() {
            return videoContentTypes;
        }

        /**
         * Integer.compare avoids the overflow that id - o.id could hit near the int limits. Ids 7
         * and 2 give a positive result, so a sort puts 2 first.
         */
        @Override
        public int compareTo(DataBean o) {
            return Integer.compare(id, o.id);
        }

        public static class VideoContentTypesBean implements Parcelable {
            private int id;
            /**
             * 内容分类的平台类型，作为 meaning 参数请求列表
             */
            private int meaning;
            private String contentTypeName;

            /**
             * Reads the fields in exactly the order writeToParcel writes them: id, meaning, then
             * contentTypeName. Changing one side without the other silently mixes the values up.
             */
            protected VideoContentTypesBean(Parcel in) {
                id = in.readInt();
                meaning = in.readInt();
                contentTypeName = in.readString();
            }

            /**
             * Android finds this static CREATOR by name to rebuild objects from a Parcel. newArray
             * lets it build typed arrays of them.
             */
            public static final Creator<VideoContentTypesBean> CREATOR = new Creator<VideoContentTypesBean>() {
                @Override
                public VideoContentTypesBean createFromParcel(Parcel in) {
                    return new VideoContentTypesBean(in);
                }

                @Override
                public VideoContentTypesBean[] newArray(int size) {
                    return new VideoContentTypesBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public int getMeaning() {
                return meaning;
            }

            public String getContentTypeName() {
                return contentTypeName;
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so there are no special content flags to
                // report.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeInt(meaning);
                dest.writeString(contentTypeName);
            }
        }
    }
}
