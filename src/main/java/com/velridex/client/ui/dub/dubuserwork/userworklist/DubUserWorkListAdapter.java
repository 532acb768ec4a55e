/*
 * Binds each dubbed-work item into one grid cell: cover image, play and comment counts, title,
 * author name and avatar, and up to three labels. When the item has no cover URL, the cover is
 * loaded from the video URL with a fixed query suffix appended. Taps on the content area are
 * registered as child clicks, so the hosting fragment's child-click listener handles navigation.
 */
package com.velridex.client.ui.dub.dubuserwork.userworklist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FormatUtils;
import com.velridex.client.widgets.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * desc : 配音视频详情列表
 */
public class DubUserWorkListAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean,  BaseViewHolder> {

    public DubUserWorkListAdapter(List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data) {
        // The layout is inflated once per cell, and the list passed in becomes the adapter's
        // backing data.
        super(R.layout.item_recommed_video_detail, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean item) {

        Context context = helper.itemView.getContext();
        //封面图
        String videoCoverImageUrl = item.getVideoCoverImageUrl();
        // TextUtils.isEmpty covers both null and "", so either case falls back to the video URL.
        if (TextUtils.isEmpty(videoCoverImageUrl)) {
            videoCoverImageUrl = item.getUserVideoUrl() + "?vframe/jpg/offset/1";
        }
        ImageLoader.from(helper.itemView.getContext())
                .loadRoundedImage(helper.getView(R.id.iv_video_detail_cover), videoCoverImageUrl, DensityUtils.dip2px(context, 3f),R.drawable.default_video,R.drawable.default_video);


        helper.setText(R.id.tv_video_detail_play_num, FormatUtils.numFormatToWan(item.getPlayNum()));
        // Both counts go through FormatUtils.numFormatToWan, and the comment count then gets the 条
        // suffix.
        helper.setText(R.id.tv_video_detail_comment, FormatUtils.numFormatToWan(item.getCommentCount()) + "条");

        helper.setText(R.id.tv_video_detail_title, item.getTitle());
        // item.getUser() must be non-null here and at the avatar load below, or binding throws.
        helper.setText(R.id.iv_video_detail_author, item.getUser().getNickName());
        ImageLoader.from(helper.itemView.getContext())
                .loadCircleImage(helper.getView(R.id.iv_video_detail_headimg),
                        item.getUser().getIcon(),R.drawable.default_headimg,R.drawable.default_headimg);

        // Registering the id routes taps to the adapter's OnItemChildClickListener instead of a
        // row-wide click.
        helper.addOnClickListener(R.id.ll_content);
        //标签，最多显示3个
        FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);
        // Visibility is set on every bind, so a recycled cell never keeps an earlier hidden state.
        mFlowLayout.setVisibility(View.VISIBLE);
        List<String> labels = new ArrayList<>();
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoLabelsBean> videoLabels = item.getVideoLabels();
        if (videoLabels != null) {
            for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoLabelsBean label : videoLabels) {
                // The loop still visits every label but keeps only the first three; with five
                // labels, names 1 to 3 are shown.
                if(labels.size() < 3){
                    labels.add(label.getName());
                }
            }
        }
        // setLabels runs on every bind, so a row without labels shows none of a recycled row's.
        mFlowLayout.setLabels(labels);


    }
}
