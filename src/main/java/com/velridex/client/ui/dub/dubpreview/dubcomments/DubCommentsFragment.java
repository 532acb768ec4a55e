/*
 * Shows a dub work's comments in a paged RecyclerView with pull-to-refresh. initView reads the
 * work id from the arguments and builds a LoadMoreHelp, then wires the list and the refresh frame,
 * which auto-refreshes shortly after setup. Both pull-to-refresh and the helper's load-more
 * callback call requestComments, which asks the presenter for the page index and size the helper
 * holds. showComments and showError report back so the helper can replace the items, append them
 * or record a failure.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class DubCommentsFragment extends BaseFragment<DubCommentsPresenter> implements DubCommentsConstract.View {

    @BindView(R.id.rv_dub_comment)
    public RecyclerView rvDubComment;

    @BindView(R.id.ptr_frame_comment)
    public PtrClassicFrameLayout ptrFrameComment;

    public int workId;
    public DubCommentsAdapter commentsAdapter;

    public LoadMoreHelp loadMoreHelper;
    public StickyNestedScrollLayout stickyLayout;

    /**
     * The id travels in the arguments bundle under the key workId and is read back in initView.
     */
    public static DubCommentsFragment newInstance(int workId) {
        Bundle args = new Bundle();
        args.putInt("workId", workId);
        DubCommentsFragment fragment = new DubCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void initPullToRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        ptrFrameComment.setHeaderView(header);
        ptrFrameComment.addPtrUIHandler(header);
        //通过这个来判断是否要被下拉
        ptrFrameComment.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // The helper's onRefresh runs this lambda to request comments; it returns null to
                // satisfy the callback's return type.
                loadMoreHelper.onRefresh(() -> {
                    requestComments();
                    return null;
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list itself, not the content view passed in, is checked for being scrolled
                // to the top.
                boolean canRefresh =  PtrDefaultHandler.checkContentCanBePulledDown(frame, rvDubComment, header);
                //判断当前是否能够刷新，现在要当stickylayout收起并且 recyclerview在顶部时再进行评论数据刷新
                if (stickyLayout != null) {
                    canRefresh = stickyLayout.isCollapsed() && canRefresh;
                }
                return canRefresh;

            }
        });
        // Waits 100 ms before auto-refreshing; the null check skips the refresh if the bound views
        // were cleared by then.
        ptrFrameComment.postDelayed(() -> {
            if (ptrFrameComment != null) {
                ptrFrameComment.autoRefresh();
            }
        }, 100);
    }

    public final void initRecyclerView() {
        rvDubComment.setLayoutManager(new LinearLayoutManager(getContext()));
        commentsAdapter = new DubCommentsAdapter(new ArrayList<>());
        rvDubComment.setAdapter(commentsAdapter);
        // The adapter shows this view while it holds no items.
        View emptyView = View.inflate(getContext(), R.layout.layout_dub_comment_empty, null);
        commentsAdapter.setEmptyView(emptyView);
        loadMoreHelper.init(rvDubComment, commentsAdapter, () -> {
            requestComments();
            return null;
        });
    }

    @Override
    public void initView(View v) {
       // stickyLayout stays null unless the host is DubPreviewActivity, in which case
       // pull-to-refresh depends only on the list position.
       workId=getArguments().getInt("workId");
        if (getActivity() instanceof DubPreviewActivity) {
            stickyLayout = ((DubPreviewActivity) getActivity()).getStickyLayout();
        }
        // The helper must exist before both init methods run, since initRecyclerView passes it the
        // list and the refresh callback reads it.
        loadMoreHelper=new LoadMoreHelp();
        initRecyclerView();
        initPullToRefresh();

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_comments;
    }

    @Override
    public DubCommentsPresenter createPresenter() {
        return new DubCommentsPresenter(this);
    }

    @Override
    public void showError(String message) {
        // Ends the refresh animation whatever the page and tells the helper the request failed.
        ptrFrameComment.refreshComplete();

        loadMoreHelper.onRequestFaild();
    }

    public final void requestComments() {
        mPresenter.loadComments( workId, loadMoreHelper.getPageIndex(),  loadMoreHelper.getPageSize());
    }

    @Override
    public void showComments(DubCommentBean commentBean) {
        // Only a page index of 1 ends the refresh animation.
        if (loadMoreHelper.getPageIndex() == 1) {
            ptrFrameComment.refreshComplete();
        }

        // The helper gets the item count and two callbacks, one replacing the adapter's data and
        // one appending to it, and decides which one to run.
        loadMoreHelper.onRequestComplete(commentBean.getData().size(), () -> {
            commentsAdapter.setNewData(commentBean.getData());
            return null;
        }, () -> {
            commentsAdapter.addData(commentBean.getData());
            return null;
        });
    }
}
