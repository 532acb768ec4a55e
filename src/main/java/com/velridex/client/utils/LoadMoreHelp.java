/*
 * Keeps the page number for a paged RecyclerView list driven by a BaseQuickAdapter. Call init
 * first, because it stores the adapter that onRequestComplete and onRequestFaild later use.
 * Pulling up raises the page and asks the caller to load it; refreshing resets the page to 1.
 * After each request, the caller reports the outcome, which picks replace or append and sets the
 * adapter's load-more state.
 */
package com.velridex.client.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表分页：页码从 1 开始；上拉加载时页码加一，失败时退回
 */
public class LoadMoreHelp {
    private int pageIndex = 1;
    private int pageSize = 10;
    private BaseQuickAdapter<?, ?> adapter;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 给 adapter 设置上拉加载，加载下一页时调用 onLoadMore（可为 null）
     */
    public void init(RecyclerView recyclerView, BaseQuickAdapter<?, ?> adapter, Callback onLoadMore) {
        this.adapter = adapter;
        adapter.setOnLoadMoreListener(() -> {
            // The page is raised before the callback runs, so onLoadMore reads the page it should
            // fetch.
            pageIndex++;
            if (onLoadMore != null) {
                onLoadMore.invoke();
            }
        }, recyclerView);
    }

    /**
     * 下拉刷新：回到第一页后调用 onRefresh
     */
    public void onRefresh(Callback onRefresh) {
        pageIndex = 1;
        onRefresh.invoke();
    }

    /**
     * 请求成功：第一页调用 onFirstPage（替换数据），其他页调用 onMorePage（追加数据）；
     * 不足一页时结束上拉加载
     */
    public void onRequestComplete(int count, Callback onFirstPage, Callback onMorePage) {
        if (pageIndex == 1) {
            onFirstPage.invoke();
        } else {
            onMorePage.invoke();
        }
        // Fewer rows than a page means there are no more pages: with pageSize 10, a result of 7
        // ends loading, while a result of 10 allows another pull.
        if (count < pageSize) {
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * 请求失败：加载更多的页码退回，点击加载更多可重试
     */
    public void onRequestFaild() {
        // The page never drops below 1, so a failed first page stays on page 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        adapter.loadMoreFail();
    }

    /**
     * 无参回调，返回值不用（调用方写 return null）
     */
    public interface Callback {
        Object invoke();
    }
}
