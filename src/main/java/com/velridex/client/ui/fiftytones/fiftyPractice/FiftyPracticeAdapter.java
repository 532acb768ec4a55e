/*
 * Shows the answer options of one practice question, where each option is either text or a play
 * icon for audio. The shared selectedPosition drives how rows look: -1 means nothing is chosen and
 * every row looks neutral. setSelectedPosition records the choice, posts a NextQuestionEvent with
 * the chosen option's correctness and type, and redraws all rows. bindView then paints the chosen
 * row green or red and also marks any correct unchosen row green. clearSelection only resets the
 * field, so the caller must refresh the list for rows to look neutral again.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.event.NextQuestionEvent;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FiftyPracticeAdapter extends BaseAdapter<FiftyWordPracticeBean.DataBean.OptionsBean, FiftyPracticeAdapter.ViewHolder> {

    //当前选中的项, -1 表示未选中
    public int selectedPosition = -1;

    public FiftyPracticeAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //关联出来当前的要显示的界面
        View view = inflateItemView(R.layout.item_fifty_practice_rv, parent);
        // The holder gets the adapter's listener so that taps on a row reach it.
        return new ViewHolder(view, getItemClickListener());
    }

    /**
     * 设定选中某一项
     */
    public void setSelectedPosition(int selectedPosition) {
        // The field is set before notifyDataSetChanged, so every rebound row sees the new choice.
        // The value must be a valid index into getData(), because the event is built from that
        // item.
        this.selectedPosition = selectedPosition;
        //答对或答错之后发送一个消息 让题目试图自动做下一题
        // Sent once per choice here, so binding a row again sends nothing.
        EventBus.getDefault().post(new NextQuestionEvent(getData().get(selectedPosition).isIsCorrect(), getData().get(selectedPosition).getType()));
        //更新所有项
        notifyDataSetChanged();
    }

    /**
     * 不选中任何一项
     */
    public void clearSelection() {
        // No redraw happens here, so rows keep their coloured look until the list is refreshed.
        this.selectedPosition = -1;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        // An option is treated as audio if ".mp3" appears anywhere in it. For example, "a.mp3"
        // hides the text and shows the play icon, while "ka" shows the text.
        if (getData().get(position).getOption().indexOf(".mp3") != -1) {
            holder.tvOptions.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.VISIBLE);
        }else {
            holder.tvOptions.setVisibility(View.VISIBLE);
            holder.ivPlay.setVisibility(View.GONE);
            //设置Text内容
            holder.tvOptions.setText("" + getData().get(position).getOption());
        }
        // Example with options [0 wrong, 1 correct] and a choice of 0: row 0 gets a red
        // background, red text and no tick. Row 1 turns green and shows a tick, which reveals the
        // right answer.
        if (selectedPosition != -1) {//只有点击后才会处理颜色
            if (selectedPosition == position) {//判断点击哪一项
                if (getData().get(selectedPosition).isIsCorrect()) {
                    //答对之后改变点击位置的背景

                    holder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_right);
                    // The play icon is only swapped for audio rows, because text rows keep it
                    // hidden.
                    if (getData().get(position).getOption().indexOf(".mp3") != -1) {
                        holder.ivPlay.setImageResource(R.drawable.paly_correct_190805);
                    }

                    holder.tvOptions.setTextColor(Color.parseColor("#51dc8e"));
                    holder.ivIsright.setVisibility(View.VISIBLE);
                } else {
                    //答错之后改变点击位置的背景
                    holder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_error);
                    if (getData().get(position).getOption().indexOf(".mp3") != -1) {
                        holder.ivPlay.setImageResource(R.drawable.play_error_190805);
                    }
                    holder.tvOptions.setTextColor(Color.parseColor("#fc6464"));
                    // The tick is hidden explicitly because a recycled holder may still show one
                    // from an earlier bind.
                    holder.ivIsright.setVisibility(View.GONE);
                }

            } else {
                if (getData().get(position).isIsCorrect()) {
                    //未点击的正确答案也显示为正确
                    holder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_right);
                    if (getData().get(position).getOption().indexOf(".mp3") != -1) {
                        holder.ivPlay.setImageResource(R.drawable.paly_correct_190805);
                    }
                    holder.tvOptions.setTextColor(Color.parseColor("#51dc8e"));
                    holder.ivIsright.setVisibility(View.VISIBLE);
                } else {
                    // An unchosen wrong row keeps the neutral look, whatever a recycled holder showed.
                    showNormal(holder);
                }
            }
        } else {   //默认色
            showNormal(holder);
        }

    }

    /**
     * Resets every property that the coloured branches change: background, tick, play icon and
     * text colour. A reused holder therefore carries no state from another row.
     */
    private void showNormal(ViewHolder holder) {
        holder.rlOptionsAll.setBackgroundResource(R.drawable.bg_practice_normal);
        holder.ivIsright.setVisibility(View.GONE);
        holder.ivPlay.setImageResource(R.drawable.play1_190805);
        holder.tvOptions.setTextColor(Color.parseColor("#101010"));
    }

    /**
     * The fields are filled by ButterKnife.bind through the generated binding. Once that binding
     * is unbound, they are null.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_options)
        public TextView tvOptions;
        @BindView(R.id.iv_isright)
        public ImageView ivIsright;
        @BindView(R.id.iv_play)
        public ImageView ivPlay;
        @BindView(R.id.rl_options_all)
        public ShadowRelativeLayout rlOptionsAll;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // Binding must come before the next line, otherwise rlOptionsAll is still null.
            ButterKnife.bind(this, itemView);
            // Only the row container forwards taps, and the holder itself handles them using the
            // ItemClickListener passed to super.
            rlOptionsAll.setOnClickListener(this);
        }

    }
}
