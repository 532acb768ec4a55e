/*
 * Loads the popular-video page, its scene banner and per-section refreshes through the recommend
 * and scene API factories, and hands results or failure messages to the view. It also turns the
 * loaded data into the flat row list that the list adapter shows. buildPopularItems must run
 * first: it keeps the loaded data and records in typePositions the row range of each section's
 * videos. mergeRefreshedVideos later uses those ranges to swap one section's videos for freshly
 * fetched ones in that same list. It then shifts the ranges of the sections below so they still
 * match the rows.
 */
package com.velridex.client.ui.recommend.popular;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.ui.recommend.RecommendApiFactory;
import com.velridex.client.ui.scene.SceneApiFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendPopularPresenter extends BasePresenter<RecommendPopularConstract.View> implements
        RecommendPopularConstract.Presenter {

    /**
     * Inclusive row ranges of each non-empty section's videos, in the list from buildPopularItems,
     * keyed by the section id that its refresh row also carries; rebuilt on every build and kept
     * in step by mergeRefreshedVideos.
     */
    public List<TypePositionBean> typePositions = new ArrayList<>();
    /**
     * Data of the last page passed to buildPopularItems; mergeRefreshedVideos writes refreshed
     * videos back into it, and it stays null until the first build.
     */
    public PopularVideoBean.DataBean popularVideoData;

    public RecommendPopularPresenter(RecommendPopularConstract.View view) {
        super(view);
    }

    /**
     * A response whose message is not "success" and a failed request both reach
     * view.refreshFailed, the first with the response message, the second with the exception
     * message.
     */
    public void loadPopularVideo(int type) {
        addDisposable(RecommendApiFactory.getPopularVideos(type).subscribe(popularVideoBean -> {
                    if ("success".equals(popularVideoBean.getMsg())) {
                        view.showPopularVideos(popularVideoBean);
                    } else {
                        view.refreshFailed(popularVideoBean.getMsg());
                    }
                },
                throwable -> view.refreshFailed(throwable.getMessage())
        ));
    }

    public PopularVideoBean.DataBean getPopularVideoData() {
        return popularVideoData;
    }

    /**
     * Only a "success" response reaches the view; other messages and errors are dropped, so a
     * failed banner load leaves the page as it was.
     */
    public void loadSceneBanner() {
        addDisposable(SceneApiFactory.getSceneBannerConfig().subscribe(sceneBannerConfigBean -> {
                    if ("success".equals(sceneBannerConfigBean.getMsg())) {
                        view.showSceneBanner(sceneBannerConfigBean);
                    }
                }, throwable -> {
                })
        );
    }

    /**
     * Fetches the next batch of videos for the section with this refresh id; non-success messages
     * and errors go to view.loadMoreFailed.
     */
    public void loadRecommendRefresh(int recommendRefreshId) {
        addDisposable(RecommendApiFactory.getNextPopularVideos(recommendRefreshId).subscribe(videoNextBean -> {
                    if ("success".equals(videoNextBean.getMsg())) {
                        view.showNextVideos(videoNextBean);
                    } else {
                        view.loadMoreFailed(videoNextBean.getMsg());
                    }
                },
                throwable -> view.loadMoreFailed(throwable.getMessage())));
    }

    /**
     * Flattens the sections into rows: title, videos, refresh row, and one ad row after the first
     * non-empty section's refresh row when homeSmall has entries. Example: section A with 3 videos
     * and B with 2, ads present, gives TitleA at 0, A videos 1-3, RefreshA 4, ad 5, TitleB 6, B
     * videos 7-8, RefreshB 9, with ranges (1,3) and (7,8). Sections with null or empty video lists
     * add no rows.
     */
    public List<MultiItemEntity> buildPopularItems(PopularVideoBean bean) {
        popularVideoData = bean.getData();
        List<MultiItemEntity> data = new ArrayList<>();
        List<PopularVideoBean.DataBean.VideoPlayTypesBean> videoPlayTypes = popularVideoData.getVideoPlayTypes();
        // Sorts the returned list in place, so the parent indexes set below refer to the sorted
        // order that getPopularVideoData then exposes.
        Collections.sort(videoPlayTypes);
        // Ranges from an earlier build point into an old list, so they are dropped before
        // rebuilding.
        typePositions.clear();
        boolean isAdAdded = false;
        for (int i = 0; i < videoPlayTypes.size(); i++) {
            List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> videoUserWorks =
                    videoPlayTypes.get(i).getVideoUserWorks();
            if (videoUserWorks != null && videoUserWorks.size() > 0) {
                data.add(new PopularVideoBean.TypeTitle(videoPlayTypes.get(i).getText(),
                        videoPlayTypes.get(i).getId()));
                // The title was just added, so the current size is the index the first video will
                // take.
                int startIndex = data.size();
                for (int j = 0; j < videoUserWorks.size(); j++) {
                    // Location type alternates by position inside the section: 0 for even j, 1 for
                    // odd.
                    if (j % 2 == 0) {
                        videoUserWorks.get(j).setCustomLocationType(0);
                    } else {
                        videoUserWorks.get(j).setCustomLocationType(1);
                    }
                    // Parent index is the section's position in the sorted list and current index
                    // its position within the section; mergeRefreshedVideos sets the same fields
                    // on refreshed videos.
                    videoUserWorks.get(j).setCustomParentDataIndex(i);
                    videoUserWorks.get(j).setCustomCurrentIndex(j);
                }
                data.addAll(videoUserWorks);
                int endIndex = data.size() - 1;
                typePositions.add(new TypePositionBean(startIndex, endIndex,
                        videoPlayTypes.get(i).getId()));

                // The refresh row carries the section id, used to find its range later, and its
                // sorted index, used to reach its data in popularVideoData.
                data.add(new PopularVideoBean.TypeRefresh(videoPlayTypes.get(i).getId(), i));
                // isAdAdded limits the ad to one row, placed after the first section that has
                // videos.
                if (isAdAdded == false && popularVideoData.getHomeSmall() != null && popularVideoData.getHomeSmall()
                        .size() > 0) {
                    data.add(new PopularVideoBean.DataBean.ADBean(popularVideoData.getHomeSmall()));
                    isAdAdded = true;
                }
            }
        }
        return data;
    }

    /**
     * Expects currentData to be the list built by buildPopularItems, possibly after earlier
     * merges, and typeRefresh to be one of its refresh rows; it edits and returns that same list.
     * Before any build typePositions is empty, so nothing matches and the list comes back
     * unchanged; a null video batch or an empty currentData also leaves it unchanged.
     */
    public List<MultiItemEntity> mergeRefreshedVideos(List<MultiItemEntity> currentData, PopularVideoNextBean next,
                                                      PopularVideoBean.TypeRefresh typeRefresh) {
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> refreshVideos = next.getData();
        if (refreshVideos == null) {
            return currentData;
        }
        if (currentData != null && currentData.size() > 0) {
            TypePositionBean typePositionBean = null;
            // Matches the refresh row's id against each stored section id; the first match wins.
            for (TypePositionBean typePosition : typePositions) {
                if (typePosition.getRefreshId() == typeRefresh.getRefreshId()) {
                    typePositionBean = typePosition;
                    break;
                }
            }
            if (null == typePositionBean) {
                return currentData;
            }
            //如果当前主分类下有默认推荐的视频，需要将其删除
            int endIndex = typePositionBean.getEndIndex();
            int startIndex = typePositionBean.getStartIndex();
            // Writes the new videos back so getPopularVideoData matches what is shown. The refresh
            // row's index is the parent index of every video in its section.
            popularVideoData.getVideoPlayTypes().get(typeRefresh.getRefreshIndex()).setVideoUserWorks(refreshVideos);
            // An empty range, with end below start, has no rows, so the removal is skipped.
            if (endIndex >= startIndex) {
                currentData.subList(startIndex, endIndex + 1).clear();
            }

            //加入刷新出来的视频数据
            startIndex = typePositionBean.getStartIndex();
            for (int i = 0; i < refreshVideos.size(); i++) {
                if (i % 2 == 0) {
                    refreshVideos.get(i).setCustomLocationType(0);
                } else {
                    refreshVideos.get(i).setCustomLocationType(1);
                }
                refreshVideos.get(i).setCustomParentDataIndex(typeRefresh.getRefreshIndex());
                refreshVideos.get(i).setCustomCurrentIndex(i);
            }
            currentData.addAll(startIndex, refreshVideos);
            // The sections below move by the change in this section's size.
            int shift = refreshVideos.size() - (endIndex - startIndex + 1);
            // Example: section A at rows 1-3 receives 4 videos, so shift is 4 - 3 = 1 and section
            // B moves from (7,8) to (8,9); sections starting at or before the old end stay put.
            for (TypePositionBean later : typePositions) {
                if (later != typePositionBean && later.getStartIndex() > endIndex) {
                    later.setStartIndex(later.getStartIndex() + shift);
                    later.setEndIndex(later.getEndIndex() + shift);
                }
            }
            // The section now spans exactly the new videos; with none, the end lands one below the
            // start, the empty range that the next refresh skips when removing.
            typePositionBean.setStartIndex(startIndex);
            typePositionBean.setEndIndex(startIndex + refreshVideos.size() - 1);
            typePositionBean.setRefreshId(typeRefresh.getRefreshId());
        }
        return currentData;
    }

    /**
     * Inclusive start and end row of one section's videos plus the id used to match its refresh
     * row; only code inside the presenter can construct it, since the constructor is private.
     */
    public class TypePositionBean {
        public int startIndex;
        public int endIndex;
        public int refreshId;

        private TypePositionBean(int startIndex, int endIndex, int refreshId) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.refreshId = refreshId;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public int getRefreshId() {
            return refreshId;
        }

        public void setRefreshId(int refreshId) {
            this.refreshId = refreshId;
        }
    }
}
