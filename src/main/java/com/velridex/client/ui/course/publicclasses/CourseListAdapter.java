/*
 * Fills each course row with a cover image, title, viewer count and author from one item. Taps on
 * the whole row go to the adapter's item-child click listener.
 */
package com.velridex.client.ui.course.publicclasses;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.course.CourseListData;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseListData.DataBean.ListBean, BaseViewHolder> {
    public CourseListAdapter(List<CourseListData.DataBean.ListBean> list) {
        super(R.layout.item_course_list, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CourseListData.DataBean.ListBean item) {
        Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into((ImageView) helper.getView(R.id.iv_video_pic));
        helper.setText(R.id.tv_video_title, item.getCoverTitle());
        // Concatenating with "" passes a String, so the count is not taken as a string resource id
        // by the int overload of setText.
        helper.setText(R.id.tv_player_count, "" + item.getPeopleCount());
        helper.setText(R.id.tv_video_teacher, item.getAuthor());
        helper.addOnClickListener(R.id.layout_item);
    }
}
