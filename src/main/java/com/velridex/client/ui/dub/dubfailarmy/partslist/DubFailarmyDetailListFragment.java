/*
 * Shows a paged two-column grid of videos for one failId and meaning pair, with pull-to-refresh
 * and load-more. setupList must run before setupRefresh, since the refresh callback and the
 * delayed automatic refresh both use the LoadMoreHelp it creates. Every request goes through
 * loadPage to the presenter with the helper's current page index and size. The presenter answers
 * through showData or showError, which end the refresh indicator and tell the helper how the
 * request went. Tapping a card opens the preview screen for that video.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubFailarmyDetailListFragment extends BaseFragment<DubFailarmyDetailListPresenter> implements DubFailarmyDetailListConstract.View {
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;

    public LoadMoreHelp loadMoreHelper;
    public DubFailarmyDetailListAdapter adapter;
    public int failId;
    public int meaning;

    /**
     * initView reads these two values back under the same keys, so a fragment built any other way
     * has no arguments to read.
     */
    public static DubFailarmyDetailListFragment newInstance(int failId, int meaning) {
        Bundle args = new Bundle();
        args.putInt("failId", failId);
        args.putInt("meaning", meaning);
        DubFailarmyDetailListFragment fragment = new DubFailarmyDetailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_failarmy_detail_list;
    }

    @Override
    public void initView(View view) {
        failId = getArguments().getInt("failId");
        meaning = getArguments().getInt("meaning");
        setupList();
        setupRefresh();
    }

    @Override
    public void initData() {

    }

    @Override
    public DubFailarmyDetailListPresenter createPresenter() {
        return new DubFailarmyDetailListPresenter(this);
    }


    public final void setupRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);

        mPtrFrame.setPtrHandler(new PtrHandler() {
            /**
             * 是否允许下拉刷新回调
             */
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list cannot scroll further up and, when hosted
                // in DubFailarmyDetailActivity with a sticky layout present, that layout is also
                // at its top.
                boolean canUp = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (getActivity() instanceof DubFailarmyDetailActivity) {
                    StickyNestedScrollLayout mStickyNestedScrollLayout = ((DubFailarmyDetailActivity) getActivity()).getStickyNestedScrollLayout();
                    if (mStickyNestedScrollLayout != null) {
                        return mStickyNestedScrollLayout.isScrolledToTop() && canUp;
                    }
                }
                return canUp;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The helper is told a refresh has begun and is handed loadPage to run for it.
                loadMoreHelper.onRefresh(() -> {
                    loadPage();
                    return null;
                });
            }
        });
        // The first load starts 100ms later as an automatic refresh; the null check covers
        // mPtrFrame having been cleared by unbind in the meantime.
        mPtrFrame.postDelayed(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    public final void setupList() {
        loadMoreHelper = new LoadMoreHelp();
        // Twelve items per request; this is the pageSize loadPage sends.
        loadMoreHelper.setPageSize(12);

        adapter = new DubFailarmyDetailListAdapter(new ArrayList<>());
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.addItemDecoration(new MarginDecoration());
        mRecyclerView.setAdapter(adapter);

        // Only taps on ll_content open the preview, using the id of the item at the tapped
        // position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_content) {
                DubFailarmyDetailListBean.DataBean item = (DubFailarmyDetailListBean.DataBean) adapter.getData().get(position);
                DubPreviewActivity.startDubPreview(getActivity(), item.getId());
            }
        });

        // Load-more calls the same loadPage as refresh, so the two differ only in the page index
        // the helper holds.
        loadMoreHelper.init(
                mRecyclerView,
                adapter,
                () -> {
                    loadPage();
                    return null;
                }
        );
    }

    public final void loadPage() {
        mPresenter.loadPage(failId, meaning, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    public void showError(String error) {
        // Unlike showData, the refresh indicator is ended for any page, since the failed request
        // may have been the refresh.
        mPtrFrame.refreshComplete();
        loadMoreHelper.onRequestFaild();
        showToast(error);
    }

    @Override
    public void showData(DubFailarmyDetailListBean dubListBean) {
        // Only a first-page result can come from pull-to-refresh, so only then is the indicator
        // closed.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrFrame.refreshComplete();
        }

        // The helper gets the number of items received and two actions, one replacing the adapter
        // data and one appending to it, and chooses between them itself.
        loadMoreHelper.onRequestComplete(
                dubListBean.getData().size(),
                () -> {
                    adapter.setNewData(dubListBean.getData());
                    return null;
                },
                () -> {
                    adapter.addData(dubListBean.getData());
                    return null;
                });


    }

    /**
     * Insets only the outer edges of the two-column grid.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private MarginDecoration() {}

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 当前Item位置
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            if (position < 0) return;
            // Positions count from after adapter headers, which get no offset; position 4 lands in
            // the left column with a 9dp left inset, position 5 in the right with a 9dp right
            // inset.
            if (position % 2 == 0) {
                outRect.set(DensityUtils.dp2px(getContext(), 9), 0, 0, 0);
            } else {
                outRect.set(0, 0, DensityUtils.dp2px(getContext(), 9), 0);
            }
        }
    }
}
