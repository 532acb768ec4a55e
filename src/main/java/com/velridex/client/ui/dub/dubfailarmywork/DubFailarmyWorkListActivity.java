/*
 * Shows a scrollable, snapping list of dubbing works, with like, comment, share and dub actions
 * for the work in play. A sticky DubWorkListDataEvent supplies the first list and a load type, and
 * the load type decides how more works are fetched. Every network step goes through the presenter,
 * and results come back through the View callbacks in this class. Shared fields link each request
 * to its answer: likeTarget and likedCommentId route a like result, commentMode and
 * revertCommentId route a comment, and currentPosition anchors a fetched user work. Dubbing runs
 * getVideoInfo, then a role picker, then a download into the app files folder, and then
 * DubShowActivity.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ShareSuccEvent;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewRackDialogAdapter;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.StatusBarUtil;
import com.velridex.client.utils.SuccessiveShareHelper;
import com.velridex.client.widgets.DownloadProgressDialog;
import com.velridex.client.widgets.TopLinearSmoothScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配音作品列表
 */
public class DubFailarmyWorkListActivity extends BaseActivity<DubFailarmyWorkListPresenter> implements DubFailarmyWorkListConstract.View {

    /**
     * Load types come from DubWorkListDataEvent.getLoadType(). Both dubWorkListDataEvent and the
     * load-more listener switch on them to choose the next request. Any other value matches no
     * case, so load-more sends no request.
     */
    public static final int LOAD_TYPE_FAILARMY_WORK = 1;
    public static final int LOAD_TYPE_FAILARMY_MY_WORK = 2;
    public static final int LOAD_TYPE_FAILARMY_MY_LIKE_WORK = 3;
    /**
     * sendComment reads these modes. The reply mode also needs revertCommentId, which
     * showRevertPopup sets just before it opens the edit dialog.
     */
    public static final int COMMENT_MODE_EDIT_WORK = 1;//对作品做评论
    public static final int COMMENT_MODE_EDIT_COMMENT = 2;//对作品的评论进行回复

    /**
     * dubWorkListDataEvent gives this list its layout manager, snap helper, adapter and scroll
     * listener, and each new event replaces all of them.
     */
    public RecyclerView mRecyclerView;
    public TextView tvLikeNum;
    public TextView tvCommentNum;
    public ImageView ivLike;
    public View llDub;
    public View llLike;
    public View llComment;
    public View llShare;
    public View llBottomComment;
    /**
     * A new comment dialog is built on every loadCurrentComments call. showComment,
     * showCommentList and showLikeWork only change it while it is showing.
     */
    public Dialog commentDialog;//评论列表
    public Dialog commentEditDialog;//发布评论
    /**
     * workLoadMore keeps the page index and size for load type 2. commentLoadMore is replaced each
     * time a comment dialog is built, so every dialog pages with a new helper.
     */
    public LoadMoreHelp workLoadMore;
    public LoadMoreHelp commentLoadMore;
    /**
     * Runs a chain of shares after a work is committed. It is started in dubCommitWorkSuccEvent
     * and moved on by each ShareSuccEvent.
     */
    public SuccessiveShareHelper shareHelper;
    public LoadingDialog loadingDialog;

    /***********下载网络视频****************/
    public DownloadProgressDialog downloadDialog;
    /**
     * Holds the id returned by FileDownloadUtil. The back key on the progress dialog and onDestroy
     * pause the task with this id. It stays 0 until a download starts.
     */
    public int downloadTaskId;
    /*************************/
    public int loadType = LOAD_TYPE_FAILARMY_WORK;
    /**
     * Anchor index for showVideoUserWorks. It is set when a data event arrives while the list
     * already holds items, and when a user head is tapped.
     */
    public int currentPosition;
    /**
     * Type 3 load-more passes this cursor to getMoreWorks. Only a type 3 data event sets it.
     */
    public int nextCursor;   //下次加载的标识符
    public int listId;    //列表ID，拉取数据时的条件之一
    public int listType;  //列表类型
    /**
     * The id of the comment whose like result showLikeWork applies when likeTarget is 2.
     */
    public int likedCommentId;
    /**
     * The comment a reply is sent to. It is only read when commentMode is
     * COMMENT_MODE_EDIT_COMMENT.
     */
    public int revertCommentId;
    /**
     * showLikeWork reads this value when a like response arrives. If a second like is sent before
     * the first answer comes back, the value is overwritten and both answers are routed by the
     * latest target.
     */
    public int likeTarget = 1;//1.给作品点赞  2.给作品评论点赞
    public int commentMode = COMMENT_MODE_EDIT_WORK;//1.发布评论 2.回复评论
    /**
     * isSettling lets the bottom bar return only after a fling.
     */
    public boolean isSettling = false;
    public boolean isBottomCommentShown = true;
    /**
     * Set by the first vertical onScrolled of a gesture and cleared at IDLE. This limits
     * cancelPendingRequests to once per scroll.
     */
    public boolean isPaused = false;
    /**
     * Comes from a type 3 event. When true, type 3 load-more ends the list instead of requesting
     * more.
     */
    public boolean isLoadComplete = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#1A1A1A"));
        // FileDownloader must be set up before FileDownloader.getImpl() is used in
        // showDownloadDialog and onDestroy.
        FileDownloader.setup(this);
        workLoadMore = new LoadMoreHelp();
        shareHelper = new SuccessiveShareHelper();
        // Created once here and reused. The comment send button shows it, and showComment and
        // showRefreshError dismiss it.
        loadingDialog = createLoadingDialog();
        // Registering here lets the sticky DubWorkListDataEvent reach dubWorkListDataEvent even if
        // it was posted before this activity existed. onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Slides the bottom bar down by its own measured height over 500 ms. The flag makes repeat
     * calls during one scroll do nothing. An unmeasured bar has height 0, so it does not move, but
     * the flag still flips.
     */
    public final void hideBottomComment() {
        if (isBottomCommentShown && llBottomComment != null) {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(llBottomComment, "translationX", 0, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(llBottomComment, "translationY", 0, llBottomComment.getMeasuredHeight());
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translationX, translationY);
            set.setDuration(500);
            set.start();
            isBottomCommentShown = false;
        }
    }

    /**
     * Reverses hideBottomComment by animating translationY from the measured height back to 0. It
     * only runs when the bar is marked hidden.
     */
    public final void showBottomComment() {
        if (!isBottomCommentShown && llBottomComment != null) {
            ObjectAnimator translationX = ObjectAnimator.ofFloat(llBottomComment, "translationX", 0, 0);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(llBottomComment, "translationY", llBottomComment.getMeasuredHeight(), 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(translationX, translationY);
            set.setDuration(500);
            set.start();
            isBottomCommentShown = true;
        }
    }

    /**
     * getAdapter() returns null when no adapter has been set on the list. onViewClick and
     * dubWorkListDataEvent check for this.
     */
    public final DubFailarmyWorkListAdapter getWorkAdapter() {
        return ((DubFailarmyWorkListAdapter) mRecyclerView.getAdapter());
    }

    /**
     * Reads the item at the adapter's play position. On an empty list, List.get throws, so
     * refreshActionButtons checks for emptiness first.
     */
    public final PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean getCurrentWork() {
        return getWorkAdapter().getData()
                .get(getWorkAdapter().getPlayPosition());
    }

    /**
     * The dialog is cancelable and closes on an outside touch, so the user can dismiss it while a
     * comment request is still pending.
     */
    public final LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    public final void loadCurrentComments() {
        // The dialog must be built first because it creates a new commentLoadMore. The page index
        // and size below are then read from that new helper, not from a previous dialog's helper.
        createCommentDialog();
        int currentPosition = getWorkAdapter().getPlayPosition();
        int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();
        presenter.getCommentList(currentWorkId, commentLoadMore.getPageIndex(), commentLoadMore.getPageSize());
    }

    public final void requestWorkLike() {
        // Set before the request so that showLikeWork applies the answer to the current work and
        // not to a comment.
        likeTarget = 1;//给作品点赞
        int currentWorkId = getWorkAdapter().getData().get(getWorkAdapter().getPlayPosition()).getId();
        presenter.like(currentWorkId, "1");//type为1代表作品
    }

    public final void shareWork() {
        // The share link carries the current work's id as the wid query value.
        ShowPopWinowUtil.showShareLink(DubFailarmyWorkListActivity.this,
                HttpUrl.BaseURL.baseUrl + "static/share/shareWorks.html?wid=" + getCurrentWork().getId(),
                getCurrentWork().getTitle(),
                Constants.User.userName + "在羊驼日语里创作了一段配音作品，快来参与点评~");
    }

    public final void cancelPendingRequests() {
        this.presenter.cancelPendingRequests();
    }

    public final void loadMoreWorks() {
        // Type 1 paging uses the play id of the work now in play, not of the last item in the
        // list.
        requestMoreWorks(getCurrentWork().getPlayId());
    }

    /**
     * Requests a page of the user work list. It uses listId and
     * listType from a LOAD_TYPE_FAILARMY_MY_WORK event and workLoadMore's page index and size.
     */
    public final void loadUserWorkPage() {
        presenter.getUserWorkList(listId, listType, workLoadMore.getPageIndex(), workLoadMore.getPageSize());
    }

    public final void createCommentDialog() {
        // Builds the comment list sheet. Tapping the comment button opens the editor for a new
        // work comment, and the close icon dismisses the sheet.
        commentDialog = new Dialog(this, R.style.DubFailarmyWorkCommetDialog);
        View dialogView = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_detail, null);
        RecyclerView mCmentRecycleView = dialogView.findViewById(R.id.mRecyclerView);
        dialogView.findViewById(R.id.tv_comment).setOnClickListener(v -> {
            // Reset to work mode so a reply target left over from an earlier reply is not used.
            commentMode = COMMENT_MODE_EDIT_WORK;
            showCommentEditDialog("");
        });
        dialogView.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            commentDialog.dismiss();
        });
        mCmentRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and shows the empty view until the first page arrives through
        // showCommentList.
        DubFailarmyWorkListCommentAdapter adapter = new DubFailarmyWorkListCommentAdapter(new ArrayList<>());
        adapter.setEmptyView(View.inflate(DubFailarmyWorkListActivity.this, R.layout.layout_dub_failarmy_work_comment_empty_view, null));
        mCmentRecycleView.setAdapter(adapter);
        int windowHeight = DensityUtils.getScreenHeight(DubFailarmyWorkListActivity.this);
        // Integer division runs before the multiply. For example, a 1920 px screen gives 1920 / 3
        // = 640, then 640 * 2 = 1280 px. A 1000 px screen gives 333 * 2 = 666 px.
        int setHeight = windowHeight / 3 * 2;
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setContentView(dialogView);
        Window window = commentDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = setHeight;
        // A ColorDrawable with no color is transparent, so the dialog's default frame does not
        // show behind the sheet.
        window.setBackgroundDrawable(new ColorDrawable());
        // Zero padding lets the sheet reach the screen edges together with the MATCH_PARENT width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        commentDialog.show();

        //评论列表
        commentLoadMore = new LoadMoreHelp();
        // Each load-more asks for the next page of comments for whichever work is in play when it
        // fires. The lambda returns null because its type needs a return value.
        commentLoadMore.init(mCmentRecycleView, adapter, () -> {
            int currentPosition = getWorkAdapter().getPlayPosition();
            int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();
            presenter.getCommentList(currentWorkId, commentLoadMore.getPageIndex(), commentLoadMore.getPageSize());
            return null;
        });
        commentDialog.setOnDismissListener(dialog -> {
            // Closing the sheet cancels the request tagged "getDubComment", so a page that is
            // still loading is dropped.
            presenter.cancelRequests(new String[]{"getDubComment"});
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_like:
                    MobclickAgent.onEvent(DubFailarmyWorkListActivity.this, "dub_detail_like");
                    likeTarget = 2;//给评论点赞
                    int commentId = adapter.getData().get(position).getId();
                    // The id is stored so showLikeWork can find this row by id when the answer
                    // comes back.
                    likedCommentId = commentId;
                    presenter.like(commentId, "2");//type为2代表评论
                    // The animation plays at once and does not wait for the server's answer.
                    playLikeAnimation(view);
                    break;
                case R.id.ll_revert:
                    DubCommentBean.DataBean dataBean = adapter.getData().get(position);
                    // The reply popup is anchored to the tapped view and keeps this row's bean so
                    // it knows which comment to reply to.
                    showRevertPopup(view, dataBean);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Type "1" posts on the work in play. Type "2" posts on revertCommentId. Any other mode sends
     * nothing.
     */
    public final void sendComment(String message) {
        switch (commentMode) {
            case COMMENT_MODE_EDIT_WORK://对作品做评论
                int currentPosition = getWorkAdapter().getPlayPosition();
                int currentWorkId = getWorkAdapter().getData().get(currentPosition).getId();
                presenter.comment(currentWorkId, message, "1");//type为1代表作品
                break;
            case COMMENT_MODE_EDIT_COMMENT:
                presenter.comment(revertCommentId, message, "2");//type为2代表评论
                break;
            default:
                break;
        }
    }

    @Override
    public void showDubError(String message) {
        // A failed comment page is only reported to commentLoadMore, with no toast.
        commentLoadMore.onRequestFaild();
    }

    @Override
    public void showRefreshError(String message) {
        showToast(message);
        // Also closes the loading dialog that the comment send button opened.
        loadingDialog.dismiss();
    }

    @Override
    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCommentError(String message) {
        showToast(message);
    }

    @Override
    public void showLikeError(String message) {
        showToast(message);
    }

    @Override
    public void showShareError(String message) {
        // Besides the toast, this puts the work adapter's load-more footer into its failed state.
        getWorkAdapter().loadMoreFail();
        showToast(message);
    }

    @Override
    public void showNetError(String message) {
        showToast(message);
        // The failure is handed to workLoadMore as well, so its paging state can react.
        workLoadMore.onRequestFaild();
    }

    @Override
    public void showNextVideos(PopularVideoNextBean data) {
        // Ends the adapter's loading state first, then appends the fetched works at the end of the
        // list.
        getWorkAdapter().loadMoreComplete();
        getWorkAdapter().addData(data.getData());
    }

    public final void showCommentEditDialog(String hint) {
        // A new edit dialog is built on each call. An empty hint keeps the hint from the layout.
        commentEditDialog = new Dialog(this, R.style.DubFailarmyWorkCommetEditDialog);
        View editView = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_edit, null);
        EditText mEtComment = editView.findViewById(R.id.et_comment);
        TextView mTvSend = editView.findViewById(R.id.tv_send);
        if (!TextUtils.isEmpty(hint)) {
            mEtComment.setHint(hint);
        }
        commentEditDialog.setContentView(editView);
        mTvSend.setOnClickListener(v -> {
            // The text is trimmed, so text that is only whitespace counts as empty and nothing is
            // sent.
            String content = mEtComment.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The loading dialog is shown before the request is sent.
            loadingDialog.show();
            sendComment(content);
        });
        Window commentEditWindow = commentEditDialog.getWindow();
        // Without a window the dialog is never shown, but the send listener above is already
        // attached.
        if (commentEditWindow == null) {
            return;
        }
        WindowManager.LayoutParams attributes = commentEditWindow.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        commentEditWindow.setBackgroundDrawable(null);
        commentEditWindow.getDecorView().setPadding(0, 0, 0, 0);
        commentEditWindow.setAttributes(attributes);
        commentEditDialog.show();
        // Focus is requested after show(), so the cursor lands in the field once the window
        // exists.
        mEtComment.setFocusable(true);
        mEtComment.setFocusableInTouchMode(true);
        mEtComment.requestFocus();
    }


    public final void showCommitSuccessDialog() {
        // Shows a centered confirmation with the user's round avatar. The default head image is
        // used both while loading and on error.
        Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
        dialog.setContentView(inflate);
        dialog.show();
        inflate.findViewById(R.id.btn_great).setOnClickListener(v -> dialog.dismiss());
        ImageView ivUserIcon = inflate.findViewById(R.id.iv_user_icon);
        ImageLoader.from(this).loadCircleImage(ivUserIcon, Constants.User.userIcon,
                R.drawable.default_headimg, R.drawable.default_headimg);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = DensityUtils.dp2px(DubFailarmyWorkListActivity.this, 260f);
        // A y offset of -80 dp lifts the dialog above center. The width is fixed at 260 dp.
        attributes.y = DensityUtils.dp2px(DubFailarmyWorkListActivity.this, -80f);
        dialog.getWindow().setAttributes(attributes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        // The success dialog opens first, then the share chain starts with the link and title for
        // the committed work, in the order the event asks for.
        showCommitSuccessDialog();
        shareHelper.init(this,
                HttpUrl.BaseURL.baseUrl + "static/share/shareWorks.html?wid=" + event.getWorkId(),
                event.getTitle(),
                Constants.User.userName + "在羊驼日语里创作了一段配音作品，快来参与点评~");
        shareHelper.setShareOrder(event.getShareOrder());
        shareHelper.startNextShare();
    }

    /**
     * 一次分享完成后接着下一个（同 DubPreviewActivity）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccEvent(ShareSuccEvent event) {
        shareHelper.onEvent(event);
    }

    public final void showDownloadDialog() {
        // The back key pauses the download but returns false. Because the dialog is cancelable,
        // the normal back handling still dismisses it.
        downloadDialog = new DownloadProgressDialog(this);
        downloadDialog.show();
        downloadDialog.setCancelable(true);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setOnKeyListener((dialog, keyCode, event) ->
        {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The null and showing checks limit the pause to back presses while the progress
                // dialog is actually up.
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    FileDownloader.getImpl().pause(downloadTaskId);
                }
            }
            return false;
        });
    }

    /**
     * Returns early on an empty list, so getCurrentWork is never called on empty data.
     */
    public final void refreshActionButtons() {
        if (getWorkAdapter().getData().isEmpty()) {
            return;
        }
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean bean = getCurrentWork();
        // For example, a count of 0 shows the bare label, and a count of 5 shows the label
        // followed by "(5)".
        String commentText = (bean.getCommentCount() == 0) ? "花式点评" : "花式点评(" + bean.getCommentCount() + ")";
        tvCommentNum.setText(commentText);
        ivLike.setImageResource(bean.isLike() ? R.drawable.big_like_red191013 : R.drawable.big_like_white191013);
        // If the work is not liked and has no likes, the word label is shown. A liked work with 0
        // likes shows "0", and 3 likes shows "3".
        String likeText = (!bean.isLike() && bean.getLikeNum() <= 0) ? "点赞" : String.valueOf(bean.getLikeNum());
        tvLikeNum.setText(likeText);
    }

    /**
     * Sticky, so a DubWorkListDataEvent posted before this subscriber is registered can still
     * reach it. Each delivery builds a new snap helper, layout manager, adapter and listeners,
     * in place of the earlier ones.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void dubWorkListDataEvent(DubWorkListDataEvent event) {
        List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data = null;
        // When the adapter already holds items, findFirstVisibleItemPosition() is saved into currentPosition before the new
        // adapter replaces the list. The later showVideoUserWorks response uses it as its anchor.
        if (getWorkAdapter() != null && !getWorkAdapter().getData().isEmpty()) {
            int userWorkId = event.getUserWorkId();
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
            if (layoutManager != null) {
                this.currentPosition = layoutManager.findFirstVisibleItemPosition();
                presenter.getVideoUserWork(userWorkId);
            }
        }
        // The works are copied into a new list, so the adapter does not share the event's list. A
        // null list becomes an empty one.
        if (event.getWorks() == null) {
            data = new ArrayList<>();
        } else {
            data = new ArrayList<>(event.getWorks());
        }
        // The adapter receives this position, and the list scrolls to it once setup is done.
        int startPosition = event.getPosition();
        loadType = event.getLoadType();
        switch (loadType) {
            // Type 1 needs no extra state because load-more reads the current work's play id.
            case LOAD_TYPE_FAILARMY_WORK:

                break;
            case LOAD_TYPE_FAILARMY_MY_WORK:
                // Type 2 restores the page index and size the caller already used, so the next
                // load-more asks for page + 1.
                int page = event.getPageIndex();
                int size = event.getPageSize();
                listId = event.getListId();
                listType = event.getListType();
                workLoadMore.setPageIndex(page);
                workLoadMore.setPageSize(size);
                break;

            case LOAD_TYPE_FAILARMY_MY_LIKE_WORK:
                // Type 3 stores its cursor and completion flag, then fetches the given user work.
                // The answer is placed by showVideoUserWorks around currentPosition.
                int userWorkId = event.getUserWorkId();
                nextCursor = event.getNextCursor();
                isLoadComplete = event.isLoadComplete();
                presenter.getVideoUserWork(userWorkId);
                break;
        }

        // A later delivery first drops the earlier snap helper's and listeners' callbacks.
        mRecyclerView.setOnFlingListener(null);
        mRecyclerView.clearOnScrollListeners();
        // A new snap helper is attached each time. The fling listener was cleared above so this
        // one can attach.
        DubWorkListPagerSnapHelper pagerSnapHelper = new DubWorkListPagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        //here I used custom LinearLayoutManager which extends LinearLayoutManager, to enable smooth scrolling feature.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // TopLinearSmoothScroller drives each smoothScrollToPosition call made on this
                // list, for example the taps on the dark layer and showVideoUserWorks.
                RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(DubFailarmyWorkListActivity.this);
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        DubFailarmyWorkListAdapter dubFailarmyWorkListAdapter = new DubFailarmyWorkListAdapter(data, startPosition);
        // No callback is given to workLoadMore here. The adapter's own load-more listener set
        // below does the requesting.
        workLoadMore.init(mRecyclerView, dubFailarmyWorkListAdapter, null);
        dubFailarmyWorkListAdapter.setEnableLoadMore(true);
        dubFailarmyWorkListAdapter.setLoadMoreView(new DubFailaymyWorkListLoadMoreView());
        // Load-more fires when two items remain before the end, not only at the last item.
        dubFailarmyWorkListAdapter.setPreLoadNumber(2);
        // The next request depends on loadType. Type 1 passes the current work's play id to
        // getMoreWorks. Type 2 asks for the next user work list page (this listener replaces
        // workLoadMore's, so it moves the page on itself). Type 3 passes nextCursor, unless
        // isLoadComplete is set.
        dubFailarmyWorkListAdapter.setOnLoadMoreListener(() -> {
            switch (loadType) {
                case LOAD_TYPE_FAILARMY_WORK:
                    loadMoreWorks();
                    break;
                case LOAD_TYPE_FAILARMY_MY_WORK:
                    workLoadMore.setPageIndex(workLoadMore.getPageIndex() + 1);
                    loadUserWorkPage();
                    break;
                case LOAD_TYPE_FAILARMY_MY_LIKE_WORK:
                    if (isLoadComplete) {
                        // false keeps the end-of-list footer visible instead of hiding it.
                        dubFailarmyWorkListAdapter.loadMoreEnd(false);
                    } else {
                        requestMoreWorks(nextCursor);
                    }
                    break;
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(dubFailarmyWorkListAdapter);
        // isSettling is set false on DRAGGING and true on SETTLING. The bottom
        // bar therefore comes back at IDLE only after a scroll that went through SETTLING. A drag
        // that stops without settling leaves the bar hidden.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动的时候
                        isSettling = false;
                        hideBottomComment();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://这个在释放的时候触发
                        isSettling = true;
                        hideBottomComment();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isSettling) {
                            showBottomComment();
                            isSettling = false;
                        }
                        // Cleared at rest, so the next scroll can cancel pending requests again.
                        isPaused = false;
                        if (recyclerView.getChildCount() <= 0 || DubFailarmyWorkListActivity.this.mRecyclerView == null) {
                            return;
                        }
                        // Child 0 is the topmost view the layout manager has laid out. After a
                        // snap it should hold the item whose player is checked below.
                        View playContainer = recyclerView.getChildAt(0);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            return;
                        }

                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        // The play position, action buttons and onWorkShown only change when the first visible position
                        // differs from the play position and the first child holds the
                        // mGSYVideoPlayer view. A first child without that view leaves everything
                        // as it was.
                        if (getWorkAdapter().getPlayPosition() != firstPosition) {
                            if (playContainer == null || playContainer.findViewById(R.id.mGSYVideoPlayer) == null) {
                                return;
                            }
                            // notifyDataSetChanged lets every visible row rebind against the new
                            // play position.
                            getWorkAdapter().setPlayPosition(firstPosition);
                            getWorkAdapter().notifyDataSetChanged();
                            refreshActionButtons();
                            // The presenter is told which work is now shown, using the id at the
                            // new play position.
                            DubFailarmyWorkListActivity.this.presenter.onWorkShown(DubFailarmyWorkListActivity.this.getCurrentWork().getId());
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first non-zero dy of a scroll cancels pending requests and sets isPaused.
                // Later onScrolled calls skip this until IDLE clears the flag.
                if (!DubFailarmyWorkListActivity.this.isPaused && dy != 0) {
                    DubFailarmyWorkListActivity.this.cancelPendingRequests();
                    DubFailarmyWorkListActivity.this.isPaused = !DubFailarmyWorkListActivity.this.isPaused;
                }
            }
        });
        // The scroll comes after the adapter is set, so the target position exists.
        mRecyclerView.scrollToPosition(startPosition);
        dubFailarmyWorkListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_more:
                    showMoreDialog(dubFailarmyWorkListAdapter, position);
                    break;
                case R.id.view_black_layer:
                    // Tapping the dark layer on another row scrolls that row to the top with the
                    // custom scroller.
                    mRecyclerView.smoothScrollToPosition(position);
                    break;
                case R.id.iv_back:
                    DubFailarmyWorkListActivity.this.finish();
                    break;
                case R.id.tv_failarmy_name:
                    // Opens the detail for the tapped row's failarmy, not for the work in play.
                    DubFailarmyDetailActivity.start(DubFailarmyWorkListActivity.this, DubFailarmyWorkListActivity.this.getWorkAdapter().getData().get(position).getVideoFailarmy().getId());
                    break;
            }
        });
        dubFailarmyWorkListAdapter.setOnUserHeadClikListener((userWorkId, position) -> {
            // The tapped row becomes the anchor, so showVideoUserWorks puts the fetched work at or
            // just after that row.
            DubFailarmyWorkListActivity.this.currentPosition = position;
            DubFailarmyWorkListActivity.this.presenter.getVideoUserWork(userWorkId);
        });
        // Fills the like and comment buttons for the start item, or does nothing on an empty list.
        refreshActionButtons();
    }

    public void onViewClick(View v) {
        // Every action needs a non-empty list. Each branch logs an analytics event and then stops
        // unless the user is logged in.
        if (DubFailarmyWorkListActivity.this.getWorkAdapter() == null ||
                DubFailarmyWorkListActivity.this.getWorkAdapter().getData().isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_dub:
                MobclickAgent.onEvent(this, "dub_works_atonce");
                if (!MyApplication.checkLoginAndRedirect(this)) {
                    return;
                }
                // Dubbing starts with a video info request. showVideoInfo later opens the role
                // picker.
                presenter.getVideoInfo(getCurrentWork().getVideoId());
                break;
            case R.id.ll_like:
                MobclickAgent.onEvent(this, "dub_detail_like");
                if (!MyApplication.checkLoginAndRedirect(this)) {
                    return;
                }
                requestWorkLike();
                // The icon animates before the like answer arrives. showLikeWork then sets the
                // real state and count.
                playLikeAnimation(llLike);
                break;
            case R.id.ll_comment:
                MobclickAgent.onEvent(this, "dub_comment_btn");
                if (!MyApplication.checkLoginAndRedirect(this)) {
                    return;
                }
                loadCurrentComments();
                break;
            case R.id.ll_share:
                MobclickAgent.onEvent(this, "dub_detail_share");
                if (!MyApplication.checkLoginAndRedirect(this)) {
                    return;
                }
                shareWork();
                break;
            default:
                break;
        }
    }

    /**
     * Calls getMoreWorks. The cursor is either the current work's play id
     * (type 1) or nextCursor (type 3).
     */
    public final void requestMoreWorks(int cursor) {
        presenter.getMoreWorks(cursor);
    }

    @Override
    public void showUserWorkList(DubUserWorkListBean data) {
        // workLoadMore gets the page's item count and picks a lambda: the first replaces the list,
        // the second appends to it.
        workLoadMore.onRequestComplete(data.getData().size(),
                () -> {
                    getWorkAdapter().setNewData(data.getData());
                    return null;
                },
                () -> {
                    getWorkAdapter().addData(data.getData());
                    return null;
                });
    }

    @Override
    public void onEmpty() {
    }

    public final void showMoreDialog(DubFailarmyWorkListAdapter adapter, int position) {
        // A bottom sheet with feedback, material and failarmy actions. The two title texts come
        // from the row at position.
        Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_dub_failarmy_work_more, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean workBean = adapter.getData().get(position);
        ((TextView) inflate.findViewById(R.id.tv_material_name)).setText(workBean.getVideoTitle());
        ((TextView) inflate.findViewById(R.id.tv_failarmy_name)).setText(workBean.getVideoFailarmy().getTitle());
        inflate.findViewById(R.id.ll_talk).setOnClickListener(v -> {
            // Feedback opens only after the login check passes. The sheet closes either way.
            boolean isLogin = MyApplication.checkLoginAndRedirect(this);
            if (isLogin) {
                startActivity(FeedBackActivity.class);
            }
            dialog.dismiss();
        });
        inflate.findViewById(R.id.ll_material).setOnClickListener(v -> {
            DubPreviewActivity.startDubPreview(DubFailarmyWorkListActivity.this, getCurrentWork().getVideoId());
            dialog.dismiss();
        });
        inflate.findViewById(R.id.ll_failarmy).setOnClickListener(v -> {
            DubFailarmyDetailActivity.start(this, getCurrentWork().getVideoFailarmy().getId());
            dialog.dismiss();
        });
    }

    public final void playLikeAnimation(View view) {
        // Scales the view to 1.4 and back over 250 ms. The overshoot interpolator makes it bounce
        // past each target.
        AnimatorSet animatorSet = new AnimatorSet();
        //横向缩放
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f, 1f);
        //纵向缩放
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f, 1f);

        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    @Override
    public void showComment(DubCommentBean.DataBean data) {
        // Closes the editor and the loading dialog first, whether or not the comment sheet is
        // open.
        if (commentEditDialog != null && commentEditDialog.isShowing()) {
            commentEditDialog.dismiss();
        }
        loadingDialog.dismiss();
        if (commentDialog != null && commentDialog.isShowing()) {
            RecyclerView mRecycleView = commentDialog.findViewById(R.id.mRecyclerView);
            DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) mRecycleView.getAdapter();
            if (commentAdapter == null) {
                return;
            }
            // The new comment goes in at index 0, at the top of the list.
            commentAdapter.addData(0, data);
            TextView mTvCommentNum = (TextView) commentDialog.findViewById(R.id.tv_comment_num);
            // The label counts the items in getData(), not getCommentCount(). For example, 20 loaded
            // items show 20 even if the work has more comments.
            mTvCommentNum.setText(commentAdapter.getData().size() + "条评论");
        }
        // The local count goes up by one. For example, 4 becomes 5, and refreshActionButtons then
        // shows "(5)".
        int commentCount = this.getCurrentWork().getCommentCount();
        this.getCurrentWork().setCommentCount(commentCount + 1);
        refreshActionButtons();
    }

    @Override
    public void showCommentList(DubCommentBean data) {
        if (commentDialog != null && commentDialog.isShowing()) {
            RecyclerView rv = ((RecyclerView) commentDialog.findViewById(R.id.mRecyclerView));
            DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) rv.getAdapter();
            if (commentAdapter == null) {
                return;
            }
            View llLoading = commentDialog.findViewById(R.id.ll_loading);
            // Hides the loading row that the layout shows until the first page arrives.
            llLoading.setVisibility(View.GONE);
            commentLoadMore.onRequestComplete(data.getData().size(),
                    () -> {
                        commentAdapter.setNewData(data.getData());
                        return null;
                    },
                    () -> {
                        commentAdapter.addData(data.getData());
                        return null;
                    });
            TextView tvCommentNum = (TextView) commentDialog.findViewById(R.id.tv_comment_num);
            // Like showComment, the label counts the loaded items. After two pages of 10 it shows
            // 20.
            tvCommentNum.setText(commentAdapter.getData().size() + "条评论");
        }
    }

    @Override
    public void showLikeWork(DubLikeWorkBean data) {
        // The server's like status and count replace the local values instead of toggling them.
        boolean isLike = data.getData().isStatus();
        int likeNum = data.getData().getLikeNum();
        switch (likeTarget) {
            case 1://给作品点赞
                getCurrentWork().setLike(isLike);
                getCurrentWork().setLikeNum(likeNum);
                refreshActionButtons();
                break;
            case 2://给评论点赞
                // A comment like answer is dropped if the sheet has been closed.
                if (commentDialog == null || !commentDialog.isShowing()) {
                    return;
                }
                RecyclerView mRecycleView = commentDialog.findViewById(R.id.mRecyclerView);
                if (mRecycleView == null) return;
                DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) mRecycleView.getAdapter();
                if (commentAdapter == null) {
                    return;
                }
                // A linear search by id updates the first match only. If no row matches, nothing
                // changes, but the list is still redrawn.
                for (DubCommentBean.DataBean bean : commentAdapter.getData()) {
                    if (likedCommentId == bean.getId()) {
                        bean.setIsLike(isLike);
                        bean.setLikeNum(likeNum);
                        break;
                    }
                }
                commentAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * The fetched work's slot depends on the custom watch flag. If the item at currentPosition is
     * flagged, setData is called at currentPosition. Otherwise, if the next item is flagged, setData is called
     * at currentPosition + 1. Otherwise addData is called at currentPosition + 1. The new item is then
     * flagged, so the next fetch from the same position targets that same slot. With 4 items and
     * currentPosition 3, index 4 is out of range and the next-item check stays false.
     */
    @Override
    public void showVideoUserWorks(BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> t) {
        // The presenter is told the work was shown before it is placed in the list.
        presenter.onWorkShown(t.getData().getId());
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean data = t.getData();
        if (currentPosition < getWorkAdapter().getData().size()) {
            boolean isLatest = getWorkAdapter().getData().get(currentPosition).isCustomIsWatchUserWork();
            boolean isNextLatest = false;
            if (currentPosition + 1 < getWorkAdapter().getData().size()) {
                isNextLatest = getWorkAdapter().getData().get(currentPosition + 1).isCustomIsWatchUserWork();
            }

            if (isLatest) {
                getWorkAdapter().setData(currentPosition, data);
                mRecyclerView.smoothScrollToPosition(currentPosition);
            } else if (isNextLatest) {
                getWorkAdapter().setData(currentPosition + 1, data);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            } else {
                getWorkAdapter().addData(currentPosition + 1, data);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            }
            data.setCustomIsWatchUserWork(true);
        } else {
            // When currentPosition is not below the size, for example 0 on an empty list, the work
            // is inserted at index 0.
            getWorkAdapter().addData(0, data);
            mRecyclerView.smoothScrollToPosition(currentPosition + 1);
        }
        refreshActionButtons();
    }

    @Override
    public void onDestroy() {
        // The download is paused and the event bus unregistered before super.onDestroy(). The
        // players are released last.
        FileDownloader.getImpl().pause(downloadTaskId);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only forwards to super. The extras of the new intent are not read.
        super.onNewIntent(intent);
    }

    /**************************
     * 下载指定视频播放
     ***************************/

    public final void showRoleSelectDialog(VideoInfoDetail.DataBean dataBean) {
        Dialog dialog = new Dialog(this);
        View inflate = View.inflate(DubFailarmyWorkListActivity.this, R.layout.layout_dub_role_select, null);
        // The picker is bound before setContentView. It then shows as a full-width bottom sheet
        // sized to its content.
        bindRoleSelect(dialog, inflate, dataBean);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(attributes);
        dialog.show();
    }

    public final void showRevertPopup(View view, DubCommentBean.DataBean bean) {
        // Focusable and outside-touchable, so a tap outside or the back key dismisses it. The
        // transparent background uses a ColorDrawable of 0.
        PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = View.inflate(this, R.layout.layout_dub_comment_revert_popup, null);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Offset -100 dp to the side and -60 dp up from the anchor, aligned to the end edge.
        popupWindow.showAsDropDown(view, DensityUtils.dip2px(this, -100f), DensityUtils.dip2px(this, -60f), Gravity.END);
        inflate.findViewById(R.id.ll_revert).setOnClickListener(v -> {
            // The mode and target are set before the editor opens, so the next send goes out as a
            // reply to this comment.
            commentMode = COMMENT_MODE_EDIT_COMMENT;//对评论进行回复
            revertCommentId = bean.getId();
            showCommentEditDialog("回复:@" + bean.getUser().getNickName());
            popupWindow.dismiss();
        });
    }

    public final void bindRoleSelect(Dialog dialog, View inflate, VideoInfoDetail.DataBean dataBean) {
        // Lists the video's roles. Cancel closes the dialog, and picking a role passes its index
        // on.
        Button btnCancel = (Button) inflate.findViewById(R.id.btn_role_select_cancel);
        RecyclerView rvDubRoleSelect = (RecyclerView) inflate.findViewById(R.id.rv_dub_role_select);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        rvDubRoleSelect.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter baseQuickAdapter = new DubPreviewRackDialogAdapter(dataBean.getVideoRoles());
        rvDubRoleSelect.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 选中角色后下载视频并进入配音
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The picked index selects the role in openDubShow after the download.
            downloadThenPlay(position, dataBean);
        });
    }

    public final void downloadThenPlay(int position, VideoInfoDetail.DataBean data) {
        // The cache file name uses the current work's id. If the file already exists, it is opened
        // without downloading.
        String filePath = getFilesDir().getPath() + "/dub/video_" + getCurrentWork().getId() + ".mp4";
        if (new File(filePath).exists()) {
            openDubShow(filePath, position, data);
            return;
        }
        showDownloadDialog();
        downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(data.getVideoUrl(), filePath, new FileDownloadUtil.FileDownLoaderCallBack() {
            @Override
            public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // An unknown total (0 or below) shows no percent.
                if (downloadDialog.isShowing() && totalBytes > 0) {
                    // The 100L forces long math. For example, 30,000,000 * 100 overflows an int,
                    // but as a long, 30,000,000 * 100 / 60,000,000 gives 50.
                    downloadDialog.setProgress((int) (soFarBytes * 100L / totalBytes));
                }
            }

            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                // The dialog is dismissed before the dub screen opens with the downloaded file.
                downloadDialog.dismiss();
                openDubShow(filePath, position, data);
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable throwable) {
                // A failed download shows the error message and closes the dialog, without opening
                // the dub screen.
                showToast(throwable.getMessage());
                downloadDialog.dismiss();
            }
        });
    }

    public final void openDubShow(String filePath, int position, VideoInfoDetail.DataBean data) {
        // The role at position supplies the erasure audio URL and role id.
        PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean.VideoRoles role = data.getVideoRoles().get(position);
        String coverUrl = data.getCoverImageUrl();
        // An empty cover URL falls back to a frame URL built from the video URL.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = data.getVideoUrl() + "?vframe/jpg/offset/1";
        }
        DubShowActivity.start(this, data.getId(), data.getTitle(), filePath,
                coverUrl, role.getErasureAudioUrl(), role.getId());
    }

    @Override
    public void onBackPressed() {
        // When GSYVideoManager.backFromWindowFull returns true, the back press stops here and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(DubFailarmyWorkListActivity.this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared video player together with the activity.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the shared video player when the activity returns.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void showVideoInfo(VideoInfoDetail.DataBean data) {
        // Opens the role picker for the fetched video info.
        showRoleSelectDialog(data);
    }

    @Override
    public boolean hasTitleBar() {
        // No title bar. The list provides its own back control through iv_back.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy_work_list;
    }

    @Override
    public DubFailarmyWorkListPresenter createPresenter() {
        // The presenter gets this activity as its View and sends every result back through the
        // callbacks above.
        return new DubFailarmyWorkListPresenter(this);
    }
}
