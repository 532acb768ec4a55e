/*
 * Shows one knowledge-circle post with its comments below it and lets a logged-in user add a
 * comment. The post arrives as a Serializable intent extra and is rendered as the adapter's header
 * view, so it scrolls together with the comments. LoadMoreHelp tracks the page index and size.
 * Refresh and load-more both call requestPage, and showCommentList hands the result back to the
 * helper, which chooses between replacing and appending the rows. After a comment is posted, the
 * list is refreshed so the new comment appears.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dreamliner.rvhelper.OptimumRecyclerView;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.MyApplication;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleAdapter;
import com.velridex.client.utils.LoadMoreHelp;
import com.velridex.client.widgets.CommentInputDialog;

import java.util.ArrayList;

/**
 * 知识圈帖子详情：帖子在列表头部，下面是评论；右上角发表评论
 */
public class KnowledgeDetailActivity extends BaseActivity<KnowledgeDetailPresenter> implements KnowledgeDetailConstract.View {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public OptimumRecyclerView rvCommentList;

    /**
     * Read from the "knowledgeData" extra in initView. Its id is the projectId for every comment
     * request and submission.
     */
    public KnowledgeListData.DataBean post;
    public KnowCommentAdapter adapter;
    /**
     * Holds the paging state shared by refreshComments, requestPage and the list callbacks.
     */
    public LoadMoreHelp loadMoreHelper;
    /**
     * Kept as a field so showCommentResult can dismiss the dialog that sent the comment.
     */
    public CommentInputDialog commentDialog;

    /**
     * The post must be Serializable to travel as the "knowledgeData" extra that initView casts
     * back.
     */
    public static void start(Context context, KnowledgeListData.DataBean post) {
        Intent intent = new Intent(context, KnowledgeDetailActivity.class);
        intent.putExtra("knowledgeData", post);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_detail;
    }

    @Override
    public KnowledgeDetailPresenter createPresenter() {
        return new KnowledgeDetailPresenter(this);
    }

    @Override
    public void initView() {
        post = (KnowledgeListData.DataBean) getIntent().getSerializableExtra("knowledgeData");
        tvTitle.setText("详情");
        ivRight.setImageResource(R.drawable.knowledge_comment);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(v -> {
            // The comment dialog opens only when the login check passes; otherwise
            // checkLoginAndRedirect handles the user who is not logged in.
            if (MyApplication.checkLoginAndRedirect(this)) {
                showCommentDialog();
            }
        });
        loadMoreHelper = new LoadMoreHelp();
        adapter = new KnowCommentAdapter(new ArrayList<>());
        // Inflates the same row layout the circle list uses and fills it with
        // KnowledgeCircleAdapter.bindPost, so the header matches the list item.
        View postView = LayoutInflater.from(this).inflate(R.layout.item_knowledge_circle, null, false);
        KnowledgeCircleAdapter.bindPost(postView, post);
        adapter.addHeaderView(postView);
        rvCommentList.setLayoutManager(new LinearLayoutManager(this));
        rvCommentList.setAdapter(adapter);
        // The callback runs when the helper asks for the next page and returns null only to
        // satisfy the function type.
        loadMoreHelper.init(rvCommentList.getRecyclerView(), adapter, () -> {
            requestPage();
            return null;
        });
    }

    @Override
    public void loadData() {
        refreshComments();
    }

    /**
     * Lets the helper reset its paging before requestPage runs, so a refresh always starts from
     * the helper's first page.
     */
    public final void refreshComments() {
        loadMoreHelper.onRefresh(() -> {
            requestPage();
            return null;
        });
    }

    public final void requestPage() {
        // Reads the page index and size from the helper at call time, so the request follows
        // whatever page the helper is on.
        presenter.loadComments(post.getId(), loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    public final void showCommentDialog() {
        // Creates a new dialog and layout on each tap, so no text from an earlier dialog remains.
        commentDialog = new CommentInputDialog(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dub_comment_dialog, null);
        EditText editText = rootView.findViewById(R.id.et_content);
        rootView.findViewById(R.id.tv_send).setOnClickListener(v -> {
            String content = editText.getText().toString().trim();
            // Blank or whitespace-only input is rejected before any request is sent.
            if (TextUtils.isEmpty(content)) {
                showToast("评论内容不能为空");
                return;
            }
            // The dialog stays open until showCommentResult dismisses it, so on an error the typed
            // text is kept.
            presenter.submitComment(content, post.getId());
        });
        commentDialog.setContentView(rootView);
        commentDialog.show();
    }

    public void onViewClicked(View view) {
        // Only the back arrow is handled here, and it closes the screen.
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void showCommentResult(KnowCommentBackData commentBackData) {
        showToast("评论成功");
        // The null and isShowing checks cover a result that arrives when no dialog was opened or
        // after the user has closed it.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        // Reloads from the first page instead of inserting the returned comment by hand.
        refreshComments();
    }

    @Override
    public void showCommentError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCommentList(KnowCommentListData data) {
        // Passes the number of comments returned so the helper can judge whether more pages
        // remain. The first lambda replaces the rows and the second appends them.
        loadMoreHelper.onRequestComplete(data.getData().size(), () -> {
            adapter.setNewData(data.getData());
            return null;
        }, () -> {
            adapter.addData(data.getData());
            return null;
        });
    }

    @Override
    public void showListError(String msg) {
        showToast(msg);
        // Reports the failure to the helper so its paging state matches the page that did not
        // load.
        loadMoreHelper.onRequestFaild();
    }
}
