/*
 * Shows one ranked row per user work: author name, avatar, play count and a tag for each role. The
 * row's rank is its position after the header rows are subtracted, so the first three data rows
 * get a crown image and a colored play count. Every bind rebuilds the role tags from scratch, and
 * a click on the row container is reported to the adapter's item-child click listener.
 */
package com.velridex.client.ui.dub.dubpreview.dubrack;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;

import java.util.List;

public class DubRackAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean, BaseViewHolder> {
    public DubRackAdapter(List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data) {
        super(R.layout.item_dub_rack, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean item) {
        Context context = helper.itemView.getContext();
        // Header rows count as layout positions, so they are subtracted to give a 0-based rank;
        // with the one header the fragment adds, layout position 1 becomes rank 0 and gets the
        // gold crown.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        helper.<TextView>getView(R.id.tv_dub_rack_author).setText(item.getUser().getNickName());
        TextView tvViewSum = helper.getView(R.id.tv_dub_rack_watch_sum);
        tvViewSum.setText(String.valueOf(item.getPlayNum()));
        ImageLoader.from(helper.itemView.getContext()).loadCircleImage(helper.<ImageView>getView(R.id.iv_dub_rack_icon), item.getUser().getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        ImageView ivCrownFlag = helper.<ImageView>getView(R.id.iv_dub_crown);
        // Ranks 0, 1 and 2 each get their own crown and count color; every other rank, negative
        // ones included, falls to the default.
        switch (position) {
            case 0:
                ivCrownFlag.setImageResource(R.drawable.gold_190805);
                tvViewSum.setTextColor(Color.parseColor("#ff4c4c"));
                break;
            case 1:
                ivCrownFlag.setImageResource(R.drawable.silver_190805);
                tvViewSum.setTextColor(Color.parseColor("#ff6a00"));
                break;
            case 2:
                ivCrownFlag.setImageResource(R.drawable.bronze_190805);
                tvViewSum.setTextColor(Color.parseColor("#ffaa00"));
                break;
            default:
                // Resource 0 clears the crown, so a recycled row that once showed a top-three
                // crown does not keep it.
                ivCrownFlag.setImageResource(0);
                tvViewSum.setTextColor(Color.parseColor("#b3b3b3"));
                break;
        }
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles> videoRoles = item.getVideoRoles();
        LinearLayout llRoleContainer = helper.getView(R.id.ll_role_container);
        // Rows are recycled, so the tags from the previous bind are removed first; otherwise each
        // rebind would add more tags.
        llRoleContainer.removeAllViews();
        // A null role list leaves the container empty, and an empty list does the same.
        if (videoRoles != null) {
            for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles roles : videoRoles) {
                // With no parent passed, the root layout params from the tag layout are not
                // applied, and the container supplies its own defaults when the tag is added.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_dub_failarmy_role_tab, null, false);
                // A sex value of 1 gets the blue style; any other value, including 0, gets the
                // pink "_nv" style.
                if (roles.getSex() == 1) {
                    textView.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                    textView.setTextColor(Color.parseColor("#3377ff"));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                    textView.setTextColor(Color.parseColor("#ff5991"));
                }
                textView.setText(roles.getRoleName());
                llRoleContainer.addView(textView);
            }
        }
        // Only the ll_item container is registered, so taps are reported through the item-child
        // listener that the fragment sets.
        helper.addOnClickListener(R.id.ll_item);
    }
}
