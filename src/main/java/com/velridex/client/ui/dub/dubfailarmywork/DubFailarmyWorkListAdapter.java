/*
 * Binds each dubbed work in a vertical list to a row with a video player, labels, author info and
 * two avatar strips. The row at playPosition starts its video after a short delay, goes undimmed
 * and shows a back button, while every other row gets a dark, clickable overlay. startDelayedPlay
 * and PlayRunnable share playRunnable so at most one delayed start is pending at a time. Avatar
 * strips reuse the child views already in their containers and inflate only what is missing, and
 * avatar taps go to an optional listener with the user id and the row position.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velridex.client.R;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.DubWorkVideoInitHelper;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FormatUtils;
import com.velridex.client.widgets.CustomDubWorkListGSYVideoPlayer;
import com.velridex.client.widgets.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DubFailarmyWorkListAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean, BaseViewHolder> {
    /**
     * Formats each item's creation time as month/day, e.g. 03/07.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
    public DubWorkVideoInitHelper videoInitHelper = new DubWorkVideoInitHelper();
    /**
     * Layout position of the row that plays; callers change it through setPlayPosition and must
     * rebind the rows for the new value to show.
     */
    public int playPosition;
    /**
     * Created with no looper argument, so the delayed start runs on the looper of the thread that
     * builds the adapter.
     */
    public Handler handler = new Handler();
    /**
     * The one delayed start still waiting to run, or null; startDelayedPlay cancels it before
     * posting another.
     */
    public PlayRunnable playRunnable;
    public OnUserHeadClikListener userHeadClickListener;

    public DubFailarmyWorkListAdapter(List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data, int playPosition) {
        super(R.layout.item_dub_failarmy_work_list, data);
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean item) {
        // Read once per bind; the avatar click lambdas below capture this value and report it as
        // the row position.
        int position = helper.getLayoutPosition();
        Context context = helper.itemView.getContext();
        String coverUrl;
        //处理视频
        CustomDubWorkListGSYVideoPlayer gsyVideoPlayer = helper.getView(R.id.mGSYVideoPlayer);
        coverUrl = item.getVideoCoverImageUrl();
        // With no cover image, the video URL plus a fixed query suffix is used as the cover
        // address.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = item.getUserVideoUrl() + "?vframe/jpg/offset/1";
        }
        videoInitHelper.setupVideoPlayer(gsyVideoPlayer, (Activity) context, item.getUserVideoUrl(), coverUrl);
        gsyVideoPlayer.setLooping(true);
        gsyVideoPlayer.setUp(item.getUserVideoUrl(), true, "");
        // Only the playing row schedules a start and gets a fully transparent overlay; the others
        // get a 0x99-alpha black one that dims them.
        if (position == playPosition) {
            startDelayedPlay(gsyVideoPlayer);
            // View.setForeground exists only from API 23, so older devices show neither the
            // dimming nor its removal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.getView(R.id.view_black_layer).setForeground(new ColorDrawable(Color.parseColor("#00000000")));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                helper.getView(R.id.view_black_layer).setForeground(new ColorDrawable(Color.parseColor("#99000000")));
            }
        }
        // The overlay takes taps only on dimmed rows; it is registered as a child click at the
        // end, so those taps reach the adapter's item child click listener.
        helper.getView(R.id.view_black_layer).setClickable(position != playPosition);
        helper.setVisible(R.id.iv_back, position == playPosition);

        //需求标签
        FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);
        // A null label list hides the flow layout; an empty list keeps it visible with no labels.
        if (item.getVideoLabels() != null) {
            mFlowLayout.setVisibility(View.VISIBLE);
            List<String> labels = new ArrayList<>();
            for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoLabelsBean videoLabelsBean : item.getVideoLabels()) {
                labels.add(videoLabelsBean.getName());
            }
            mFlowLayout.setLabels(labels);
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        String roleName = "";
        // Only the first role's name is shown; with no roles the field is cleared to an empty
        // string so a recycled row shows no old value.
        if (item.getVideoRoles() != null && item.getVideoRoles().size() > 0) {
            roleName = item.getVideoRoles().get(0).getRoleName();
        }
        String failarmyTitle = "";
        if (item.getVideoFailarmy() != null) {
            failarmyTitle = item.getVideoFailarmy().getTitle();
        }
        ImageLoader.from(context)
                .loadCircleImage(helper.getView(R.id.iv_headimg), item.getUser().getIcon(),
                        R.drawable.default_headimg, R.drawable.default_headimg);
        helper.setText(R.id.tv_user_name, item.getUser().getNickName())
                .setText(R.id.tv_role_name, roleName)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_play_count, FormatUtils.numFormatToWan(item.getPlayNum()))
                .setText(R.id.tv_creat_time, dateFormat.format(item.getCreateTime()))
                .setText(R.id.tv_failarmy_name, failarmyTitle);

        final List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.HotUserWorks> hotUserWorks = item.getHotUserWorks();
        LinearLayout mLlTopCotainer = helper.getView(R.id.ll_top_container);
        // In this library setGone's boolean means visible, so three or more hot works show the
        // strip and hide the empty placeholder; with fewer than three the strip is hidden and the
        // placeholder shown.
        if (hotUserWorks != null && hotUserWorks.size() >= 3) {
            helper.setGone(R.id.ll_top, true);
            helper.setGone(R.id.ll_top_container, true);
            helper.setGone(R.id.view_line, true);
            helper.setGone(R.id.iv_top_empty, false);
            helper.setGone(R.id.view_empty_space, false);
            //显示头像
            for (int i = 0; i < 3; i++) {
                final int index = i;
                View hotUserWorkView;
                // A recycled row already holds these children, so they are reused and only missing
                // ones are inflated; the strip always needs three, so it is never trimmed.
                if (mLlTopCotainer.getChildAt(i) != null) {
                    hotUserWorkView = mLlTopCotainer.getChildAt(i);
                } else {
                    hotUserWorkView = View.inflate(context, R.layout.item_dub_failarmy_work_list_head, null);
                    mLlTopCotainer.addView(hotUserWorkView);
                    // addView gave the inflated view default LinearLayout params, which is why
                    // this cast works; each avatar is 42 dp wide with an 8 dp gap before every one
                    // but the first.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) hotUserWorkView.getLayoutParams();
                    lp.width = DensityUtils.dip2px(context, 42);
                    if (i != 0) {
                        lp.leftMargin = DensityUtils.dip2px(context, 8);
                    } else {
                        lp.leftMargin = DensityUtils.dip2px(context, 0);
                    }
                    hotUserWorkView.setLayoutParams(lp);
                }
                ImageView iv_head_bg = hotUserWorkView.findViewById(R.id.iv_head_bg);
                TextView textView = hotUserWorkView.findViewById(R.id.tv_user_name);
                // Index 0, 1 and 2 get gold, silver and bronze backgrounds in that order.
                if (i == 0) {
                    iv_head_bg.setImageResource(R.drawable.gold2_191013);
                }
                if (i == 1) {
                    iv_head_bg.setImageResource(R.drawable.silver2_191013);
                }
                if (i == 2) {
                    iv_head_bg.setImageResource(R.drawable.bronze2_191013);
                }
                textView.setText(hotUserWorks.get(i).getNickName());
                ImageLoader.from(context)
                        .loadCircleImage(hotUserWorkView.findViewById(R.id.iv_headimg), hotUserWorks.get(i).getUserIcon(),
                                R.drawable.default_headimg, R.drawable.default_headimg);
                // The lambda reads index, a final copy of i, so each avatar reports its own user
                // id.
                hotUserWorkView.setOnClickListener(v -> {
                    if (userHeadClickListener != null) {
                        userHeadClickListener.onUserHeadClick(hotUserWorks.get(index).getId(), position);
                    }
                });
            }
        } else {
            helper.setGone(R.id.ll_top_container, false);
            helper.setGone(R.id.view_line, false);
            helper.setGone(R.id.ll_top, false);
            helper.setGone(R.id.iv_top_empty, true);
            helper.setGone(R.id.view_empty_space, true);
        }

        final List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.NewUserWorks> newUserWorks = item.getNewUserWorks();
        LinearLayout mLlNewContainer = helper.getView(R.id.ll_new_container);
        // Reused rows may hold more children than this item needs, so the surplus is cut off
        // before the rest are refilled.
        if (newUserWorks != null) {//上一次多5个的话这一次少三个显示的话，有两个是没有刷新掉的
            // 如果本次显示数量小于之前的，移除多余的
            if (mLlNewContainer.getChildCount() > newUserWorks.size()) {
                mLlNewContainer.removeViews(newUserWorks.size(), mLlNewContainer.getChildCount() - newUserWorks.size());
            }
            //显示头像
            for (int i = 0; i < newUserWorks.size(); i++) {
                final int index = i;
                View newUserWorkView;
                if (mLlNewContainer.getChildAt(i) != null) {
                    newUserWorkView = mLlNewContainer.getChildAt(i);
                } else {
                    newUserWorkView = View.inflate(context, R.layout.item_dub_failarmy_work_list_head, null);
                    mLlNewContainer.addView(newUserWorkView);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) newUserWorkView.getLayoutParams();
                    lp.width = DensityUtils.dp2px(context, 42);
                    if (i != 0) {
                        lp.leftMargin = DensityUtils.dip2px(context, 8);
                    } else {
                        lp.leftMargin = DensityUtils.dip2px(context, 0);
                    }
                    newUserWorkView.setLayoutParams(lp);
                }
                ImageView iv_head_bg = newUserWorkView.findViewById(R.id.iv_head_bg);
                TextView textView = newUserWorkView.findViewById(R.id.tv_user_name);
                // Every new-work avatar gets the same plain background, unlike the ranked medals
                // above.
                iv_head_bg.setImageResource(R.drawable.pure_bg_191013);
                textView.setText(newUserWorks.get(i).getNickName());
                ImageLoader.from(context)
                        .loadCircleImage(newUserWorkView.findViewById(R.id.iv_headimg), newUserWorks.get(i).getUserIcon(),
                                R.drawable.default_headimg, R.drawable.default_headimg);
                newUserWorkView.setOnClickListener(v -> {
                    if (userHeadClickListener != null) {
                        userHeadClickListener.onUserHeadClick(newUserWorks.get(index).getId(), position);
                    }
                });
            }

        } else {
            // A null list clears the strip; the hot-work strip above is hidden instead of cleared.
            mLlNewContainer.removeAllViews();
        }

        // Taps on these ids go to the adapter's item child click listener rather than being
        // handled here.
        helper.addOnClickListener(R.id.iv_back, R.id.iv_more, R.id.tv_failarmy_name, R.id.view_black_layer);
    }

    /**
     * Any pending start is cancelled first; a new 200 ms start is posted only when the cancelled
     * one was for a different player, or when none was pending.
     */
    public final void startDelayedPlay(CustomDubWorkListGSYVideoPlayer gsyVideoPlayer) {
        if (playRunnable != null) {
            GSYBaseVideoPlayer player = playRunnable.player;
            handler.removeCallbacks(playRunnable);
            playRunnable = null;
            // When the pending start was for this same player, the method returns after cancelling
            // it and posts nothing.
            if (player == gsyVideoPlayer)
                return;
        }
        playRunnable = new PlayRunnable(gsyVideoPlayer);
        handler.postDelayed(playRunnable, 200);
    }

    public class PlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            // Once run, the start is no longer pending, so a later bind of this player starts it again.
            playRunnable = null;
            if (player != null) {
                player.startPlayLogic();
            }
        }
    }

    /**
     * Receives the tapped avatar's user id and the layout position of the row it sits in.
     */
    public interface OnUserHeadClikListener {
        void onUserHeadClick(int userId, int position);
    }

    public void setOnUserHeadClikListener(OnUserHeadClikListener listener) {
        this.userHeadClickListener = listener;
    }
}
