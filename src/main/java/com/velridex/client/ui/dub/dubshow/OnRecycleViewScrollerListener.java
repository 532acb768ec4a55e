/*
 * Makes a vertical list snap so that one item's top lines up when a scroll comes to rest, and
 * reports drag starts and settled positions through OnReboundListener. When the state becomes
 * idle, the first visible item's top offset decides the outcome. If it equals the list's top
 * padding or twice that padding, the item counts as settled and onSettle fires. Otherwise the list
 * scrolls forward or back to an item, which later ends in another idle state and so another check.
 */
package com.velridex.client.ui.dub.dubshow;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.utils.LogUtil;

public class OnRecycleViewScrollerListener extends RecyclerView.OnScrollListener {

    public interface OnReboundListener {
        void onDragStart();

        void onSettle(int index);
    }

    /**
     * May stay null; both callbacks check for null before use.
     */
    public OnReboundListener reboundListener;//监听吸附后的位置

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtil.e("onScrolled : newState = " + newState);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: // 静止
                LogUtil.e("静止");
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;

                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                    View v = mLayoutManager.findViewByPosition(firstVisibleItemPosition);

                    //获得item的高度
                    int itemheight = v.getHeight();
                    int lineTop = v.getTop();

                    // Math.abs ignores the sign of the offset; with a top padding of 20, a lineTop
                    // of 20, -20 or -40 all count as settled.
                    if (Math.abs(lineTop) == recyclerView.getPaddingTop() || Math.abs(lineTop) == (recyclerView.getPaddingTop() * 2)) {
                        if (this.reboundListener != null) {
                            this.reboundListener.onSettle(firstVisibleItemPosition);
                        }
                    } else {
                        // Float division gives the halfway threshold: for an item 100 high,
                        // lineTop -60 gives 60 >= 50 and snaps forward to the next item, while
                        // lineTop -30 scrolls back to the partly hidden first item.
                        if (Math.abs(lineTop) >= (itemheight / 2f)) {
                            snapToPosition(recyclerView, firstVisibleItemPosition + 1);
                        } else {
                            recyclerView.smoothScrollToPosition(firstVisibleItemPosition);
                        }
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING: // 手指拖动
                LogUtil.e("手指拖动");
                if (this.reboundListener != null) {
                    // Fires on each change into the dragging state, so a single gesture reports
                    // once.
                    this.reboundListener.onDragStart();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING: // 惯性滑动
                LogUtil.e("惯性滑动");
                break;
        }
    }

    /**
     * Items at or before the first visible one, or past the last visible one, are left to
     * smoothScrollToPosition. An item already on screen is scrolled by its own top offset, which
     * moves its top edge to the list's top.
     */
    public final void snapToPosition(RecyclerView mRecyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = mLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mLayoutManager.findLastVisibleItemPosition();
            if (position <= firstItem) {
                mRecyclerView.smoothScrollToPosition(position);
            } else if (position <= lastItem) {
                int movePosition = position - firstItem;
                // The child index is the offset from the first visible item, which treats child 0
                // as that item; for example, first=5 and position=6 reads child 1.
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }
}
