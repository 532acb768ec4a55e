/*
 * Binds one scene dialogue per row of item_scene_list: the book name, the section name and the
 * role image loaded by URL.
 */
package com.velridex.client.ui.scene.scenelist;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.scene.SceneBannerConfigBean;

import java.util.List;

/**
 * 一行一个情景对话：角色图、书名、章节名
 */
public class SceneListAdapter extends BaseQuickAdapter<SceneBannerConfigBean.DataBean, BaseViewHolder> {
    public SceneListAdapter(List<SceneBannerConfigBean.DataBean> data) {
        super(R.layout.item_scene_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SceneBannerConfigBean.DataBean item) {
        // The book name goes into tv_scene_chapter and the section name into tv_scene_section; the
        // view ids and the fields do not share names.
        helper.setText(R.id.tv_scene_chapter, item.getBookName());
        helper.setText(R.id.tv_scene_section, item.getSectionName());
        ImageLoader.from(helper.itemView.getContext()).loadImage(helper.getView(R.id.iv_scene_role), item.getImgUrl());
    }
}
