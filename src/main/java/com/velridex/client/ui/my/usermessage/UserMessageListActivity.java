/*
 * Shows one type of user message as a paged list, with the type read from the "type" intent extra.
 * A pull-to-refresh, started automatically just after setup, and scrolling to the end both ask the
 * presenter for 20 messages at the current page. Answers come back through onMessagesLoaded, which
 * fills or extends the adapter, reports the page's ids to markMessagesRead and moves page forward.
 * page and noMoreData are shared by both loading paths and reset by each refresh. Tapping a
 * message marks it locally, sends its id to deleteMessage and, for type 1, fetches the linked
 * work; onWorkLoaded then posts a sticky DubWorkListDataEvent and opens
 * DubFailarmyWorkListActivity.
 */
package com.velridex.client.ui.my.usermessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.widgets.LoadMoreRecyclerOnScrollListener;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;

public class UserMessageListActivity extends BaseActivity<UserMessagePresenter> implements UserMessageConstract.View, ItemClickListener {


    public RecyclerView rvMessage;

    public ImageView ivEmpty;
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public PtrClassicFrameLayout ptrframe;

    /**
     * Set from the intent in initViews (0 if the extra is absent) and passed as the last argument
     * of every list request.
     */
    public int messageType;
    public UserMessageAdapter adapter;
    /**
     * Next page to request; it starts at 1 and grows only after a non-null page arrives, so a
     * failed request leaves it in place and the next load asks for the same page again.
     */
    public int page = 1;
    public boolean noMoreData = false;
    public LoadingDialog loadingDialog;
    /**
     * Last tapped message, kept so onWorkLoaded can read its parentId and parentType once the work
     * request answers.
     */
    public UserMessageData.DataBean currentMessage;
    @Override
    public void initViews() {
        tvTitle.setText("消息中心");
        messageType = getIntent().getIntExtra("type", 0);
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserMessageAdapter(this);
        rvMessage.setAdapter(adapter);

        rvMessage.addOnScrollListener(new LoadMoreRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Once a null page has been seen, reaching the end of the list sends no more
                // requests until a pull-to-refresh.
                if (!noMoreData) {
                    // Arguments are page size 20, the current page, a fixed 1 and the message
                    // type, the same as in onRefreshBegin.
                    presenter.loadUserMessages(20, page, 1, messageType);
                }
            }
        });

        loadingDialog = createLoadingDialog();

        initPullRefresh();
    }


    //加载提示框
    public final LoadingDialog createLoadingDialog(){
        return new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    public final void initPullRefresh(){
        ptrframe.setResistance(1.7f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);

        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);

        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks rvMessage rather than the content view passed in, so a pull starts a
                // refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvMessage, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting page back to 1 makes onMessagesLoaded replace the adapter data instead
                // of appending to it.
                page = 1;
                noMoreData = false;
                presenter.loadUserMessages(20, page, 1, messageType);
            }
        });


        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The 100 ms delay lets the layout settle before the automatic refresh. ptrframe is
        // checked because unbind sets it to null if the screen is torn down before the runnable
        // runs.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
    }


    @Override
    public void onRefreshError(String errorMessage) {
        // Closes the refresh header; page and noMoreData stay as they were.
        ptrframe.refreshComplete();
        showMessage(errorMessage);
    }

    @Override
    public void onMessagesLoaded(UserMessageData data) {
        ptrframe.refreshComplete();
        // A null response or null list is taken as the end of the list. For example, a null answer
        // to page 3 sets noMoreData but leaves the empty image hidden, because page is not 1. An
        // empty but non-null list takes the first branch.
        if (data != null && data.getData() != null) {
            if (page == 1) {
                ivEmpty.setVisibility(View.GONE);
                adapter.setData(data.getData());
            } else {
                adapter.addData(data.getData());
            }
            // 看过的这一页标为已读
            int[] ids = new int[data.getData().size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = data.getData().get(i).getId();
            }
            presenter.markMessagesRead(ids);
            // After the first page, page becomes 2, so the next load-more requests page 2.
            page++;
        } else {
            if (page == 1) {
                ivEmpty.setVisibility(View.VISIBLE);
            }
            noMoreData = true;
        }
    }

    @Override
    public void onCountLoaded(UserMessageCountBean countBean) {

    }

    @Override
    public void onWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data) {
        // Closes the dialog that onItemClick showed before requesting the work.
        loadingDialog.dismiss();
        if (currentMessage != null) {
            // The event is posted as sticky so EventBus keeps it and still delivers it to the
            // activity started on the next line after that activity registers.
            EventBus.getDefault().postSticky(new DubWorkListDataEvent(currentMessage.getParentId(), currentMessage.getParentType(), true));
            launchActivity(DubFailarmyWorkListActivity.class);
        }
    }

    @Override
    public void onActionError(String errorMessage) {
        // Also reached when the work lookup fails, so the dialog from onItemClick is closed here
        // too.
        loadingDialog.dismiss();
        showMessage(errorMessage);
    }

    @Override
    public void onDeleteSucceeded(BaseData data) {
    }

    @Override
    public void onDeleteFailed(String errorMessage) {

    }

    @Override
    public void onMessagesMarkedRead() {

    }

    @Override
    public void onMarkReadFailed(String errorMessage) {

    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    /**
     * Puts the type under the same "type" key that initViews reads back.
     */
    public static void launch(Context context, int messageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", messageType);
        Intent intent = new Intent(context, UserMessageListActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_usermessagelist;
    }
    /**
     * Wired by the view binding only to iv_left, so the back arrow closes the screen.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        currentMessage = adapter.getItem(position);
        // The row is marked with status 1 and redrawn at once, before the server answers.
        adapter.getItem(position).setStatus(1);
        adapter.notifyItemChanged(position);
        presenter.deleteMessage(currentMessage.getId());
        // Only type 1 messages lead to a work page; for other types the tap ends after the status
        // request.
        if (currentMessage.getType() == 1) {
            loadingDialog.show();
            presenter.loadWorkById(currentMessage.getParentId());
        }
    }

}
