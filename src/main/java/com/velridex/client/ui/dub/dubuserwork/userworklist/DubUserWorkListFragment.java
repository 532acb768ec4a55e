/*
 * Shows a two-column, pull-to-refresh, paged grid of dubbed works for one content type and work
 * type, which newInstance passes in as arguments. Both pull-to-refresh and load-more go through
 * LoadMoreHelp, which holds the page index and size and calls loadData. The presenter answers with
 * showWorkList or showError, and both report back to the helper; for a success the helper is
 * handed a replace callback and an append callback. Tapping a cell posts a sticky event with the
 * loaded list and opens the works activity.
 */
package com.velridex.client.ui.dub.dubuserwork.userworklist;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DubUserWorkListFragment extends BaseFragment<DubUserWorkListPresenter> implements DubUserWorkListConstract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPtrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;


    private LoadMoreHelp loadMoreHelper;

    /**
     * Both values are read from the arguments in initView and passed unchanged to every request
     * and to the click event.
     */
    private int contentTypeId;//类型
    private int meaning; //作品类型

    private DubUserWorkListAdapter adapter;

    /**
     * The fragment must be created here, because initView reads both ints from getArguments(), and
     * a fragment built without arguments would fail there.
     */
    public static DubUserWorkListFragment newInstance(int contentTypeId, int meaning) {
        Bundle bundle = new Bundle();
        bundle.putInt("contentTypeId", contentTypeId);
        bundle.putInt("meaning", meaning);
        DubUserWorkListFragment dubUserWorkListFragment = new DubUserWorkListFragment();
        dubUserWorkListFragment.setArguments(bundle);
        return dubUserWorkListFragment;
    }

    @Override
    public DubUserWorkListPresenter createPresenter() {
        return new DubUserWorkListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_user_work_list;
    }

    @Override
    public void initView(View view) {
        meaning = getArguments().getInt("meaning");
        contentTypeId = getArguments().getInt("contentTypeId");
        // The helper must exist before initRecycler and initRefresh run, since both hand it
        // callbacks.
        loadMoreHelper = new LoadMoreHelp();
        initRecycler();
        initRefresh();

    }

    /**
     * 初始化刷新布局
     */
    private void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is allowed only when mRecyclerView cannot scroll further up; it is
                // checked in place of the content view the layout passes in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh goes through the helper so it can reset its paging before calling
                // loadData; the callback has a return type, hence the null.
                loadMoreHelper.onRefresh(() -> {
                    loadData();
                    return null;
                });
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        // Two spans; MarginDecoration relies on this to treat even data positions as the left
        // column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        adapter = new DubUserWorkListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // Load-more reuses loadData, and the helper decides when to trigger it.
        loadMoreHelper.init(mRecyclerView, adapter, () -> {
            loadData();
            return null;
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, i) -> {
            if (view.getId() == R.id.ll_content) {//跳转到作品详情页
                MobclickAgent.onEvent(getContext(), "home_alldub_more_module");//友盟统计更多配音点击量
                // The event carries the helper's page index (the last page loaded); the works list
                // moves on from it. The page size goes with it, and i is the clicked adapter position.
                EventBus.getDefault().postSticky(new DubWorkListDataEvent(i, contentTypeId, meaning, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), adapter.getData()));
                openActivity(DubFailarmyWorkListActivity.class);
            }
        });


    }


    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Header views are subtracted so the first data item is position 0, and headers get no
            // offset. Example: with one header, adapter position 3 becomes data position 2, which
            // is even, so it gets a 9dp left inset.
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();
            if (position < 0) {
                return;
            }
            // Even positions take a 9dp inset on the left and odd positions take it on the right,
            // so each cell gets a margin only on its outer edge.
            if (position % 2 == 0) {
                outRect.set(DensityUtils.dp2px(getContext(), 9f), 0, 0, 0);
            } else {
                outRect.set(0, 0, DensityUtils.dp2px(getContext(), 9f), 0);
            }
        }
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
        // Ends the refresh animation and tells the helper the request failed, so its loading state
        // is cleared after either kind of request.
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    /**
     * 自动刷新
     */
    @Override
    public void autoRefresh() {
        // post defers the call to the view's message queue, so it runs after the current work on
        // the UI thread rather than during it.
        mPtrClassicFrameLayout.post(() -> mPtrClassicFrameLayout.autoRefresh());
    }

    private void loadData() {
        // The page index and size are read from the helper at call time, so they reflect whatever
        // onRefresh or load-more has just set.
        presenter.loadWorkList(contentTypeId, meaning, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    public void showWorkList(DubUserWorkListBean videoDetailBean) {
        // Only a first-page result ends the pull-to-refresh animation; later pages leave it alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // The helper gets the page's item count and runs either the replace callback (setNewData)
        // or the append callback (addData). getData() must not be null here.
        loadMoreHelper.onRequestComplete(videoDetailBean.getData().size(), () -> {
            adapter.setNewData(videoDetailBean.getData());
            return null;
        }, () -> {
            adapter.addData(videoDetailBean.getData());
            return null;
        });
    }

}
