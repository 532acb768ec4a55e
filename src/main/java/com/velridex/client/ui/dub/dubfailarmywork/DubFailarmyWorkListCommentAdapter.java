/*
 * Binds one comment per row: the author's name, avatar and text, an optional quoted parent
 * comment, and a like icon with its count. The like and reply containers are registered as child
 * clicks, so taps on them go to the adapter's item child click listener.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubCommentBean;

import java.util.List;

public class DubFailarmyWorkListCommentAdapter extends BaseQuickAdapter<DubCommentBean.DataBean, BaseViewHolder> {

  public DubFailarmyWorkListCommentAdapter(List<DubCommentBean.DataBean> data) {
    super(R.layout.item_dub_comment, data);
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, DubCommentBean.DataBean item) {
    ((TextView) helper.getView(R.id.tv_comment_title))
        .setText(item.getUser().getNickName());
    ((TextView) helper.getView(R.id.tv_comment_content))
        .setText(item.getContent());
    ImageLoader.from(mContext)
        .loadCircleImage(helper.getView(R.id.iv_comment_head), item.getUser().getIcon(),
            R.drawable.default_headimg, R.drawable.default_headimg);


    TextView tv_parent_comment = helper.getView(R.id.tv_parent_comment);
    DubCommentBean.DataBean.ParentCommentBean parentComment = item.getParentComment();
    if (parentComment != null) {
      tv_parent_comment.setVisibility(View.VISIBLE);
      // A reply quotes its parent as "@", the parent author's name, a full-width colon, then the
      // parent's text.
      tv_parent_comment.setText("@" + parentComment.getUser().getNickName() + "：" + parentComment.getContent());
    } else {
      // Hiding the view when there is no parent clears any quote left from the row's previous
      // item.
      tv_parent_comment.setVisibility(View.GONE);
    }

    ((ImageView) helper.getView(R.id.iv_like))
        .setImageResource(item.isIsLike() ? R.drawable.like_red_191013 : R.drawable.like_grey191013);
    ((TextView) helper.getView(R.id.tv_like_num))
        .setText(item.isIsLike() || item.getLikeNum() > 0 ? String.valueOf(item.getLikeNum()) : "点赞");
    helper.addOnClickListener(R.id.ll_like, R.id.ll_revert);
  }
}
