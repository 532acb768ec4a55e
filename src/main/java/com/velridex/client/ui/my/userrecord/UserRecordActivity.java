/*
 * Shows the user's works as a list that grows page by page and lets each work be deleted. Requests
 * go through UserRecordPresenter, whose replies arrive at showRecords, showRemoveResult and
 * showRemoveError. The page cursor and noMoreData are shared by the first load, by scroll loads
 * and by the reload after a delete. A confirmed delete keeps the row index until the server
 * answers, and success restarts loading from page 1.
 */
package com.velridex.client.ui.my.userrecord;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserRecordBean;
import com.velridex.client.widgets.LoadMoreRecyclerOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品：分页列出用户的配音作品，可删除
 */
public class UserRecordActivity extends BaseActivity<UserRecordPresenter> implements UserRecordConstract.View {
    /**
     * Serves as both the request size and the end test: a reply with fewer than 20 items marks the
     * last page.
     */
    public static final int PAGE_SIZE = 20;

    public RecyclerView rvRecord;
    public TextView tvEmpty;
    public UserRecordAdapter adapter;
    /**
     * 下一次请求的页码，从 1 开始
     */
    public int page = 1;
    /**
     * Set by showRecords. It only stops the scroll listener; loadData and the reload after a
     * delete still send requests.
     */
    public boolean noMoreData = false;
    /**
     * 正在删除的作品在列表中的位置
     */
    public int removingPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_record;
    }

    @Override
    public UserRecordPresenter createPresenter() {
        return new UserRecordPresenter(this);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的作品");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        tvEmpty = findViewById(R.id.tv_empty);
        rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserRecordAdapter(new ArrayList<>());
        rvRecord.setAdapter(adapter);
        // The adapter registers only tv_delete for child clicks, so this is the delete button of
        // the row at that position.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                confirmRemove(position);
            }
        });
        rvRecord.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!noMoreData) {
                    presenter.loadRecords(page, PAGE_SIZE);
                }
            }
        });
    }

    @Override
    public void loadData() {
        presenter.loadRecords(page, PAGE_SIZE);
    }

    public final void confirmRemove(int position) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除这个作品吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", (dialog, which) -> {
                    // Saved before the request so the reply handlers know which row it was; both
                    // handlers reset it to -1.
                    removingPosition = position;
                    presenter.removeRecord(adapter.getData().get(position).getId());
                })
                .show();
    }

    @Override
    public void showRecords(UserRecordBean userRecordBean) {
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> works = userRecordBean.getData();
        if (works == null) {
            works = new ArrayList<>();
        }
        // Page 1 replaces the list and later pages append. For example, a first reply of 20 works
        // leaves page at 2 with more to load. A second reply of 7 works is appended, sets
        // noMoreData and moves page to 3.
        if (page == 1) {
            adapter.setNewData(works);
        } else {
            adapter.addData(works);
        }
        // 不足一页说明已经没有更多
        noMoreData = works.size() < PAGE_SIZE;
        page++;
        // The empty hint follows the whole list, not just this reply.
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecordsError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showRemoveResult(BaseData data) {
        // The row is dropped locally at once. The reload below then replaces the whole list
        // through the page 1 branch of showRecords.
        adapter.getData().remove(removingPosition);
        adapter.notifyDataSetChanged();
        removingPosition = -1;
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        showMessage("删除成功");
        // 服务端的分页整体前移了一个，从第一页重新加载，免得漏掉作品
        page = 1;
        presenter.loadRecords(page, PAGE_SIZE);
    }

    @Override
    public void showRemoveError(String msg) {
        // A failed delete leaves the list as it was.
        removingPosition = -1;
        showMessage(msg);
    }
}
