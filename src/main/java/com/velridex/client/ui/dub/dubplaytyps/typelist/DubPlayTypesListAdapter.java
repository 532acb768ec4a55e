/*
 * Grid adapter for the items of one category, with each row bound from the item_dub_failarmys
 * layout.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.utils.DensityUtils;

import java.util.List;

public class DubPlayTypesListAdapter extends BaseQuickAdapter<DubFailarmysBean.DataBean, BaseViewHolder> {

    public DubPlayTypesListAdapter(List<DubFailarmysBean.DataBean> data) {
        super(R.layout.item_dub_failarmys, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubFailarmysBean.DataBean item) {
        Context context = helper.itemView.getContext();
        int radius = DensityUtils.dip2px(context, 5);
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ImageLoader.from(context).loadRoundedImage(ivCover, item.getCoverImg(), radius, 0, 0);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.addOnClickListener(R.id.ll_content);
    }

}
