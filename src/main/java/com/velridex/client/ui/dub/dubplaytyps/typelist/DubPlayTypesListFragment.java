/*
 * Shows one content category as a three-column grid with pull-to-refresh and paged loading.
 * initViews reads the category id, borrows the sticky layout from a parent DubPlayTypesFragment,
 * and then sets up the grid before the refresh header. initData starts an automatic refresh, whose
 * handler hands loadData to LoadMoreHelp. loadData asks the presenter for the helper's current
 * page, and the answer comes back through showList or showError.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubPlayTypesListFragment extends BaseFragment<DubPlayTypesListPresenter>
        implements DubPlayTypesListConstract.View {

    /**
     * Null unless the parent DubPlayTypesFragment has one; when it is set, refresh is allowed only
     * while that layout is at its top.
     */
    public StickyNestedScrollLayout stickyLayout;
    public LoadMoreHelp loadMoreHelper;
    public DubPlayTypesListAdapter adapter;
    public int categoryId;
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;

    /**
     * onRefreshBegin uses loadMoreHelper, so initRecyclerView must run first, which is the order
     * initViews uses.
     */
    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both conditions must hold: the grid can be pulled down and, when a sticky layout
                // is present, that layout is at its top.
                boolean canRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (stickyLayout != null) {
                    canRefresh = stickyLayout.isAtTop() && canRefresh;
                }
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreHelper.onRefresh(() -> {
                    loadData();
                    return null;
                });
            }
        });
    }

    public final void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(12);
        adapter = new DubPlayTypesListAdapter(new ArrayList<>());
        // The span of 3 must match numColumns in MarginDecoration, or the margins land on the
        // wrong columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);

        // Only views registered in the adapter's convert fire this listener. The position indexes
        // the adapter data, and the item is cast back to DubFailarmysBean.DataBean to open its
        // detail screen after an analytics event is logged.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            MobclickAgent.onEvent(getContext(), "material_module_click");
            DubFailarmysBean.DataBean dataBean = (DubFailarmysBean.DataBean) adapter.getData().get(i);
            DubFailarmyDetailActivity.start(getActivity(), dataBean.getId());
        });
        loadMoreHelper.init(mRecyclerView, adapter, () -> {
            loadData();
            return null;
        });
    }


    @Override
    public void showError(String msg) {
        // Stops the refresh header and marks the request as failed in the helper, whether the
        // failed call was a refresh or a later page.
        mPtrFrame.refreshComplete();
        loadMoreHelper.onRequestFaild();
        showToast(msg);
    }


    @Override
    public void initData() {
        // Runs onRefreshBegin, which loads data through loadMoreHelper.
        mPtrFrame.autoRefresh();
    }

    public final void loadData() {
        presenter.loadList(categoryId, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    public static DubPlayTypesListFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("vctId", id);
        DubPlayTypesListFragment fragment = new DubPlayTypesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // The arguments are set in newInstance; without them this line throws
        // NullPointerException.
        categoryId = getArguments().getInt("vctId");
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DubPlayTypesFragment) {
            stickyLayout = ((DubPlayTypesFragment) parentFragment).getStickyLayout();
        }
        initRecyclerView();
        initRefresh();
    }

    @Override
    public DubPlayTypesListPresenter createPresenter() {
        return new DubPlayTypesListPresenter(this);
    }


    @Override
    public void showList(DubFailarmysBean dubFailarmysBean) {
        // Later pages leave the refresh header alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrFrame.refreshComplete();
        }
        // Passes the returned item count together with one callback that replaces the adapter data
        // and one that appends to it; LoadMoreHelp picks which one runs.
        loadMoreHelper.onRequestComplete(dubFailarmysBean.getData().size(), () -> {
            adapter.setNewData(dubFailarmysBean.getData());
            return null;
        }, () -> {
            adapter.addData(dubFailarmysBean.getData());
            return null;
        });

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_play_types_list;
    }

    /**
     * Item positions have the adapter's header count subtracted, so the first real item is
     * position 0.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        private MarginDecoration() {}

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            int numColumns = 3;
            int itemPosition = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            // For example, position 4 gives column 1, the middle column, so it gets 3.5 dp on each
            // side and no top space. Positions 0 to 2 form the first row and get 4 dp on top.
            int oddItem = itemPosition % numColumns;
            int top = 0;
            if (itemPosition < numColumns) {//距离上方
                top = DensityUtils.dp2px(getContext(), 4);
            }
            int lef = 0, rig = 0;
            // The two outer columns get 7 dp on their outer edge only.
            if (oddItem == 0) {
                lef = DensityUtils.dp2px(getContext(), 7);//左边缩进
            } else if (oddItem == numColumns - 1) {
                rig = DensityUtils.dp2px(getContext(), 7);//右边缩进
            } else {
                lef = DensityUtils.dp2px(getContext(), 3.5f);//左边缩进
                rig = DensityUtils.dp2px(getContext(), 3.5f);//右边缩进
            }
            outRect.set(lef, top, rig, 0);
        }
    }
}
