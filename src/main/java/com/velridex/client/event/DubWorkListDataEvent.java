/*
 * Immutable event whose constructor picks the load mode. Each of the three constructors fixes
 * loadType and fills only the fields that mode uses.
 */
package com.velridex.client.event;

import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

/**
 * 打开配音作品列表页时带过去的数据（sticky）。
 * loadType 见 DubFailarmyWorkListActivity：1 给定的作品列表，2 按内容分类分页加载，3 按游标加载
 */
public class DubWorkListDataEvent {
    /**
     * Set only by the constructors to 1, 2 or 3 and never changed afterwards.
     */
    private int loadType;
    /**
     * 初始显示的下标
     */
    private int position;
    private List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works;
    /**
     * loadType 2：内容分类 id、平台类型（meaning）、已加载到的页码与每页条数
     */
    private int listId;
    private int listType;
    private int pageIndex;
    private int pageSize;
    /**
     * loadType 3：要拉取的作品 id、加载更多用的游标（玩法 id）、是否已无更多
     */
    private int userWorkId;
    private int nextCursor;
    private boolean isLoadComplete;

    /**
     * Mode 1 leaves listId, listType, pageIndex, pageSize, userWorkId and nextCursor at 0, and
     * isLoadComplete at false.
     */
    public DubWorkListDataEvent(int position, List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works) {
        this.loadType = 1;
        this.position = position;
        this.works = works;
    }

    /**
     * For example, new DubWorkListDataEvent(3, 12, 1, 2, 20, works) gives loadType 2 and starts at
     * index 3. It says pages up to 2, of 20 items each, are already loaded for category 12.
     */
    public DubWorkListDataEvent(int position, int listId, int listType, int pageIndex, int pageSize,
                                List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works) {
        this.loadType = 2;
        this.position = position;
        this.listId = listId;
        this.listType = listType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.works = works;
    }

    /**
     * Mode 3 sets no works list or position, so for this mode getWorks returns null and
     * getPosition returns 0.
     */
    public DubWorkListDataEvent(int userWorkId, int nextCursor, boolean isLoadComplete) {
        this.loadType = 3;
        this.userWorkId = userWorkId;
        this.nextCursor = nextCursor;
        this.isLoadComplete = isLoadComplete;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getPosition() {
        return position;
    }

    public List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> getWorks() {
        return works;
    }

    public int getListId() {
        return listId;
    }

    public int getListType() {
        return listType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getUserWorkId() {
        return userWorkId;
    }

    public int getNextCursor() {
        return nextCursor;
    }

    public boolean isLoadComplete() {
        return isLoadComplete;
    }
}
