/*
 * Tells the library's load-more footer which layout to inflate and which child views show loading,
 * failed and ended. The library toggles these by load state, so all three ids must exist in that
 * layout.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.velridex.client.R;

/**
 * 作品列表底部的加载更多视图
 */
public class DubFailaymyWorkListLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_dub_failarmy_work_list_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
