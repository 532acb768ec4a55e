/*
 * Shows the kana rows from FiftyTonesBean as a list grouped under sticky headers, one header per
 * toneType. Tapping a row saves it in shared preferences and opens FiftyWordStudyActivity with the
 * row's id and name. The play icon instead goes through the ItemClickListener given to the
 * constructor, by way of the view holder.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

/**
 * 学习列表：每行一个假名行，点击进入该行学习，iv_play 的点击交给 ItemClickListener；
 * 同一 toneType（清音、浊音、拗音）的行共用一个吸顶标题
 */
public class FiftyStudyListAdapter extends BaseAdapter<FiftyTonesBean.DataBean, FiftyStudyListAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<FiftyStudyListAdapter.HeaderHolder> {

    /**
     * This context both starts the study activity and writes the shared preference.
     */
    public Context context;

    public FiftyStudyListAdapter(Context context, ItemClickListener itemClickListener) {
        super(itemClickListener);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_fifty_study_list, parent);
        // getItemClickListener() comes from BaseAdapter and returns the listener handed to the
        // constructor.
        return new ViewHolder(view, getItemClickListener());
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        FiftyTonesBean.DataBean item = getItem(position);
        // The row label is the name plus 行, so a name of あ shows as あ行.
        holder.tvName.setText(item.getName() + "行");
        holder.ivPlay.setImageResource(R.drawable.small3_190805);
        // The listener is set on every bind so it captures the current item. A recycled holder
        // gets the new row's item.
        holder.itemView.setOnClickListener(v -> {
            // 首页的"当前学习"读取这里记下的行，如 "清音-あ行"
            SharedPreferenceUtil.put(context, "lastLearnLine", item.getToneType() + "-" + item.getName() + "行");
            Intent intent = new Intent(context, FiftyWordStudyActivity.class);
            // The study screen receives the row's id and name under "id" and "title". The title is
            // the bare name, without 行.
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getName());
            context.startActivity(intent);
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal toneType strings give equal ids, and that is what puts them under one
        // header. The id is only a grouping key; its numeric value means nothing.
        return getItem(position).getToneType().hashCode();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fifty_study_list_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.tvHeader.setText(getItem(position).getToneType());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tvName;
        public ImageView ivPlay;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            tvName = itemView.findViewById(R.id.tv_name);
            ivPlay = itemView.findViewById(R.id.iv_play);
            // Only the play icon is wired to the holder's click handling here. The row's own click
            // is set separately in bindView.
            ivPlay.setOnClickListener(this);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tvHeader;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvHeader = itemView.findViewById(R.id.tv_header);
        }
    }
}
