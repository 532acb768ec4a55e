/*
 * Shows the preview screen for one dubbing video, identified by the int id in the launching
 * intent. The screen starts an automatic pull-to-refresh, which asks the presenter for the video
 * detail. When the detail arrives, showVideoDetail fills the list header, builds the two tabs,
 * starts looping playback and requests the first page of user works. showUserWorks and
 * LoadMoreHelp then page that list. Picking a role downloads the video into app storage once and
 * opens the dubbing screen; comments, sharing and the commit-success dialog go through dialogs,
 * the presenter and EventBus.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ShareSuccEvent;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubpreview.dubcomments.DubCommentsFragment;
import com.velridex.client.ui.dub.dubpreview.dubrack.DubRackAdapter;
import com.velridex.client.ui.dub.dubpreview.dubrack.DubRackFragment;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.SuccessiveShareHelper;
import com.velridex.client.widgets.CommentInputDialog;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.DownloadProgressDialog;
import com.velridex.client.widgets.DubHeadLayout;
import com.velridex.client.widgets.FlowLayout;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter contract's View callbacks; presenter, openActivity, showToast and the
 * loading hooks are not declared here, so they come from BaseActivity.
 */
public class DubPreviewActivity extends BaseActivity<DubPreviewPresenter> implements View.OnClickListener, DubPreviewConstract.View {
    // 配音预览
    public Button btn_dub_bottom_box_dub;
    /**
     * These view fields are assigned by DubPreviewActivity_ViewBinding and set back to null by its
     * unbind, so delayed callbacks null-check them.
     */
    public CustomDubGSYVideoPlayer ivv_dub_video;
    public TextView tvDubPreviewComment;
    public TextView tvDubPreviewShare;
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout ptrframe;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public ViewPager mViewPager;

    public DubRackAdapter rackAdapter;
    public DubVideoInitHelper videoInitHelper;
    public PopupWindow loadingPopup;
    public DownloadProgressDialog downloadDialog; // 下载进度弹窗
    public CommentInputDialog commentDialog;  // 发布评论对话框
    public int videoId;   //视频ID
    /**
     * Null until showVideoDetail runs; the refresh handler, onClick and most dialog builders read
     * it, and onClick ignores taps while it is null.
     */
    public VideoInfoDetail.DataBean videoDetail;

    public SuccessiveShareHelper shareHelper;
    /**
     * Holds the id returned by the last startDownLoadFileSingle call; the back key in the progress
     * dialog and onDestroy pause that id, which stays 0 if no download has started.
     */
    public int downloadTaskId;
    /**
     * Owns the page index and page size that requestPage sends, and decides whether a works
     * response replaces or extends the list.
     */
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_dubbing_preview;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy; without it the two @Subscribe
        // methods never receive events.
        EventBus.getDefault().register(this);
        // FileDownloader is initialised here, before any role pick can start a download in
        // downloadAndPlay.
        FileDownloader.setup(this);
        shareHelper = new SuccessiveShareHelper();
        videoInitHelper = new DubVideoInitHelper();
        loadMoreHelper = new LoadMoreHelp();
        // Order matters: videoId must be read before the delayed auto-refresh uses it, and
        // loadMoreHelper (created above) must exist before initRefresh and initRecyclerView hand
        // it callbacks.
        readIntentExtras();
        initRefresh();
        initRecyclerView();
        bindClickListeners();
    }

    @Override
    public void setupData() {

    }

    public StickyNestedScrollLayout getStickyLayout() {
        return mStickyNestedScrollLayout;
    }


    @Override
    public DubPreviewPresenter createPresenter() {
        return new DubPreviewPresenter(this);
    }

    public final View createRackNumView() {
        return LayoutInflater.from(this).inflate(R.layout.item_dub_rack_num, null, false);
    }

    /**
     * Sends the helper's current page index and size, so the same call serves both the first page
     * after a refresh and each load-more page.
     */
    public final void requestPage() {
        presenter.loadUserDubWorks(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), videoId);
    }

    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras, videoId stays at its default of 0.
        if (extras != null) {
            videoId = extras.getInt("videoId");
        }
    }

    public final void bindClickListeners() {
        btn_dub_bottom_box_dub.setOnClickListener(this);
        tvDubPreviewComment.setOnClickListener(this);
        tvDubPreviewShare.setOnClickListener(this);
    }

    public final void initRefresh() {
        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View header) {
                // Tests mRecyclerView rather than the passed content view, so a pull starts a
                // refresh only when the works list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Until the detail has loaded once, a refresh fetches only the detail, and
                // showVideoDetail then requests the works page. After that, a refresh reloads only
                // the works.
                loadMoreHelper.onRefresh(() -> {
                    if (videoDetail == null) {
                        presenter.loadVideoInfoDetail(videoId);
                    } else {
                        requestPage();
                    }
                    return null;
                });
            }
        });
        // The refresh is posted 100 ms later, so it starts after initView has also set up the
        // list. The null check covers a ptrframe that unbind cleared in between.
        ptrframe.postDelayed(() -> {
            if (ptrframe != null) {
                ptrframe.autoRefresh();
            }
        }, 100);
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rackAdapter = new DubRackAdapter(new ArrayList<>());
        // This header holds the people count, title, role tags and label flow that showVideoRoles,
        // showVideoDetail and showUserWorks look up by id.
        rackAdapter.addHeaderView(createRackNumView());
        rackAdapter.setEmptyView(View.inflate(this, R.layout.layout_dub_rack_empty, null));
        // Keeps the header shown together with the empty view, so title and roles stay visible
        // when there are no works yet.
        rackAdapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(rackAdapter);
        // Each load-more trigger calls requestPage with whatever page index the helper has
        // advanced to.
        loadMoreHelper.init(mRecyclerView, rackAdapter, () -> {
            requestPage();
            return null;
        });

        rackAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item) {
                PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean dataBean = (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) rackAdapter.getData().get(position);
                // The event is posted sticky before the activity is opened, so
                // DubFailarmyWorkListActivity still receives it when it registers after starting.
                // It carries the tapped work id and the detail's playId.
                EventBus.getDefault().postSticky(new DubWorkListDataEvent(dataBean.getId(), videoDetail.getPlayId(), false));
                openActivity(DubFailarmyWorkListActivity.class);
            }
        });
    }

    /**
     * 作品榜和评论两页，放在吸顶布局的内容区；评论用素材 id（发表评论时也是 videoId）
     */
    public final void showTabs() {
        // Called only from showVideoDetail, after videoDetail is set, because the rack page needs
        // its playId. Each call builds fresh fragment instances.
        List<Fragment> fragments = Arrays.asList(DubRackFragment.newInstance(videoId, videoDetail.getPlayId()), DubCommentsFragment.newInstance(videoId));
        // With this behaviour, only the page currently shown reaches the resumed state; the others
        // stay started.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // The two titles map by index to the two fragments above, so both lists must keep the same
        // order and length.
        mCustomSlidingTabLayout.setViewPager(mViewPager, new String[]{"作品榜", "评论"});
    }

    /**
     * Reads the header views from the adapter, so initRecyclerView must have added the header
     * first.
     */
    public final void showVideoRoles() {
        // 显示标题和角色标签
        DubHeadLayout headLayout = rackAdapter.getHeaderLayout().findViewById(R.id.mDubHeadLayout);
        headLayout.setText(videoDetail.getTitle());
        LinearLayout tabContainer = rackAdapter.getHeaderLayout().findViewById(R.id.role_tab_container);
        // Clearing first lets a repeated detail load replace the tags instead of adding
        // duplicates. With null roles, the title is still set and the container stays empty.
        tabContainer.removeAllViews();
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles> videoRoles = videoDetail.getVideoRoles();
        if (videoRoles == null) return;
        boolean isFirst = true;
        for (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles role : videoRoles) {
            TextView textView = (TextView) View.inflate(this, R.layout.item_dub_failarmy_role_tab, null);
            textView.setText(role.getRoleName());
            textView.setTextSize(12);
            // A sex value of 1 gets the blue style; any other value, including 0, gets the pink
            // one.
            if (role.getSex() == 1) {
                textView.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role);
                textView.setTextColor(Color.parseColor("#3377ff"));
            } else {
                textView.setBackgroundResource(R.drawable.shape_bg_dub_failarmy_role_nv);
                textView.setTextColor(Color.parseColor("#ff5991"));
            }
            tabContainer.addView(textView);
            // 除第一个外都加左边距
            if (!isFirst) {
                // The params are read after addView because a view inflated with a null parent has
                // none until LinearLayout gives it LinearLayout.LayoutParams. This makes the cast
                // valid. Each tag after the first gets 10 dp of left margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                params.leftMargin = DensityUtils.dip2px(this, 10);
                textView.setLayoutParams(params);
            }
            isFirst = false;
        }
    }

    // 播放视频
    public final void playVideo() {
        String videoUrl = videoDetail.getVideoUrl();
        // The cover URL is the video URL with a fixed query suffix appended; the same string is
        // passed to DubShowActivity in openDubShow.
        String coverUrl = videoUrl + "?vframe/jpg/offset/1";
        videoInitHelper.setup(ivv_dub_video, this, videoUrl, coverUrl);
        ivv_dub_video.setLooping(true);
        ivv_dub_video.startPlayLogic();
    }

    /**
     * A new dialog is built each time, and the field keeps the latest one so showCommentSuccess
     * can dismiss it.
     */
    public final void showCommentDialog() {
        commentDialog = new CommentInputDialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dub_comment_dialog, null);
        bindCommentSend(rootView);
        commentDialog.setContentView(rootView);
        commentDialog.show();
    }

    // 显示成功提交对话框
    public final void showCommitSuccessDialog() {
        // Centres the dialog, then sets its width to 260 dp and a y offset of -80 dp measured from
        // the centre, which moves it up. The attributes are changed after show and applied again
        // through setAttributes.
        Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.btn_great).setOnClickListener(v -> dialog.dismiss());
        ImageView ivUserIcon = view.findViewById(R.id.iv_user_icon);
        ImageLoader.from(this).loadCircleImage(ivUserIcon, Constants.User.userIcon, R.drawable.default_headimg, R.drawable.default_headimg);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;     // 显示在中间
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DensityUtils.dp2px(this, 260);
        attributes.y = DensityUtils.dp2px(this, -80);
        dialog.getWindow().setAttributes(attributes);
    }

    public final void showDownloadProgress() {
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        // Back is allowed to close the dialog, but a touch outside is not.
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        // The listener returns false, so after pausing the task, back still reaches the dialog's
        // default handling and closes it.
        downloadDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 取消下载
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });
    }

    /**
     * Shows a bottom-anchored, full-width, content-height dialog. The null background and zero
     * decor padding let the role list span the screen edge to edge.
     */
    public final void showRoleSelectDialog() {
        Dialog dialog = new Dialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dub_role_select, null);
        bindRoleSelect(dialog, rootView);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        showCommitSuccessDialog();
        // Shows the success dialog, then starts the share sequence using a link built from the new
        // work id, the work title and the user's name. Each later ShareSuccEvent is forwarded to
        // the helper in shareSuccEvent.
        shareHelper.init(this,
                HttpUrl.BaseURL.baseUrl + "static/share/shareWorks.html?wid=" + event.getWorkId(),
                event.getTitle(),
                Constants.User.userName + "在羊驼日语里创作了一段配音作品，快来参与点评~"
        );
        shareHelper.setShareOrder(event.getShareOrder());
        shareHelper.startNextShare();
    }

    @Override
    public void showRefreshError(String msg) {
        // Stops the pull-to-refresh indicator so the user can pull again, then shows the error
        // text.
        ptrframe.refreshComplete();
        showToast(msg);
    }

    @Override
    public void onBackPressed() {
        // If the player helper reports that it handled the back press, the activity stays open.
        if (videoInitHelper != null && videoInitHelper.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // All three buttons need videoDetail (roles, title), so taps before the detail loads do
        // nothing.
        if (videoDetail == null) return;
        switch (v.getId()) {
            case R.id.btn_dub_bottom_box_dub:
                MobclickAgent.onEvent(this, "dub_material_atonce");
                // Each action runs only when checkLoginAndRedirect returns true.
                if (MyApplication.checkLoginAndRedirect(this))
                    showRoleSelectDialog();
                break;
            case R.id.tv_dub_preview_comment:
                if (MyApplication.checkLoginAndRedirect(this)) {
                    showCommentDialog();
                }
                break;
            case R.id.tv_dub_preview_share:
                if (MyApplication.checkLoginAndRedirect(this)) {
                    MobclickAgent.onEvent(this, "dub_detail_share");
                    // The shared link is built from videoId, and both the title and the text use
                    // the video title.
                    ShowPopWinowUtil.showShareLink(
                            this,
                            HttpUrl.BaseURL.baseUrl + "static/share/shareMaterial.html?vid=" + videoId,
                            videoDetail.getTitle(),
                            "羊驼日语里有一段经典《" + videoDetail.getTitle() + "》，快来参与配音点评~"
                    );
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player, pauses any download by id and unregisters from EventBus, all before
        // super.onDestroy.
        if (videoInitHelper != null) {
            videoInitHelper.release();
        }
        FileDownloader.getImpl().pause(downloadTaskId);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoInitHelper != null) {
            videoInitHelper.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The "videoId" key written here must match the key readIntentExtras reads.
     */
    public static void startDubPreview(Context context, int videoInfoId) {
        Intent intent = new Intent(context, DubPreviewActivity.class);
        Bundle data = new Bundle();
        data.putInt("videoId", videoInfoId);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Each call replaces loadingPopup with a new popup, and hideLoading dismisses whichever is
        // current.
        loadingPopup = ShowPopWinowUtil.showLoadViewImmediately(this, null);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingPopup.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * A send tap trims the input and rejects empty or whitespace-only text with a toast. The
     * dialog stays open until showCommentSuccess closes it.
     */
    public final void bindCommentSend(View rootView) {
        // 发表评论
        EditText editText = rootView.findViewById(R.id.et_content);
        TextView tvSend = rootView.findViewById(R.id.tv_send);
        tvSend.setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("评论内容不能为空");
                return;
            }
            // Comments are posted against videoId, the same id DubCommentsFragment is created
            // with.
            presenter.commitComment(videoId, content, "1");
        });
    }

    public final void bindRoleSelect(Dialog dialog, View rootView) {
        Button btn_role_select_cancel = rootView.findViewById(R.id.btn_role_select_cancel);
        RecyclerView rv_dub_role_select = rootView.findViewById(R.id.rv_dub_role_select);
        btn_role_select_cancel.setOnClickListener(v -> dialog.dismiss());

        rv_dub_role_select.setLayoutManager(new LinearLayoutManager(this));
        // The dialog lists videoDetail's roles in order, so an item's position is also its index
        // in openDubShow.
        DubPreviewRackDialogAdapter adapter = new DubPreviewRackDialogAdapter(videoDetail.getVideoRoles());
        rv_dub_role_select.setAdapter(adapter);
        // The dialog is dismissed before the download starts, so the progress dialog is the only
        // one shown.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            // 下载视频后进入配音页
            downloadAndPlay(position);
        });
    }

    public final void downloadAndPlay(int position) {
        // The cache path depends only on videoId; for example, id 42 gives
        // filesDir/dub/video_42.mp4. An existing file skips the download.
        String filePath = getFilesDir().getPath() + "/dub/video_" + videoId + ".mp4";
        String videoUrl = videoDetail.getVideoUrl();
        File videoFile = new File(filePath);
        if (videoFile.exists()) {
            openDubShow(filePath, position);
            return;
        }
        showDownloadProgress();
        // On completion, the progress dialog closes and the dubbing screen opens. On error, the
        // message is shown, the dialog closes and nothing opens.
        downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(videoUrl, filePath, new FileDownloadUtil.FileDownLoaderCallBack() {
            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                downloadDialog.dismiss();
                openDubShow(filePath, position);
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                showToast(e.getMessage());
                downloadDialog.dismiss();
            }

            @Override
            public void downLoadPrepare(BaseDownloadTask task, int downLoadProgress, int length) {

            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int downLoadProgress, int length) {
                if (downloadDialog.isShowing() && downLoadProgress != 0) {
                    // The percentage is computed in long so that progress × 100 cannot overflow
                    // int. For example, 52,428,800 of 104,857,600 bytes gives 50. A progress of 0
                    // is skipped.
                    downloadDialog.setProgress((int) (downLoadProgress * 100L / length));
                }
            }
        });
    }

    public final void openDubShow(String filePath, int position) {
        // Picks the role by the position tapped in the role dialog, then passes its erasure audio
        // URL and id to DubShowActivity with the local file path.
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles role = videoDetail.getVideoRoles().get(position);
        DubShowActivity.start(this, videoId, videoDetail.getTitle(), filePath,
                videoDetail.getVideoUrl() + "?vframe/jpg/offset/1",
                role.getErasureAudioUrl(),
                role.getId());
    }

    @Override
    public void showVideoDetail(VideoInfoDetail.DataBean data) {
        // videoDetail is set first because showTabs, showVideoRoles and playVideo all read it.
        videoDetail = data;
        showTabs();
        showVideoRoles();
        playVideo();

        // 保存到Tag容器
        List<String> tags = new ArrayList<>();
        for (VideoInfoDetail.DataBean.VideoLabelsBean videoLabel : data.getVideoLabels()) {
            tags.add(videoLabel.getName());
        }
        FlowLayout mFlowLayout = rackAdapter.getHeaderLayout().findViewById(R.id.mFlowLayout);
        mFlowLayout.setLabels(tags);
        // Requesting the first works page last lets the refresh started for the detail end in
        // showUserWorks, which completes it.
        requestPage();
    }

    @Override
    public void showUserWorks(VideoUserWork userWork) {
        TextView tvPeopleNum = rackAdapter.getHeaderLayout().findViewById(R.id.tv_dub_rack_people_num);
        // Shows the response's total count with a suffix, not the number of rows loaded so far.
        tvPeopleNum.setText(userWork.getTotal() + "人");

        // ptrframe.refreshComplete() runs only for page 1; later pages come from load-more.
        if (loadMoreHelper.getPageIndex() == 1) {
            ptrframe.refreshComplete();
        }

        // Passes the page's item count and two actions: the first replaces the list data, the
        // second appends to it. LoadMoreHelp chooses which one to run.
        loadMoreHelper.onRequestComplete(userWork.getData().size(), () -> {
            rackAdapter.setNewData(userWork.getData());
            return null;
        }, () -> {
            rackAdapter.addData(userWork.getData());
            return null;
        });
    }

    @Override
    public void showLoadError(String msg) {
        // Ends the refresh indicator and tells the helper the request failed, so paging can be
        // retried.
        ptrframe.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showCommentSuccess(DubCommentBean.DataBean dataBean) {
        showToast("评论成功");
        // The dialog is closed only if it is still showing; the toast is shown either way.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccEvent(ShareSuccEvent event) {
        // Forwards each share result to the helper that dubCommitWorkSuccEvent set up.
        shareHelper.onEvent(event);
    }
}
