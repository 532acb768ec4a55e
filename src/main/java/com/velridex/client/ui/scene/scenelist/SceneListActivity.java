/*
 * Lists every scene dialogue on one screen. loadData asks SceneListPresenter for the list. The
 * presenter calls back showScenes with the items, or showError with a message that is shown as a
 * toast. There is no paging: each result replaces the whole list, and the adapter's empty view
 * covers an empty result.
 */
package com.velridex.client.ui.scene.scenelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 情景对话列表
 */
public class SceneListActivity extends BaseActivity<SceneListPresenter> implements SceneListConstract.View {
    public ImageView ivLeft;
    public TextView tvTitle;
    public RecyclerView rvSceneList;
    public SceneListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_list;
    }

    @Override
    public SceneListPresenter createPresenter() {
        return new SceneListPresenter(this);
    }

    @Override
    public void initView() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        rvSceneList = findViewById(R.id.rv_scene_list);
        tvTitle.setText("情景对话");
        ivLeft.setOnClickListener(v -> finish());
        adapter = new SceneListAdapter(new ArrayList<>());
        // BaseQuickAdapter shows this layout whenever its data is empty, including before the
        // first reply.
        adapter.setEmptyView(View.inflate(this, R.layout.layout_scene_list_empty, null));
        rvSceneList.setLayoutManager(new LinearLayoutManager(this));
        rvSceneList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        presenter.loadScenes();
    }

    @Override
    public void showScenes(List<SceneBannerConfigBean.DataBean> scenes) {
        // Replaces rather than appends, so calling loadScenes again refreshes the list.
        adapter.setNewData(scenes);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
