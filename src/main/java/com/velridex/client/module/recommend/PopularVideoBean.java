/*
 * Models the home feed response: play types, each holding user works, plus small ad entries, and
 * the extra row objects a mixed list needs. TypeTitle, VideoUserWorksBean, TypeRefresh and ADBean
 * all implement MultiItemEntity, so a multi-item adapter can hold them in one list and choose a
 * layout from getItemType. Play types sort by id, and that sorted order is what refreshIndex
 * counts in. Works also carry local index and position fields that the app fills after loading.
 */
package com.velridex.client.module.recommend;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页热门：按玩法分组的作品，以及小广告条。
 * 首页列表的条目类型：0 标题，1 作品，2 换一换，3 小广告
 */
public class PopularVideoBean {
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
         * Arrives in response order. Sort it before computing any TypeRefresh refreshIndex, or
         * that index points at the wrong play type.
         */
        private List<VideoPlayTypesBean> videoPlayTypes;
        /**
         * The raw ad list. ADBean wraps it so all the ads become a single row of the feed.
         */
        private List<HomeSmallBean> homeSmall;

        public List<VideoPlayTypesBean> getVideoPlayTypes() {
            return videoPlayTypes;
        }

        public List<HomeSmallBean> getHomeSmall() {
            return homeSmall;
        }

        /**
         * 一个玩法及其推荐作品，按 id 从小到大排列
         */
        public static class VideoPlayTypesBean implements Comparable<VideoPlayTypesBean> {
            private int id;
            private String text;
            /**
             * May be null or empty for a play type with no works.
             */
            private List<VideoUserWorksBean> videoUserWorks;

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public List<VideoUserWorksBean> getVideoUserWorks() {
                return videoUserWorks;
            }

            /**
             * Replaces the list object itself. The play type keeps its id and text, and code still
             * holding the old list keeps seeing the old items.
             */
            public void setVideoUserWorks(List<VideoUserWorksBean> videoUserWorks) {
                this.videoUserWorks = videoUserWorks;
            }

            /**
             * Same ordering as DubPlayTypesBean: ids 3, 1, 2 sort to 1, 2, 3. Integer.compare
             * avoids subtraction overflow.
             */
            @Override
            public int compareTo(VideoPlayTypesBean o) {
                return Integer.compare(id, o.id);
            }

            /**
             * 用户的配音作品
             */
            public static class VideoUserWorksBean implements MultiItemEntity {
                /**
                 * This class is also the item type of DubUserWorkListBean and VideoUserWork, so a
                 * change to a field here changes how those responses are read too.
                 */
                private int id;
                private String title;
                /**
                 * 所属玩法 id
                 */
                private int playId;
                /**
                 * 素材视频 id 与标题
                 */
                private int videoId;
                /**
                 * videoId and videoTitle identify the clip, and videoFailarmy gives its series.
                 * Any of these may be missing, which leaves null or 0.
                 */
                private String videoTitle;
                /**
                 * May be null when the response has no series for the clip.
                 */
                private VideoFailarmyBean videoFailarmy;
                private int playNum;
                private int commentCount;
                /**
                 * 当前用户是否已点赞
                 */
                private boolean like;
                private int likeNum;
                private String videoCoverImageUrl;
                private String userVideoUrl;
                /**
                 * 发布时间（毫秒）
                 */
                private long createTime;
                /**
                 * May be null. Read nickName and icon only after a check.
                 */
                private UserBean user;
                private List<VideoRoles> videoRoles;
                private List<VideoLabelsBean> videoLabels;
                /**
                 * 同一素材下的热门作品（前三名）与最新作品
                 */
                private List<HotUserWorks> hotUserWorks;
                /**
                 * hotUserWorks and newUserWorks may each be null or empty. The types differ even
                 * though their fields match.
                 */
                private List<NewUserWorks> newUserWorks;
                /**
                 * 以下为本地字段：作品页里是否为点头像拉取的作品；首页里所属玩法的下标、在玩法中的下标、左右位置（0 左，1 右）
                 */
                private boolean customIsWatchUserWork;
                /**
                 * These local fields read false and 0 until a setter writes them. Because 0 is
                 * also a valid index and the left position, an item that was never set looks like
                 * the first item on the left.
                 */
                private int customParentDataIndex;
                private int customCurrentIndex;
                private int customLocationType;

                @Override
                public int getItemType() {
                    // Fixed at 1 for every work, whichever response it came from, so a multi-item
                    // adapter always gives works the same layout.
                    return 1;
                }

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public int getPlayId() {
                    return playId;
                }

                public int getVideoId() {
                    return videoId;
                }

                public String getVideoTitle() {
                    return videoTitle;
                }

                public VideoFailarmyBean getVideoFailarmy() {
                    return videoFailarmy;
                }

                public int getPlayNum() {
                    return playNum;
                }

                public int getCommentCount() {
                    return commentCount;
                }

                /**
                 * Writable so the shown count can change in memory, for example from 4 to 5,
                 * without a new response.
                 */
                public void setCommentCount(int commentCount) {
                    this.commentCount = commentCount;
                }

                public boolean isLike() {
                    return like;
                }

                /**
                 * like and likeNum are set independently. Turning like from false to true leaves
                 * likeNum alone, so a caller changing one must also set the other, for example 10
                 * to 11.
                 */
                public void setLike(boolean like) {
                    this.like = like;
                }

                public int getLikeNum() {
                    return likeNum;
                }

                public void setLikeNum(int likeNum) {
                    this.likeNum = likeNum;
                }

                public String getVideoCoverImageUrl() {
                    return videoCoverImageUrl;
                }

                public String getUserVideoUrl() {
                    return userVideoUrl;
                }

                /**
                 * A long, not an int: millisecond values pass the int limit of 2,147,483,647 after
                 * about 24.8 days of elapsed time.
                 */
                public long getCreateTime() {
                    return createTime;
                }

                public UserBean getUser() {
                    return user;
                }

                public List<VideoRoles> getVideoRoles() {
                    return videoRoles;
                }

                public List<VideoLabelsBean> getVideoLabels() {
                    return videoLabels;
                }

                public List<HotUserWorks> getHotUserWorks() {
                    return hotUserWorks;
                }

                public List<NewUserWorks> getNewUserWorks() {
                    return newUserWorks;
                }

                public boolean isCustomIsWatchUserWork() {
                    return customIsWatchUserWork;
                }

                /**
                 * Set on the device only. Nothing in the response writes it, since the field
                 * exists only for local use.
                 */
                public void setCustomIsWatchUserWork(boolean customIsWatchUserWork) {
                    this.customIsWatchUserWork = customIsWatchUserWork;
                }

                public int getCustomParentDataIndex() {
                    return customParentDataIndex;
                }

                public void setCustomParentDataIndex(int customParentDataIndex) {
                    this.customParentDataIndex = customParentDataIndex;
                }

                public int getCustomCurrentIndex() {
                    return customCurrentIndex;
                }

                public void setCustomCurrentIndex(int customCurrentIndex) {
                    this.customCurrentIndex = customCurrentIndex;
                }

                public int getCustomLocationType() {
                    return customLocationType;
                }

                public void setCustomLocationType(int customLocationType) {
                    this.customLocationType = customLocationType;
                }

                /**
                 * 素材所属系列
                 */
                public static class VideoFailarmyBean {
                    /**
                     * Only an id and a title are kept for the series. Other keys in the response
                     * are ignored.
                     */
                    private int id;
                    private String title;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }
                }

                public static class UserBean {
                    private String nickName;
                    private String icon;

                    public String getNickName() {
                        return nickName;
                    }

                    public String getIcon() {
                        return icon;
                    }
                }

                /**
                 * 素材里的角色
                 */
                public static class VideoRoles {
                    /**
                     * Shared with VideoInfoDetail.DataBean. sex and erasureAudioUrl read 0 and
                     * null when omitted.
                     */
                    private int id;
                    private String roleName;
                    /**
                     * 0 女，1 男
                     */
                    private int sex;
                    /**
                     * 抹去该角色人声后的音轨
                     */
                    private String erasureAudioUrl;

                    public int getId() {
                        return id;
                    }

                    public String getRoleName() {
                        return roleName;
                    }

                    public int getSex() {
                        return sex;
                    }

                    public String getErasureAudioUrl() {
                        return erasureAudioUrl;
                    }
                }

                public static class VideoLabelsBean {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }

                /**
                 * id 为作品 id
                 */
                public static class HotUserWorks {
                    /**
                     * Only the id, the author name and the icon are kept for each top entry.
                     */
                    private int id;
                    private String nickName;
                    private String userIcon;

                    public int getId() {
                        return id;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public String getUserIcon() {
                        return userIcon;
                    }
                }

                /**
                 * id 为作品 id
                 */
                public static class NewUserWorks {
                    /**
                     * Has the same fields as HotUserWorks but is a separate type, so one cannot be
                     * passed where the other is expected.
                     */
                    private int id;
                    private String nickName;
                    private String userIcon;

                    public int getId() {
                        return id;
                    }

                    public String getNickName() {
                        return nickName;
                    }

                    public String getUserIcon() {
                        return userIcon;
                    }
                }
            }
        }

        /**
         * Not a MultiItemEntity itself. It reaches the feed only inside an ADBean.
         */
        public static class HomeSmallBean {
            private String imageUrl;
            /**
             * 点击后打开的网页
             */
            private String gotoUrl;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getGotoUrl() {
                return gotoUrl;
            }
        }

        /**
         * 首页列表里的小广告条目
         */
        public static class ADBean implements MultiItemEntity {
            private List<HomeSmallBean> homeSmall;

            /**
             * Stores the list reference as given, so the row shows whatever that list holds when
             * it is drawn.
             */
            public ADBean(List<HomeSmallBean> homeSmall) {
                this.homeSmall = homeSmall;
            }

            @Override
            public int getItemType() {
                // Fixed at 3, so every ADBean uses the ad layout.
                return 3;
            }

            public List<HomeSmallBean> getHomeSmall() {
                return homeSmall;
            }
        }
    }

    /**
     * 首页列表里的玩法标题条目
     */
    public static class TypeTitle implements MultiItemEntity {
        private String title;
        /**
         * 玩法 id
         */
        private int columnType;

        /**
         * columnType carries the play id, which lets a title row be matched back to its play type.
         */
        public TypeTitle(String title, int columnType) {
            this.title = title;
            this.columnType = columnType;
        }

        @Override
        public int getItemType() {
            // Fixed at 0, so every title row uses the title layout.
            return 0;
        }

        public String getTitle() {
            return title;
        }

        public int getColumnType() {
            return columnType;
        }
    }

    /**
     * 首页列表里的“换一换”条目
     */
    public static class TypeRefresh implements MultiItemEntity {
        /**
         * 玩法 id
         */
        private int refreshId;
        /**
         * 玩法在排序后列表中的下标
         */
        private int refreshIndex;

        /**
         * For example, with play ids 5, 2, 8 sorted to 2, 5, 8, the refresh row for play 8 is
         * built as new TypeRefresh(8, 2).
         */
        public TypeRefresh(int refreshId, int refreshIndex) {
            this.refreshId = refreshId;
            this.refreshIndex = refreshIndex;
        }

        @Override
        public int getItemType() {
            // Fixed at 2, so every refresh row uses the refresh layout.
            return 2;
        }

        public int getRefreshId() {
            return refreshId;
        }

        public int getRefreshIndex() {
            return refreshIndex;
        }
    }
}
