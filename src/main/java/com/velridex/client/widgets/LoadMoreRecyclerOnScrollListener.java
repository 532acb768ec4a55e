/*
 * Remembers the direction of the latest scroll step. When scrolling settles, it calls onLoadMore
 * only if that step moved the content up and the last adapter position is visible.
 */
package com.velridex.client.widgets;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多：向上滑动停下时，若最后一条已经可见，回调 onLoadMore()。
 * 需要 LinearLayoutManager。
 */
public abstract class LoadMoreRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private boolean slidingUp = false;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Only the last onScrolled call counts, so a fling whose final step moves downward does
        // not trigger a load.
        slidingUp = dy > 0;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !slidingUp) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grid lists pass the cast too.
        if (manager != null && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();
}
