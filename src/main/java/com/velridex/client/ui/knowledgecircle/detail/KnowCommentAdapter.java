/*
 * Renders a post's comments in a BaseQuickAdapter using the dubbing comment row layout. The
 * comment text is always set, while the nickname and the circular avatar come from the nested user
 * object.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;

import java.util.List;

/**
 * 帖子的评论：昵称、内容、圆形头像（与配音评论同一行布局）
 */
public class KnowCommentAdapter extends BaseQuickAdapter<KnowCommentListData.DataBean, BaseViewHolder> {
    public KnowCommentAdapter(List<KnowCommentListData.DataBean> data) {
        // Reuses item_dub_comment, so this layout must keep the ids tv_comment_content,
        // tv_comment_title and iv_comment_head.
        super(R.layout.item_dub_comment, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KnowCommentListData.DataBean item) {
        helper.setText(R.id.tv_comment_content, item.getContent());
        // The title and avatar are set only when the comment carries a user; the content line is
        // set either way.
        if (item.getUser() != null) {
            helper.setText(R.id.tv_comment_title, item.getUser().getNickName());
            // Uses default_headimg as both the placeholder and the error image, so a missing or
            // broken icon URL shows the default head.
            ImageLoader.from(helper.itemView.getContext()).loadCircleImage(helper.getView(R.id.iv_comment_head), item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        }
    }
}
