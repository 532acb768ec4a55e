/*
 * Binds each subtitle entry to a list row that shows the role name and three sentence lines, and
 * styles the row by whether it is highlighted and by the role's sex value. The highlighted index
 * is kept in highlightPosition. setHighlightPosition stores it and redraws every row, so convert
 * re-evaluates the styling of each visible row. Each row's click target is registered as a child
 * click, so the hosting screen's item-child listener receives the taps.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;

import java.util.List;

public class SubtitleFinalShowAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean, BaseViewHolder> {
    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until a caller changes it.
     */
    public int highlightPosition = 0;

    public SubtitleFinalShowAdapter(List<DubSubtitleBean.DataBean> data) {
        super(R.layout.item_dub_finalpreview_subtitle, data);
    }

    /**
     * Redraws the whole list rather than only the old and new rows, so one row loses its styling
     * and another gains it in the same pass; an index with no row leaves every row plain.
     */
    public void setHighlightPosition(int position) {
        highlightPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean item) {

        Context context = helper.itemView.getContext();
        // The layout position is compared with highlightPosition; with no header views it equals
        // the index into the data list.
        int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_dub_subtitle_role, item.getVideoRole().getRoleName());
        helper.setText(R.id.tv_dub_subtitle_japanese, item.getJpSentence());
        helper.setText(R.id.tv_dub_subtitle_pinyin, item.getRomeSentence());
        helper.setText(R.id.tv_dub_subtitle_chinese, item.getChSentence());
        int sex = item.getVideoRole().getSex();
        // the highlighted row is tinted by the role's sex, all others use the plain colors
        if (position == highlightPosition){
            // Sex values 1 and 0 each pick their own background and text palette for the
            // highlighted row.
            switch (sex) {
                case 1:
                    helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg);
                    helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#3377ff"));
                    helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#b2ccff"));
                    helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#b2ccff"));
                    break;
                case 0:
                    helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg_nv);
                    helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#ff5991"));
                    helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#ffb2cc"));
                    helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#ffb2cc"));
                    break;
            }
        }else{
            // Resource id 0 clears the background, so a recycled row view does not keep a
            // highlight from earlier use.
            helper.setBackgroundRes(R.id.ll_dub_subtitle, 0);
            helper.setTextColor(R.id.tv_dub_subtitle_japanese, ContextCompat.getColor(context, R.color.tv_color_33));
            helper.setTextColor(R.id.tv_dub_subtitle_pinyin, ContextCompat.getColor(context, R.color.tv_color_80));
            helper.setTextColor(R.id.tv_dub_subtitle_chinese, ContextCompat.getColor(context, R.color.tv_color_80));
        }

        // The role label is styled by sex on every row, whether or not the row is highlighted.
        switch (sex) {
            case 1:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"));
                helper.setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role);
                break;
            case 0:
                helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"));
                helper.setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role_nv);
                break;
        }

        // Registers the row container for item-child clicks; the fragment's child click listener
        // checks for this same id.
        helper.addOnClickListener(R.id.rl_dub_finalpreview_subtitle);
    }

}
