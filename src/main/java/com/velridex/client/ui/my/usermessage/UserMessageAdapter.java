/*
 * Binds message items into rows showing the content, the formatted creation time and an unread
 * dot. Rows are created through BaseAdapter's inflateItemView, and each ViewHolder handles taps on
 * the whole row with the ItemClickListener passed to the constructor.
 */
package com.velridex.client.ui.my.usermessage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.user.UserMessageData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 消息列表：内容、时间，未读的显示红点
 */
public class UserMessageAdapter extends BaseAdapter<UserMessageData.DataBean, UserMessageAdapter.ViewHolder> {

    /**
     * One formatter per adapter instance; the pattern keeps minutes and drops seconds.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public UserMessageAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateItemView(R.layout.item_user_message, parent);
        return new ViewHolder(view, getItemClickListener());
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        UserMessageData.DataBean message = getItem(position);
        holder.tvContent.setText(message.getContent());
        // getCreateTime is treated as epoch milliseconds, and the time zone used is the device
        // default, since Locale.CHINA sets only the formatting locale.
        holder.tvTime.setText(timeFormat.format(new Date(message.getCreateTime())));
        // 0 未读，1 已读
        holder.vUnread.setVisibility(message.getStatus() == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Inner class rather than static, created only through onCreateViewHolder.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView tvContent;
        public TextView tvTime;
        public View vUnread;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            vUnread = itemView.findViewById(R.id.v_unread);
            // Registers the holder itself as the row's click listener, so a tap anywhere on the
            // row is handled by the holder.
            itemView.setOnClickListener(this);
        }
    }
}
