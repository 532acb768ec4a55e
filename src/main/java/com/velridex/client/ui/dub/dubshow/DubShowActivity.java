package com.velridex.client.ui.dub.dubshow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.TopLinearSmoothScroller;

import java.util.ArrayList;

/**
 * 配音录制：上方播放下载好的素材视频，下方是字幕池，只有所选角色的台词带录音按钮
 */
public class DubShowActivity extends BaseActivity<DubShowPresenter> implements DubShowConstract.View {

    public CustomDubGSYVideoPlayer mGSYVideoPlayer;
    public TextView tvTitle;
    public RecyclerView mRecyclerView;

    public DubVideoInitHelper videoInitHelper;
    public SubtitlePoolAdapter adapter;
    public OnRecycleViewScrollerListener scrollerListener;

    public int videoId;
    public String title;
    public String filePath;         //本地素材视频
    public String coverUrl;
    public String erasureAudioUrl;  //去掉该角色声音的背景音
    public int roleId;
    /**
     * The subtitle row that last settled at the top of the list.
     */
    public int currentIndex;

    public static void start(Context context, int videoId, String title, String filePath, String coverUrl, String erasureAudioUrl, int roleId) {
        Intent intent = new Intent(context, DubShowActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", title);
        intent.putExtra("filePath", filePath);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("erasureAudioUrl", erasureAudioUrl);
        intent.putExtra("roleId", roleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_show;
    }

    @Override
    public DubShowPresenter createPresenter() {
        return new DubShowPresenter(this);
    }

    @Override
    public void initView() {
        readIntentExtras();
        tvTitle.setText(title);
        videoInitHelper = new DubVideoInitHelper();
        videoInitHelper.setup(mGSYVideoPlayer, this, filePath, coverUrl);

        mRecyclerView.setLayoutManager(new CustomLayoutManager(this));
        adapter = new SubtitlePoolAdapter(new ArrayList<>());
        adapter.setSelectedRoleId(roleId);
        mRecyclerView.setAdapter(adapter);
        scrollerListener = new OnRecycleViewScrollerListener();
        scrollerListener.reboundListener = new OnRecycleViewScrollerListener.OnReboundListener() {
            @Override
            public void onDragStart() {
                videoInitHelper.pause();
            }

            @Override
            public void onSettle(int index) {
                currentIndex = index;
            }
        };
        mRecyclerView.addOnScrollListener(scrollerListener);
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoId = extras.getInt("videoId");
            title = extras.getString("title");
            filePath = extras.getString("filePath");
            coverUrl = extras.getString("coverUrl");
            erasureAudioUrl = extras.getString("erasureAudioUrl");
            roleId = extras.getInt("roleId");
        }
    }

    @Override
    public void loadData() {
        presenter.loadSubtitles(videoId);
    }

    @Override
    public void showSubtitles(DubSubtitleBean dubSubtitleBean) {
        adapter.setNewData(dubSubtitleBean.getData());
    }

    @Override
    public void onBackPressed() {
        if (videoInitHelper != null && videoInitHelper.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoInitHelper != null) {
            videoInitHelper.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (videoInitHelper != null) {
            videoInitHelper.release();
        }
        super.onDestroy();
    }

    /**
     * 平滑滚动时把目标行停在列表顶部
     */
    public static class CustomLayoutManager extends LinearLayoutManager {

        public CustomLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
}
