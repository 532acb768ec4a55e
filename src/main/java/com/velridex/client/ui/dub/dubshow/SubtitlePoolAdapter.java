/*
 * Binds each subtitle line into a card showing the role name, an "n/total" index and three
 * sentence lines. It colours the card by the role's sex and switches the record and playback
 * controls according to recordStatus and recordFinish. selectedRoleId decides whether the playback
 * row is shown; setting it only stores the value, so rows change only when they are bound again.
 * Click listeners are attached to the record, stop, content and recorded-clip views, and whoever
 * listens for the adapter's child clicks handles them.
 */
package com.velridex.client.ui.dub.dubshow;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 字幕池适配器
 */
public class SubtitlePoolAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean,BaseViewHolder> {

    /**
     * Compared with each item's getVideoRoleId in convert; it stays 0 until set.
     */
    public int selectedRoleId;

    public void setSelectedRoleId(int selectedRoleId) {
        this.selectedRoleId = selectedRoleId;
    }

    /**
     * "#.#" keeps at most one decimal digit and drops a trailing zero: 3.0 prints "3" and 2.5
     * prints "2.5".
     */
    public DecimalFormat durationFormat=new DecimalFormat("#.#");

    public SubtitlePoolAdapter( @Nullable List<DubSubtitleBean.DataBean> data) {
        super(R.layout.item_dub_show_subtitle_content,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean item) {
        //计算视频持续时长
        double totalTime = item.getEndTime() - item.getStartTime();
        //角色与内容
        helper.setText(R.id.tv_dub_subtitle_role,item.getVideoRole().getRoleName());
        // The two ints are added before the string is joined: the third row of ten gives 2+1 and
        // shows "3/10".
        helper.setText(R.id.tv_dub_subtitle_num, helper.getAdapterPosition()+1+"/"+ getData().size());
        helper.setText(R.id.tv_dub_subtitle_japanese, item.getJpSentence());
        helper.setText(R.id.tv_dub_subtitle_pinyin, item.getRomeSentence());
        helper.setText(R.id.tv_dub_subtitle_chinese, item.getChSentence());

        // Only 0 (idle) and 1 (recording) are handled below; any other value leaves the
        // visibilities this recycled holder had from its previous item.
        int recordStatus = item.getRecordStatus();
        boolean recordFinish = item.isRecordFinish();
        //切换颜色
        int roleSex = item.getVideoRole().getSex();
        // 0：女，1：男
        if(roleSex==0){
            helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"));
            helper.setTextColor(R.id.tv_dub_record_video_time,Color.parseColor("#fc588f"));
            helper.setTextColor(R.id.tv_dub_duration,Color.parseColor("#ff99bb"));

            helper.setBackgroundRes(R.id.tv_dub_subtitle_role,R.drawable.shape_bg_dub_subtitle_role_nv);
            helper.setBackgroundRes(R.id.fl_status_container,R.drawable.shape_bg_dub_subtitle_role_nv);
            helper.setImageResource(R.id.iv_dub_record_video,R.drawable.paly3_p);
            helper.setBackgroundRes(R.id.pb_dub_progress,R.drawable.shape_dub_record_line_v_bg);
        }else if(roleSex==1) {
            helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"));
            helper.setTextColor(R.id.tv_dub_record_video_time,Color.parseColor("#3377ff"));
            helper.setTextColor(R.id.tv_dub_duration,Color.parseColor("#81b9ff"));

            helper.setBackgroundRes(R.id.tv_dub_subtitle_role,R.drawable.shape_bg_dub_subtitle_role);
            helper.setBackgroundRes(R.id.fl_status_container,R.drawable.shape_bg_dub_subtitle_role);
            helper.setImageResource(R.id.iv_dub_record_video,R.drawable.paly3_b);
            helper.setBackgroundRes(R.id.pb_dub_progress,R.drawable.shape_dub_record_line_n_bg);
        }

        //切换播放和录音

        if(item.getVideoRoleId()==selectedRoleId){
            // In this BaseViewHolder, setGone's flag means visible: true shows the row and false
            // collapses it to GONE. Only lines of the selected role get the playback row.
            helper.setGone(R.id.rl_dub_record_play,true);
        }else {
            helper.setGone(R.id.rl_dub_record_play,false);
        }

        switch (recordStatus){
            case 0://空闲
                helper.setVisible(R.id.iv_dub_record,true);
                helper.setVisible(R.id.iv_dub_record_stop,false);
                // A finished recording shows the clip length with a '' suffix (3.0 gives "3''")
                // and hides the duration label. An unfinished one shows the target length as "3s"
                // and hides the clip row.
                if(recordFinish){
                    helper.setText(R.id.tv_dub_record_video_time,durationFormat.format(totalTime)+"''");
                    helper.setGone(R.id.ll_dub_record_video,true);
                    helper.setVisible(R.id.pb_dub_progress,false);
                    helper.setGone(R.id.tv_dub_duration,false);
                }else{
                    helper.setGone(R.id.ll_dub_record_video,false);
                    helper.setVisible(R.id.pb_dub_progress,false);
                    helper.setGone(R.id.tv_dub_duration,true);
                    helper.setText(R.id.tv_dub_duration,durationFormat.format(totalTime)+"s");
                }
                break;
            case 1://录音中
                // While recording, the stop button replaces the record button and the progress bar
                // appears. Both duration labels are hidden; setVisible(false) leaves the view
                // INVISIBLE and keeping its space, unlike setGone.
                helper.setVisible(R.id.iv_dub_record,false);
                helper.setVisible(R.id.iv_dub_record_stop,true);
                helper.setGone(R.id.ll_dub_record_video,false);
                helper.setVisible(R.id.pb_dub_progress,true);
                helper.setGone(R.id.tv_dub_duration,false);

                break;

        }

        // Listeners are registered again on every bind; clicks are delivered to the adapter's
        // item-child click listener.
        helper.addOnClickListener(R.id.iv_dub_record_stop,R.id.iv_dub_record);

        //播放选中
        helper.addOnClickListener(R.id.ll_dub_content);
        //点击播放录音
        helper.addOnClickListener(R.id.ll_dub_record_video);
    }
}
