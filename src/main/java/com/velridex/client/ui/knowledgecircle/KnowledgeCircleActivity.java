/*
 * Lists knowledge circle posts page by page, with LoadMoreHelp driving the paging. initView builds
 * the list and registers the load-more callback, and loadData starts the first page through
 * onRefresh. Both paths go through requestPage, which asks the presenter for the helper's current
 * page. The presenter answers with showPosts or showError, and each of those reports back to the
 * helper. Tapping a post opens its detail screen.
 */
package com.velridex.client.ui.knowledgecircle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;
import com.velridex.client.ui.knowledgecircle.detail.KnowledgeDetailActivity;
import com.velridex.client.utils.LoadMoreHelp;

import java.util.ArrayList;

/**
 * 知识圈：帖子列表，上拉加载更多
 */
public class KnowledgeCircleActivity extends BaseActivity<KnowledgeCirclePresenter> implements KnowledgeCircleConstract.View {
    public ImageView ivLeft;
    public TextView tvTitle;
    public RecyclerView rvKnowledgeList;
    public KnowledgeCircleAdapter adapter;
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_circle;
    }

    @Override
    public KnowledgeCirclePresenter createPresenter() {
        return new KnowledgeCirclePresenter(this);
    }

    @Override
    public void initView() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        rvKnowledgeList = findViewById(R.id.rv_knowledge_list);
        tvTitle.setText("知识圈");
        ivLeft.setOnClickListener(v -> finish());
        loadMoreHelper = new LoadMoreHelp();
        adapter = new KnowledgeCircleAdapter(new ArrayList<>());
        // The adapter shows this view while it holds no posts. It is inflated without a parent
        // because the adapter attaches it.
        adapter.setEmptyView(View.inflate(this, R.layout.layout_knowledge_empty, null));
        rvKnowledgeList.setLayoutManager(new LinearLayoutManager(this));
        rvKnowledgeList.setAdapter(adapter);
        // The callbacks return null because the callback type expects a return value.
        loadMoreHelper.init(rvKnowledgeList, adapter, () -> {
            requestPage();
            return null;
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (view.getId() == R.id.ll_knowledge_item) {
                // position indexes adapter.getData(), the list that the replace and append
                // callbacks in showPosts keep up to date.
                KnowledgeDetailActivity.start(this, adapter.getData().get(position));
            }
        });
    }

    @Override
    public void loadData() {
        loadMoreHelper.onRefresh(() -> {
            requestPage();
            return null;
        });
    }

    public final void requestPage() {
        // Page index and size are read at call time. Which page is fetched depends on the helper's
        // state after onRefresh or a load-more.
        presenter.loadPosts(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    public void showPosts(KnowledgeListData data) {
        // LoadMoreHelp decides which callback runs: the first replaces the whole list through
        // setNewData, the second appends through addData.
        loadMoreHelper.onRequestComplete(data.getData().size(), () -> {
            adapter.setNewData(data.getData());
            return null;
        }, () -> {
            adapter.addData(data.getData());
            return null;
        });
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // The failure is also reported to loadMoreHelper so its paging state is not left waiting
        // on this request.
        loadMoreHelper.onRequestFaild();
    }
}
