/*
 * Binds each role of a dub work into an item_dub_role row. The role name is shown in a text view
 * colored by the role's sex value, and a child click is registered so that taps on the row's name
 * area reach the adapter's child-click listener.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubPreviewRackDialogAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles, BaseViewHolder> {
    public DubPreviewRackDialogAdapter(@Nullable List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles> data) {
        super(R.layout.item_dub_role, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles item) {
        TextView tvRole = helper.getView(R.id.tv_dub_role_select);

        tvRole.setText(item.getRoleName());
        int sex=item.getSex();
        // Only 1 and 0 set a color; any other value leaves the text view with whatever color it
        // already carries.
        if (1==sex){
            tvRole.setTextColor(Color.parseColor("#5c92ff"));
        }
        if (0==sex){
            tvRole.setTextColor(Color.parseColor("#ff5991"));
        }
        helper.addOnClickListener(R.id.item_rack_name);
    }
}
