/*
 * Loads and pages a leaderboard of user works for one video, keyed by the workId argument.
 * Pull-to-refresh is set up in initView and fires itself once after 100 ms. Each refresh or
 * load-more goes through requestWorks to the presenter, which answers with showWorks or showError.
 * The list and adapter are built lazily on the first successful answer, and LoadMoreHelp holds the
 * paging state that decides whether data replaces or extends the list.
 */
package com.velridex.client.ui.dub.dubpreview.dubrack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DubRackFragment extends BaseFragment<DubRackPresenter> implements DubRackConstract.View {

    public RecyclerView rvDubRack;
    public PtrClassicFrameLayout ptrFrameRack;

    public LoadMoreHelp loadMoreHelper;
    /**
     * Sent as the id in every works request; playId is only forwarded in the click event.
     */
    public int workId;
    public int playId;
    public DubRackAdapter adapter;
    public StickyNestedScrollLayout stickyScrollLayout;


    /**
     * workId 存的是素材（视频）id，按它拉作品榜；playId 随点击事件带给作品列表页
     */
    public static DubRackFragment newInstance(int workId, int playId) {
        Bundle args = new Bundle();
        args.putInt("workId", workId);
        args.putInt("playId", playId);
        DubRackFragment fragment = new DubRackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DubRackPresenter createPresenter() {
        return new DubRackPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_rack;
    }

    @Override
    public void initView(View view) {
        // Needs arguments set through newInstance; a missing key reads as 0.
        workId = getArguments().getInt("workId");
        playId = getArguments().getInt("playId");
        loadMoreHelper = new LoadMoreHelp();
        FragmentActivity activity = getActivity();
        // In any other host the sticky layout stays null, and only the list's own scroll position
        // limits pulling.
        if (activity instanceof DubPreviewActivity) {
            stickyScrollLayout = ((DubPreviewActivity) activity).getStickyLayout();
        }
        setupRefresh();
    }

    @Override
    public void initListener() {

    }

    private void setupRefresh() {
        MyCustomHeader myCustomHeader = new MyCustomHeader(getContext());
        ptrFrameRack.setHeaderView(myCustomHeader);
        ptrFrameRack.addPtrUIHandler(myCustomHeader);
        ptrFrameRack.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // The check uses rvDubRack rather than the content view passed in, so a pull is
                // allowed only while the list itself is scrolled to its top.
                boolean can = PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rvDubRack, header);
                // Pull-to-refresh is only allowed while the sticky layout is at its top
                if (stickyScrollLayout != null) {
                    can = stickyScrollLayout.isAtTop() && can;
                }
                return can;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // LoadMoreHelp runs the request, so the refresh asks for whatever page index and
                // size the helper holds at that moment.
                loadMoreHelper.onRefresh(() -> {
                    requestWorks();
                    return null;
                });
            }
        });
        // This delayed auto-refresh makes the first request. The null check covers the case where
        // unbind has already cleared the field before the 100 ms pass.
        ptrFrameRack.postDelayed(() -> {
            if (ptrFrameRack != null) {
                ptrFrameRack.autoRefresh();
            }
        }, 100);
    }

    /**
     * Called only from showWorks. The list therefore has no adapter, empty view or header until
     * the first successful response arrives.
     */
    private void setupRecycler() {
        rvDubRack.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DubRackAdapter(new ArrayList<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean>());
        adapter.addHeaderView(createHeaderView());
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.layout_dub_rack_empty, null));
        // Keeps the header with the participant count visible when the empty view is shown for
        // zero works.
        adapter.setHeaderAndEmpty(true);
        rvDubRack.setAdapter(adapter);
        // Load-more uses the same requestWorks path as refresh, with the page index taken from the
        // helper.
        loadMoreHelper.init(rvDubRack, adapter, () -> {
            requestWorks();
            return null;
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item:
                    // The position is used directly as an index into getData.
                    int workListId = adapter.getData().get(position).getId();
                    // Posted sticky so the activity started on the next line can still receive the
                    // event after it registers.
                    EventBus.getDefault().postSticky(new DubWorkListDataEvent(workListId, playId, false));
                    startActivity(DubFailarmyWorkListActivity.class);
                    break;
            }
        });
    }

    private void requestWorks() {
        mPresenter.fetchWorks(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), workId);
    }

    private View createHeaderView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.item_dub_rack_num, null, false);
    }

    @Override
    public void showError(String message) {
        // Ends the refresh spinner for an error on any page, and the message itself is not shown.
        ptrFrameRack.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showWorks(VideoUserWork videoUserWork) {
        // The first successful response builds the recycler, so the header lookup below always
        // finds an adapter.
        if (adapter == null) {
            setupRecycler();
        }
        TextView tvPeopleNum = adapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num);
        // The total goes into the header with the "人" suffix, so a total of 25 shows as "25人".
        tvPeopleNum.setText(videoUserWork.getTotal() + "人");
        // Only a page-1 response belongs to a pull-to-refresh, so later pages leave the refresh
        // header alone.
        if (loadMoreHelper.getPageIndex() == 1) {
            ptrFrameRack.refreshComplete();
        }
        // The first callback replaces the list and the second appends. LoadMoreHelp chooses
        // between them using its page state and the returned count.
        loadMoreHelper.onRequestComplete(
                videoUserWork.getData().size(),
                () -> {
                    adapter.setNewData(videoUserWork.getData());
                    return null;
                },
                () -> {
                    adapter.addData(videoUserWork.getData());
                    return null;
                }
        );
    }
}
