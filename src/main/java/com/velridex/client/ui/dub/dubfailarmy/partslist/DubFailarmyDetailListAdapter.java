/*
 * Binds each video entry of a paged grid to a card with a cover image, title, duration, a
 * participant count and two rows of at most three tags each, one for roles and one for labels. The
 * fragment in this package creates it with an empty list and fills it through setNewData and
 * addData. Both tag rows are rebuilt on every bind because row views are reused between items.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FormatUtils;

import java.util.List;

public class DubFailarmyDetailListAdapter extends BaseQuickAdapter<DubFailarmyDetailListBean.DataBean, BaseViewHolder> {

    public DubFailarmyDetailListAdapter(List<DubFailarmyDetailListBean.DataBean> data) {
        super(R.layout.item_dub_failarmy_detail_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubFailarmyDetailListBean.DataBean item) {
        Context ctx = helper.itemView.getContext();
        // Registering ll_content here is what lets the fragment's item child click listener
        // receive taps on the card.
        helper.addOnClickListener(R.id.ll_content);

        String url;
        // When the cover URL is null or empty, the video URL with a fixed query suffix is handed
        // to the image loader instead.
        if (TextUtils.isEmpty(item.getCoverImageUrl())) {
            url = item.getVideoUrl()+"?vframe/jpg/offset/1";
        }else {
            url = item.getCoverImageUrl();
        }

        ImageLoader.from(ctx)
                .loadRoundedImage(helper.getView(R.id.iv_cover),url, DensityUtils.dip2px(ctx, 3), R.drawable.default_video,R.drawable.default_video);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, FormatUtils.videoTimeFormat((int) item.getVideoTime()));
        helper.setText(R.id.tv_num, FormatUtils.numFormatToWan(item.getUserWorkCount()) + "人");

        LinearLayout tabContainer = helper.getView(R.id.tab_container_1);
        // Clearing first keeps the tags of a previously bound item from piling up in a reused
        // holder.
        tabContainer.removeAllViews();
        List<DubFailarmyDetailListBean.DataBean.VideoRolesBean> videoRoles = item.getVideoRoles();
        if (videoRoles != null) {
            for (int i = 0; i < videoRoles.size(); i++) {
                // Stops after index 2, so a list of five roles shows only the first three.
                if (i > 2) break;

                TextView tab = (TextView) LayoutInflater.from(ctx).inflate(R.layout.item_dub_failarmy_role_tab, null, false);
                tab.setText(videoRoles.get(i).getRoleName());

                // A sex value of 1 gets one background and text color; any other value, including
                // 0, gets the other pair.
                if (videoRoles.get(i).getSex() == 1){
                    tab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                    tab.setTextColor(Color.parseColor("#3377ff"));
                }else {
                    tab.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                    tab.setTextColor(Color.parseColor("#ff5991"));
                }

                tabContainer.addView(tab);
                // The margin is set after addView because the tab was inflated without a parent
                // and has no LinearLayout params until the container supplies default ones; the
                // first tab gets none, later ones 10dp.
                if (i != 0) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    params.leftMargin = DensityUtils.dip2px(ctx, 10);
                    tab.setLayoutParams(params);
                }
            }
        }

        LinearLayout tabContainer2 = helper.getView(R.id.tab_container_2);
        tabContainer2.removeAllViews();
        List<DubFailarmyDetailListBean.DataBean.VideoLabelsBean> videoLabels = item.getVideoLabels();
        // A null label list ends the bind early, leaving the label row empty.
        if (videoLabels == null) return;
        for (int i = 0; i < videoLabels.size(); i++) {
            if (i > 2) break;

            TextView tab = (TextView) LayoutInflater.from(ctx).inflate(R.layout.item_dub_failarmy_labels_tab, null, false);
            tab.setText(videoLabels.get(i).getName());
            tabContainer2.addView(tab);
            if (i != 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Labels are spaced 17dp apart, wider than the 10dp between role tabs.
                params.leftMargin = DensityUtils.dip2px(ctx, 17);
                tab.setLayoutParams(params);
            }
        }
    }

}
