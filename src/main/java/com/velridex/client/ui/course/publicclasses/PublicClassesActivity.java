/*
 * Plays one public class video at the top and lists more classes below it, loading pages through
 * the presenter. Tapping a row switches the player to that class. The first video comes from the
 * launch intent's "videoData" extra. LoadMoreHelp holds the paging state and is given both a
 * replace and an append callback for each result. Header buttons close the screen, share a link
 * built from the current video's id, or open a bottom dialog that copies a WeChat id and launches
 * WeChat. Lifecycle callbacks pause, resume and release the shared video manager along with the
 * activity.
 */
package com.velridex.client.ui.course.publicclasses;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.MyApplication;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.AppConfig;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.utils.AppConfigUtils;
import com.velridex.client.utils.IsInstallWeChatOrAliPay;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.utils.NetWorkUtil;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.NormalGSYVideoPlayer;
import com.velridex.client.widgets.NormalVideoInitHelper;

import java.util.ArrayList;
import java.util.List;

public class PublicClassesActivity extends BaseActivity<PublicClassesPresenter> implements PublicClassesConstract.View {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public TextView tvVideoTitle;
    public TextView tvVideoTeacher;
    public RecyclerView rvVideoList;
    public ImageView ivStudy;
    public NormalGSYVideoPlayer mGSYVideoPlayer;

    public CourseListAdapter adapter;
    public LoadMoreHelp loadMoreHelper;
    public CourseListData.DataBean.ListBean currentBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicclasses;
    }

    @Override
    public PublicClassesPresenter createPresenter() {
        return new PublicClassesPresenter(this);
    }

    @Override
    public void initViews() {
        // Created first because initList and requestData both read its paging state.
        loadMoreHelper = new LoadMoreHelp();
        tvTitle.setText("公开课");
        ivRight.setImageResource(R.drawable.share_grey20180810);
        ivRight.setVisibility(android.view.View.VISIBLE);
        new NormalVideoInitHelper().initVideoPlayer(mGSYVideoPlayer, this);
        // The intent must carry extras; if "videoData" is absent, autoplay is skipped and the
        // player stays empty.
        currentBean = (CourseListData.DataBean.ListBean) getIntent().getExtras().getSerializable("videoData");
        if (currentBean != null) {
            playVideo(currentBean);
        }
        // The list and adapter are wired before the first request so the response has an adapter
        // to fill.
        initList();
        requestData();
    }

    /**
     * Page index and size come from the helper, so the same call serves the first load, load-more
     * and reload.
     */
    public final void requestData() {
        presenter.loadCourses(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    public final void initList() {
        adapter = new CourseListAdapter(new ArrayList<>());
        rvVideoList.setLayoutManager(new LinearLayoutManager(this));
        rvVideoList.setAdapter(adapter);
        // The lambda returns null only to satisfy the callback's return type.
        loadMoreHelper.init(rvVideoList, adapter, () -> {
            requestData();
            return null;
        });
        adapter.setOnItemChildClickListener( (adapter, view, position) -> {
            if (view.getId() == R.id.layout_item) {
                MobclickAgent.onEvent(this, "publicclass_module");
                // The tapped row becomes currentBean, so a later share uses its id.
                currentBean = (CourseListData.DataBean.ListBean) adapter.getData().get(position);
                playVideo(currentBean);
            }
        });

    }

    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                //分享
                MobclickAgent.onEvent(this, "publicclass_share");
                // Both branches share the same link, with the current video's id as the id query
                // parameter.
                if (MyApplication.isAltChannel) {
                    ShowPopWinowUtil.showShareLink(PublicClassesActivity.this,
                            "https://share.example/static/videoClass/videoClass.html?id="+ currentBean.getId(),
                            "我正在参加晨星外语老师的免费公开课，你肯定需要！", "三分钟开口说日语，快来参与趣味日语小讲堂吧~",
                           R.mipmap.h5img);
                }else{
                    ShowPopWinowUtil.showShareLink(PublicClassesActivity.this, "https://share.example/static/videoClass/videoClass.html?id=" + currentBean.getId(),
                            "我正在参加晨星外语老师的免费公开课，你肯定需要！", "三分钟开口说日语，快来参与趣味日语小讲堂吧~",
                            R.mipmap.h5img);
                }
                break;
            case R.id.iv_study:
                showShareDialog();
                break;
        }
    }

    public final void showShareDialog() {
        final Dialog dialog = new Dialog(this);
        android.view.View view = android.view.View.inflate(this, R.layout.dialog_public_class_share, null);
        dialog.setContentView(view);
        // If no window config of this type exists, the dialog shows an empty WeChat id instead of
        // null.
        AppConfig.DataBean.AllWindowData listEntity = AppConfigUtils.getAllWindowByType( "winType7");
        String weiXinNo = listEntity== null?"":listEntity.getWinWeixin();
        TextView tvWxNo = view.findViewById(R.id.tv_text);
        tvWxNo.setText(weiXinNo);
        view.findViewById(R.id.iv_copy_wx).setOnClickListener(v -> {
            // Copying happens only when WeChat is installed. The launcher intent reuses the
            // component of WeChat's own launch intent and starts it in a new task.
            if (IsInstallWeChatOrAliPay.isWeixinAvilible(this)) {
                showToast("已成功复制微信号");
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(weiXinNo);
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherIntent.setComponent(intent.getComponent());
                startActivity(launcherIntent);
            } else {
                showToast("您还未安装微信");
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // The dialog spans the full width, with its height fitted to content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Anchored to the bottom with no background or decor padding, so the dialog's own layout
        // reaches the screen edges.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setBackgroundDrawable(null);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        mWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // In full-window playback, back only leaves that mode and the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) return;
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the player manager so playback does not outlive the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);

    }

    @Override
    public void showCourseList(CourseListData data) {
        // A response with no data or no list is ignored, and the helper's state is not updated for
        // it.
        if (data.getData() != null && data.getData().getList() != null) {
            List<CourseListData.DataBean.ListBean> list = data.getData().getList();
            // The helper gets the item count together with a replace callback and an append
            // callback and picks between them from its own paging state.
            loadMoreHelper.onRequestComplete(list.size(), () -> {
                adapter.setNewData(data.getData().getList());
                return null;
            }, () -> {
                adapter.addData(list);
                return null;
            });
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Tells the helper the page failed, after the message has been shown as a toast.
        loadMoreHelper.onRequestFaild();
    }

    public final void playVideo(CourseListData.DataBean.ListBean bean) {
        // The second argument turns on caching during playback; the title is left empty.
        mGSYVideoPlayer.setUp(bean.getVideoUrl(),true,"");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.from(context).loadImage(imageView, bean.getCoverUrl());
        mGSYVideoPlayer.setThumbImageView(imageView);
        // Concatenating with "" shows a null title as the text "null" rather than failing.
        tvVideoTitle.setText(""+bean.getTitle());
        tvVideoTeacher.setText(""+bean.getAuthor());
        // Autoplay starts only on Wi-Fi; on other networks the cover image stays until the user
        // starts playback.
        if(NetWorkUtil.isWifiConnected(this)){
            mGSYVideoPlayer.startPlayLogic();
        }
    }

    @Override
    public void onReload() {
        // Reload repeats the request for the helper's current page.
        requestData();
    }
}
