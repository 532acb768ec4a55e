/*
 * Shows a pull-to-refresh, two-column grid of items built by the presenter, below a header that
 * carries learning progress and a scene banner. initView registers for EventBus events, reads the
 * type argument, builds the grid and header, arms pull-to-refresh, and shows any banner cached on
 * disk. A pull, or the automatic refresh posted at startup, reloads the list and fetches a fresh
 * banner. Two flags stop a whole-list refresh and a single-section refresh from overlapping. The
 * items field holds the last list handed to the adapter, and the margin decoration reads it to
 * inset grid cells.
 */
package com.velridex.client.ui.recommend.popular;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.scene.scenelist.SceneListActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.FileUtils;
import com.velridex.client.utils.GsonUtil;
import com.velridex.client.utils.MajiaUtils;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendPopularFragment extends BaseFragment<RecommendPopularPresenter>
        implements RecommendPopularConstract.View {

    /**
     * Both views are assigned by RecommendPopularFragment_ViewBinding, and initView dereferences
     * them, so binding must already have happened by then.
     */
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Read from the "type" argument in initView and sent with every full-list request.
     */
    public int type;

    public RecommendPopularRvAdapter adapter;
    /**
     * Null until the first load; each full refresh and each section refresh replaces it with the
     * list given to the adapter.
     */
    public List<MultiItemEntity> items;
    /**
     * Stays -1 until the first section-refresh tap; stopRefreshAnimation uses -1 to tell that no
     * icon has been animated yet.
     */
    public int refreshId = -1;
    /**
     * The tapped refresh row, passed with the next batch to presenter.mergeRefreshedVideos.
     */
    public PopularVideoBean.TypeRefresh typeRefresh;
    public View refreshIcon;

    /**
     * isLoadingMore is true while a section refresh is in flight and blocks pull-to-refresh;
     * isRefreshing is true while a full reload is in flight and, together with isLoadingMore,
     * blocks further section-refresh taps.
     */
    public boolean isLoadingMore = false;
    public boolean isRefreshing = false;

    public static RecommendPopularFragment newInstance(int type) {
        // The type travels in the arguments bundle, and initView reads it back from there.
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecommendPopularFragment fragment = new RecommendPopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroyView, so each view creation registers exactly
        // once.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance.
        type = getArguments().getInt("type");
        // initRecycler must run before loadSceneBanner(true), because showSceneBannerView writes
        // into the adapter's header.
        initRecycler();
        initPullRefresh();
        loadSceneBanner(true);
    }

    public final View createHeaderView() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_head, null, false);
        // Logs an event and switches MainActivity to tab 1; in any other host activity the tap
        // does nothing.
        headView.findViewById(R.id.ll_fifty_tones).setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MobclickAgent.onEvent(getContext(), "home_fifty_sound");
                ((MainActivity) activity).selectTab(1);
            }
        });
        return headView;
    }

    /**
     * Uses the custom header both as the pull header view and as a UI handler, so it follows pull
     * progress.
     */
    public final void initPullRefresh() {
        MyCustomHeader header = new MyCustomHeader(getContext());
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only while no section refresh is running and the grid is
                // scrolled to its top.
                return !isLoadingMore && PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                MobclickAgent.onEvent(getContext(), "home_down_refresh");
                // A full refresh reloads the list and also fetches the banner from the network
                // rather than from the cache.
                fetchData();
                loadSceneBanner(false);
            }
        });
        // 刷新当先加载
        mPtrFrame.post(() -> {
            // The posted task can run after unbind has nulled mPtrFrame, hence the check;
            // autoRefresh starts the same path as a manual pull, so the first page loads through
            // onRefreshBegin.
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        });
    }

    /**
     * true reads the JSON file that showSceneBanner writes and shows it when it parses to a
     * non-null bean; false asks the presenter, whose result comes back through showSceneBanner.
     */
    public final void loadSceneBanner(boolean isLoadBannerFromCache) {
        if (isLoadBannerFromCache) {
            SceneBannerConfigBean sceneConfigBean = GsonUtil.fromJson(
                    FileUtils.readFile(new File(getActivity().getFilesDir().getPath() + "/data/scene/scene_banner_info")),
                    SceneBannerConfigBean.class);
            if (sceneConfigBean != null) {
                showSceneBannerView(sceneConfigBean);
            }
        } else {
            presenter.loadSceneBanner();
        }
    }

    public final void initRecycler() {
        // The adapter starts empty; its rows come later through setNewData.
        adapter = new RecommendPopularRvAdapter(new ArrayList<>());
        // 设置行占多少列
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Adds side insets to half-width cells; see MarginDecoration.
        mRecyclerView.addItemDecoration(new MarginDecoration());

        // The header must be added before getHeaderLayout is read further down.
        adapter.addHeaderView(createHeaderView());
        mRecyclerView.setAdapter(adapter);

        // 按条目类型返回所占列数
        adapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            // Item types 0, 2 and 3 span both columns, and type 1 takes one column, so two type-1
            // items share a row; any other type gets 0 spans.
            List<MultiItemEntity> datas = adapter.getData();
            switch (datas.get(position).getItemType()) {
                case 0:
                case 2:
                case 3:
                    return 2;
                case 1:
                    return 1;
                default:
                    return 0;
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            List<MultiItemEntity> datas;
            datas = baseQuickAdapter.getData();
            int id = view.getId();
            // The "all" row is cast to TypeTitle, and its title and column type open
            // DubUserWorkActivity.
            if (id == R.id.ll_all_dub) {
                PopularVideoBean.TypeTitle data = (PopularVideoBean.TypeTitle) datas.get(position);
                MobclickAgent.onEvent(getContext(), "home_alldub_module", data.getTitle());
                int columnType = data.getColumnType();
                String title = data.getTitle();
                DubUserWorkActivity.start(getActivity(), title, columnType);
            } else if (id == R.id.ll_content) {
                MobclickAgent.onEvent(getContext(), "home_click_module");
                // 打开模仿作品列表
                PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean userWork = (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) datas.get(position);
                int customParentDataIndex = userWork.getCustomParentDataIndex();
                // getPopularVideoData() is only populated after a successful load, and the index
                // must be valid for its section list.
                List<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> usersworkList =
                        presenter.getPopularVideoData().getVideoPlayTypes().get(customParentDataIndex).getVideoUserWorks();

                EventBus.getDefault().postSticky(new DubWorkListDataEvent(userWork.getCustomCurrentIndex(), usersworkList));
                openActivity(DubFailarmyWorkListActivity.class);

            } else if (id == R.id.ll_refresh) {
                if (isLoadingMore || isRefreshing) {
                    // 刷新中，则不能重复再刷新
                    return;
                }
                // Set before the request and cleared only by showNextVideos or loadMoreFailed;
                // while it is set, pull-to-refresh is refused.
                isLoadingMore = true;
                // 局部刷新
                // 显示刷新动画
                startRefreshAnimation(view);
                typeRefresh = (PopularVideoBean.TypeRefresh) datas.get(position);
                // Once refreshId is no longer -1, stopRefreshAnimation will clear refreshIcon.
                refreshId = typeRefresh.getRefreshId();
                // 加载下一页类型
                MobclickAgent.onEvent(getContext(), "home_newcontent", "" + refreshId);
                loadRefreshPage(refreshId);
            }
        });

        // The header container is cast to LinearLayout; the scene tap opens the scene list unless
        // MajiaUtils.isMajiabao() is true, in which case only a toast is shown.
        LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
        // 场景对话头点击
        View sceneLayout = headerView.findViewById(R.id.ll_scene_role);
        sceneLayout.setOnClickListener(v -> {
            if (!MajiaUtils.isMajiabao()) {
                openActivity(SceneListActivity.class);
            } else {
                showToast("即将上线，敬请期待");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep delivering header updates to a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; resets the header progress to its empty values, then reloads the
     * list whether or not a header exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        if (adapter != null && adapter.getHeaderLayoutCount() > 0) {
            LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
            // 顶部进度条显示
            TextView progressTotalNum = headerView.findViewById(R.id.tv_fifty_total_num);
            // 104 is the total count used by the progress display.
            String allCount = "0/104";
            progressTotalNum.setText(allCount);
            // 当前阶段
            TextView progressTitle = headerView.findViewById(R.id.tv_fifty_title);
            String title = "あ行";
            progressTitle.setText(title);
            // 清音、浊音
            TextView fiftyType = headerView.findViewById(R.id.tv_fifty_type);
            String type = "清音";
            fiftyType.setText(type);
            // 当前阶段进度
            ProgressBar progressBar = headerView.findViewById(R.id.pb_fifty_tones_proogress);
            progressBar.setProgress(0);
            // 进度百分比
            TextView progressPercent = headerView.findViewById(R.id.tv_fifty_persent);
            progressPercent.setText("0%");
        }
        if (mPtrFrame != null) {
            // Reloads the list through the normal pull-refresh path.
            mPtrFrame.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fiftyTonesProgressEvent(FiftyTonesProgressEvent event) {
        // Only updates the header when it exists; the event supplies the count, stage title and
        // type.
        if (adapter != null && adapter.getHeaderLayoutCount() > 0) {
            LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
            // 顶部进度条显示
            TextView progressTotalNum = headerView.findViewById(R.id.tv_fifty_total_num);
            String allCount = event.getLearnedCount() + "/104";
            progressTotalNum.setText(allCount);
            // 当前阶段
            TextView progressTitle = headerView.findViewById(R.id.tv_fifty_title);
            String title = event.getTitle();
            progressTitle.setText(title);

            // 清音、浊音
            TextView fiftyType = headerView.findViewById(R.id.tv_fifty_type);
            String type = event.getType();
            fiftyType.setText(type);

            // 当前阶段进度
            ProgressBar progressBar = headerView.findViewById(R.id.pb_fifty_tones_proogress);
            // Float division and then truncation: 26 learned gives 26/104 = 0.25 and shows 25%; 1
            // learned gives 0.96 and shows 0%.
            int percentInt = (int) ((event.getLearnedCount() / 104.0F) * 100);
            progressBar.setProgress(percentInt);
            // 进度百分比
            TextView progressPercent = headerView.findViewById(R.id.tv_fifty_persent);
            progressPercent.setText(percentInt + "%");
        }
    }

    /**
     * isRefreshing is set before the request and cleared by showPopularVideos or refreshFailed.
     */
    public final void fetchData() {
        isRefreshing = true;
        presenter.loadPopularVideo(type);
    }

    @Override
    public RecommendPopularPresenter createPresenter() {
        return new RecommendPopularPresenter(this);
    }

    /**
     * 显示首页请求数据
     */
    @Override
    public void showPopularVideos(PopularVideoBean popularVideoBean) {
        // Ends the pull animation, then replaces the whole list with the rows the presenter builds
        // from the response.
        mPtrFrame.refreshComplete();
        items = presenter.buildPopularItems(popularVideoBean);
        adapter.setNewData(items);
        isRefreshing = false;
    }

    @Override
    public void showNextVideos(PopularVideoNextBean popularVideoNextBean) {
        // The current adapter rows, the new batch and the tapped refresh row are merged by the
        // presenter, and the result replaces the whole list.
        items = presenter.mergeRefreshedVideos(adapter.getData(), popularVideoNextBean, typeRefresh);
        adapter.setNewData(items);
        stopRefreshAnimation();
        isLoadingMore = false;
    }

    @Override
    public void loadMoreFailed(String message) {
        // Leaves the list unchanged and reopens section refresh and pulls.
        showToast(message);
        stopRefreshAnimation();
        isLoadingMore = false;
    }

    @Override
    public void refreshFailed(String message) {
        // Ends the pull animation and leaves the old rows in place.
        mPtrFrame.refreshComplete();
        showToast(message);
        isRefreshing = false;
    }

    public final void loadRefreshPage(int refreshId) {
        presenter.loadRecommendRefresh(refreshId);
    }

    public final void stopRefreshAnimation() {
        // refreshIcon is assigned before refreshId changes from -1, so it is non-null here
        // whenever a tap has happened.
        if (refreshId != -1) {
            refreshIcon.clearAnimation();
        }
    }

    public final void startRefreshAnimation(View refreshView) {
        // The icon is looked up inside the tapped row and kept so the stop call can clear it; only
        // one can spin, because taps are ignored while loading.
        refreshIcon = refreshView.findViewById(R.id.iv_recommend_fifty_refresh);
        RotateAnimation mRotateAnimation = new RotateAnimation(0, 360
                , Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn every 500 ms, around the icon's own centre, repeated until it is cleared.
        mRotateAnimation.setDuration(500);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        refreshIcon.startAnimation(mRotateAnimation);
    }

    @Override
    public void showSceneBanner(SceneBannerConfigBean sceneBannerConfigBean) {
        // A null bean, or JSON that comes out empty, skips both the cache write and the display.
        if (sceneBannerConfigBean == null) {
            return;
        }
        String sceneBannerConfigJson = GsonUtil.toJson(sceneBannerConfigBean);
        if (TextUtils.isEmpty(sceneBannerConfigJson)) {
            return;
        }
        // Overwrites the cache that loadSceneBanner(true) reads on the next startup.
        FileUtils.write(getActivity().getFilesDir().getPath() + "/data/scene/scene_banner_info", sceneBannerConfigJson);

        showSceneBannerView(sceneBannerConfigBean);
    }

    public final void showSceneBannerView(SceneBannerConfigBean sceneBannerConfigBean) {
        // Skipped before the adapter exists or when the bean has no data; each header view is also
        // null-checked before it is set.
        if (adapter == null || sceneBannerConfigBean == null || sceneBannerConfigBean.getData() == null) {
            return;
        }
        LinearLayout headerView = (LinearLayout) adapter.getHeaderLayout();
        TextView chapterView = headerView.findViewById(R.id.tv_scene_chapter);
        TextView sectionView = headerView.findViewById(R.id.tv_scene_section);
        if (chapterView != null) {
            chapterView.setText(sceneBannerConfigBean.getData().getBookName());
        }
        if (sectionView != null) {
            sectionView.setText(sceneBannerConfigBean.getData().getSectionName());
        }
        // 左边角色显示
        ImageView sceneRole = headerView.findViewById(R.id.iv_scene_role);
        if (sceneRole != null) {
            ImageLoader.from(getContext()).loadImage(sceneRole, sceneBannerConfigBean.getData().getImgUrl());
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_popular;
    }


    /**
     * Insets only user-work cells, by their customLocationType.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        private MarginDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Before the first load there are no items to look up.
            if (items == null || items.isEmpty()) {
                return;
            }

            // Converts the adapter position to an items index: with one header, adapter position 3
            // becomes index 2, while the header itself gives -1 and is skipped.
            int position = parent.getChildAdapterPosition(view) - adapter.getHeaderLayoutCount();

            if (position < 0) {
                return;
            }

            MultiItemEntity item = items.get(position);
            if (!(item instanceof PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean)) {
                return;
            }

            PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean userWork = (PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean) item;
            int locationType = userWork.getCustomLocationType();
            // Type 0 gets a 9 dp left inset and type 1 a 9 dp right inset; any other value leaves
            // the offsets unchanged.
            switch (locationType) {
                case 0:
                    outRect.set(DensityUtils.dp2px(getContext(), 9), 0, 0, 0);
                    break;
                case 1:
                    outRect.set(0, 0, DensityUtils.dp2px(getContext(), 9), 0);
                    break;
            }
        }
    }
}
