/*
 * Binds each work to item_user_record: the cover image, the title and a formatted play count, with
 * the row's delete button wired for child clicks.
 */
package com.velridex.client.ui.my.userrecord;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.utils.FormatUtils;

import java.util.List;

/**
 * 我的作品列表：封面、标题、播放数和删除按钮
 */
public class UserRecordAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean, BaseViewHolder> {

    public UserRecordAdapter(List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data) {
        super(R.layout.item_user_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean item) {
        ImageLoader.from(helper.itemView.getContext()).loadImage(helper.getView(R.id.iv_cover), item.getVideoCoverImageUrl());
        helper.setText(R.id.tv_title, item.getTitle());
        // numFormatToWan shortens counts of ten thousand or more, so 12345 plays shows as
        // "1.2万次播放".
        helper.setText(R.id.tv_play_num, FormatUtils.numFormatToWan(item.getPlayNum()) + "次播放");
        // Registers tv_delete so that taps reach the activity's OnItemChildClickListener with the
        // row position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
