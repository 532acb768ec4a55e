/*
 * Course tab fragment that loads three data sets in a fixed chain and shows them in one
 * RecyclerView. A pull-to-refresh gesture, the first load and a logout event all trigger
 * autoRefresh, whose handler calls presenter.refresh. Each success or error callback for the
 * banner starts the live-video load, and each live-video callback starts the course-list load, so
 * one failure does not stop the later steps. The list callback ends the pull-to-refresh animation
 * and hands the adapter a list padded with placeholder rows.
 */
package com.velridex.client.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.module.course.CourseListData;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.ui.course.publicclasses.PublicClassesActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseFragment extends BaseFragment<CoursePresenter> implements
        CourseConstract.View, ItemClickListener {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public RecyclerView rvCourseList;
    public PtrClassicFrameLayout ptrframe;
    public CourseListAdapter1 courseListAdapter;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    public void initView(View v) {
        // Registered here and unregistered in onDestroyView, so logout events reach only a live
        // view.
        EventBus.getDefault().register(this);
        ivLeft.setVisibility(View.INVISIBLE);
        tvTitle.setText("课程");
        // The adapter must exist before initRecyclerView attaches it.
        courseListAdapter = new CourseListAdapter1(this,this);
        initPtrFrame();
        initRecyclerView();
        // Runs last because autoRefresh calls the PtrHandler that initPtrFrame installs.
        onRefreshFinished();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        if (ptrframe != null) {
            // Sets the adapter's flag to reload the banner before starting the refresh.
            if (courseListAdapter != null) {
                courseListAdapter.setNeedRefreshBanner(true);
            }
            ptrframe.autoRefresh();
        }
    }

    @Override
    public void onRefreshFinished() {
        ptrframe.autoRefresh();
    }

    public final void initRecyclerView() {
        rvCourseList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCourseList.setAdapter(courseListAdapter);
    }

    public final void initPtrFrame() {
        ptrframe.disableWhenHorizontalMove(true);
        MyCustomHeader header = new MyCustomHeader(getContext());
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks rvCourseList rather than content, so a pull refreshes only when the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvCourseList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
    }

    @Override
    public void onItemClick(View v, int pos) {
        MobclickAgent.onEvent(getContext(), "publicclass_module");
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.iv_loadmore) {
            // Index 1 is the first server course after the leading placeholder row; with no
            // courses it is the trailing placeholder.
            bundle.putSerializable("videoData", (Serializable) courseListAdapter.getData().get(1));
            startActivity(PublicClassesActivity.class, bundle);
        } else {
            bundle.putSerializable("videoData", (Serializable) courseListAdapter.getData().get(pos));
            startActivity(PublicClassesActivity.class, bundle);
        }
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void showMidBanner(MidBannerData midBannerData) {
        courseListAdapter.setMidBannerData(midBannerData);
        // Each step starts the next one, whether it succeeded or failed: banner, then live videos,
        // then the course list.
        presenter.getLiveVideos();
    }

    @Override
    public void showLiveVideo(LiveVideoData liveVideoData) {
        courseListAdapter.setLiveVideoData(liveVideoData);
        // The argument 3 is passed to the presenter unchanged.
        presenter.getCourseList(3);
    }

    @Override
    public void showCourseList(CourseListData courseListData) {
        List<CourseListData.DataBean.ListBean> list = new ArrayList<>();
        // A blank first row and a blank last row surround the server items. For example, 2 courses
        // give [blank, c1, c2, blank], and a null or empty reply gives just the two blanks.
        list.add(new CourseListData.DataBean.ListBean());
        if (courseListData != null && courseListData.getData() != null && courseListData.getData().getList() != null
                && courseListData.getData().getList().size() > 0) {
            list.addAll(courseListData.getData().getList());
        }
        list.add(new CourseListData.DataBean.ListBean());
        courseListAdapter.setData(list);
        ptrframe.refreshComplete();
    }

    @Override
    public void showMidBannerError(String msg) {
        showToast(msg);
        ptrframe.refreshComplete();
        // Even after a banner error the chain goes on to load live videos.
        presenter.getLiveVideos();
    }

    @Override
    public void showLiveVideoError(String msg) {
        showToast(msg);
        ptrframe.refreshComplete();
        presenter.getCourseList(3);
    }

    @Override
    public void showListError(String msg) {
        showToast(msg);
        ptrframe.refreshComplete();

    }
}
