/*
 * Renders knowledge circle posts for a BaseQuickAdapter list through the static bindPost, which
 * fills any view inflated from item_knowledge_circle. bindPost sets the name, avatar and text,
 * then rebuilds the picture strip with one ImageView per image URL. convert also registers
 * ll_knowledge_item as a child click, so the adapter's item-child listener receives taps on the
 * post.
 */
package com.velridex.client.ui.knowledgecircle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;
import com.velridex.client.ui.social.SocialPicDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识圈帖子：头像、昵称、内容和图片；点图片看大图，点帖子进详情（ll_knowledge_item）
 */
public class KnowledgeCircleAdapter extends BaseQuickAdapter<KnowledgeListData.DataBean, BaseViewHolder> {
    public KnowledgeCircleAdapter(List<KnowledgeListData.DataBean> data) {
        super(R.layout.item_knowledge_circle, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, KnowledgeListData.DataBean item) {
        bindPost(helper.itemView, item);
        helper.addOnClickListener(R.id.ll_knowledge_item);
    }

    /**
     * 把一条帖子填进 item_knowledge_circle，详情页的头部也用它
     */
    public static void bindPost(View itemView, KnowledgeListData.DataBean item) {
        Context context = itemView.getContext();
        if (item.getUser() != null) {
            ((TextView) itemView.findViewById(R.id.tv_knowledge_name)).setText(item.getUser().getNickName());
            // default_headimg is passed for both drawable arguments of loadCircleImage.
            ImageLoader.from(context).loadCircleImage(itemView.findViewById(R.id.iv_knowledge_head), item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        }
        ((TextView) itemView.findViewById(R.id.tv_knowledge_content)).setText(item.getContent());
        LinearLayout picContainer = itemView.findViewById(R.id.ll_knowledge_pics);
        // 行会复用，先清掉旧图片
        picContainer.removeAllViews();
        List<String> images = item.getImages();
        if (images == null) {
            // Returning here leaves the strip empty, since it was cleared above.
            return;
        }
        for (int i = 0; i < images.size(); i++) {
            // The view is inflated with attachToRoot false so its layout params come from the
            // container, then added explicitly below.
            ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_knowledge_pic, picContainer, false);
            ImageLoader.from(context).loadImage(imageView, images.get(i));
            // A copy of i is needed because the lambda cannot capture the changing loop variable.
            // With three images, tapping the second opens the viewer at index 1.
            int selected = i;
            // Each tap passes a new ArrayList built from images.
            imageView.setOnClickListener(v -> SocialPicDetailActivity.start(context, new ArrayList<>(images), selected));
            picContainer.addView(imageView);
        }
    }
}
