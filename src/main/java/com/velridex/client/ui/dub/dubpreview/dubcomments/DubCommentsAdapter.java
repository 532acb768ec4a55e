/*
 * Renders each comment entry into an item_dub_comment row with the author's nickname, the comment
 * text and a circular avatar loaded through ImageLoader.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubCommentBean;

import java.util.List;

public class DubCommentsAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {
    public DubCommentsAdapter(List<DubCommentBean.DataBean> commentBeans) {
        super(R.layout.item_dub_comment,commentBeans);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubCommentBean.DataBean item) {
        TextView tvNickName = helper.getView(R.id.tv_comment_title);
        TextView tvContent = helper.getView(R.id.tv_comment_content);
        ImageView ivHead = helper.getView(R.id.iv_comment_head);
        // The nested user is read without a check, so each entry is expected to carry a user
        // object.
        tvNickName.setText(item.getUser().getNickName());
        tvContent.setText(item.getContent());
        // mContext comes from BaseQuickAdapter. default_headimg is passed for both fallback image
        // arguments of loadCircleImage.
        ImageLoader.from(mContext).loadCircleImage(ivHead, item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
    }
}
