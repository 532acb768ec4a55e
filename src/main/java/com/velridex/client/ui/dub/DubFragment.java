/*
 * Dub tab screen: on first display it starts a pull-to-refresh that asks DubPresenter to load play
 * types. It then turns the result into a row of tab views and a pager with one
 * DubPlayTypesFragment per type. Tabs and pages share an index, and updateTabStyles keeps the
 * row's look in step with the selected page. The dataLoaded flag links the refresh handler to the
 * result: after showPlayTypes, further pulls are refused, while showError leaves them allowed so
 * loading can be retried.
 */
package com.velridex.client.ui.dub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.common.MyApplication;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.ui.dub.dubplaytyps.DubPlayTypesFragment;
import com.velridex.client.ui.dub.dubwishpool.DubWishPoolActivity;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.widgets.CustomViewPager;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 配音
 */
public class DubFragment extends BaseFragment<DubPresenter> implements DubConstract.View {

    public CustomViewPager mViewPager;

    public LinearLayout ll_tab_container;

    public StickyNestedScrollLayout mStickyNestedScrollLayout;

    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public TextView tvWishPool;

    /**
     * Built fresh by showTabs with one page per play type; the pager adapter reads it on every
     * getCount and getItem call.
     */
    public List<BaseFragment> fragments;

    /**
     * False until a load succeeds; checkCanDoRefresh returns its negation, so a pull can only
     * start while nothing has been shown.
     */
    public boolean dataLoaded = false;

    public static DubFragment newInstance() {
        return new DubFragment();
    }

    public StickyNestedScrollLayout getStickyNestedScrollLayout() {
        return mStickyNestedScrollLayout;
    }

    /**
     * The custom header is both the visible header and a UI handler, so it receives the pull and
     * refresh state changes.
     */
    public final void initPtrFrame() {
        MyCustomHeader myCustomHeader = new MyCustomHeader(getContext());
        mPtrClassicFrameLayout.setHeaderView(myCustomHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(myCustomHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !dataLoaded;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshList();
            }
        });
        // Waits 100 ms before auto-refreshing and checks the field again first, because the view
        // binding nulls it if the view is torn down during that delay.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);
    }

    public final void refreshList() {
        mPresenter.loadPlayTypes();
    }

    /**
     * Indexes 0, 1 and 2 each log the same analytics event with their own fixed label; any higher
     * index logs nothing but is still styled below.
     */
    public final void updateTabStyles(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                MobclickAgent.onEvent(getContext(),"material_type_title","爱上配音");
                break;

            case 1:
                MobclickAgent.onEvent(getContext(),"material_type_title","声优集");
                break;

            case 2:
                MobclickAgent.onEvent(getContext(),"material_type_title","边看边学");
                break;
        }
        // Expects each tab from include_dub_play_typs_tab to have this shape: child 0 a layout
        // holding the icon, child 1 a layout holding the name, child 2 the selection mark; another
        // shape would make these casts fail.
        for (int i = 0; i < ll_tab_container.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) ll_tab_container.getChildAt(i);
            LinearLayout ll_icon_container = (LinearLayout) linearLayout.getChildAt(0);
            ImageView iv_icon = (ImageView) ll_icon_container.getChildAt(0);
            LinearLayout ll_tab_name_container = (LinearLayout) linearLayout.getChildAt(1);
            TextView tv_tab_name = (TextView) ll_tab_name_container.getChildAt(0);
            ImageView iv_sign = (ImageView) linearLayout.getChildAt(2);
            ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
            // The selected tab gets a 38dp icon, 14sp bold text and a visible mark; the others get
            // a 30dp icon, 12sp normal text and an invisible mark that still keeps its space.
            if (selectedIndex == i) {
                layoutParams.height = DensityUtils.dip2px(getContext(), 38);
                layoutParams.width = DensityUtils.dip2px(getContext(), 38);
                iv_icon.setLayoutParams(layoutParams);
                tv_tab_name.setTextSize(14);
                tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_tab_name.setTextColor(Color.parseColor("#333333"));
                iv_sign.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = DensityUtils.dip2px(getContext(), 30);
                layoutParams.width = DensityUtils.dip2px(getContext(), 30);
                iv_icon.setLayoutParams(layoutParams);
                tv_tab_name.setTextSize(12);
                tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_tab_name.setTextColor(Color.parseColor("#333333"));
                iv_sign.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initViews(View view) {
        mStickyNestedScrollLayout.setNavOffset(-DensityUtils.dip2px(getContext(), 50));

        initPtrFrame();

        tvWishPool.setOnClickListener(v -> {
            // The wish pool screen opens only when the login check passes; otherwise the redirect
            // is left to that check.
            if (MyApplication.checkLoginAndRedirect(getActivity())) {
                startActivity(new Intent(getActivity(), DubWishPoolActivity.class));
            }
        });
    }

    @Override
    public DubPresenter createPresenter() {
        return new DubPresenter(this);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub;
    }

    @Override
    public void showPlayTypes(DubPlayTypesBean dubPlayTypesBean) {

        //结束刷新动画
        mPtrClassicFrameLayout.refreshComplete();
        dataLoaded = true;

        List<DubPlayTypesBean.DataBean> data = dubPlayTypesBean.getData();
        // Sorts in place by the bean's natural order, so the tab views here and the pages in
        // showTabs come out in the same order as long as getData returns this same list.
        Collections.sort(data);

        for (DubPlayTypesBean.DataBean dataBean : data) {
            // Views are appended to the container and never removed here; dataLoaded stopping
            // further pulls keeps a single set of tabs.
            View include = LayoutInflater.from(getContext()).inflate(R.layout.include_dub_play_typs_tab, null, false);
            ll_tab_container.addView(include);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) include.getLayoutParams();
            // Zero width with weight 1 gives every tab an equal share of the row.
            layoutParams.width = 0;
            layoutParams.weight = 1;
            include.setLayoutParams(layoutParams);
            ImageView iv_icon = include.findViewById(R.id.iv_icon);
            ImageLoader.from(getContext()).loadImage(iv_icon, dataBean.getIcon());
            TextView tv_type_name = include.findViewById(R.id.tv_type_name);
            tv_type_name.setText(dataBean.getText());
        }

        for (int i = 0; i < ll_tab_container.getChildCount(); i++) {
            // Copied into its own local so that each click listener captures its own index; a
            // lambda cannot capture the changing loop variable.
            int position = i;
            LinearLayout linearLayout = (LinearLayout) ll_tab_container.getChildAt(i);
            linearLayout.setOnClickListener(view -> {
                MobclickAgent.onEvent(getContext(),"material_type_title");
                // Switches without animation and restyles at once; onPageSelected may restyle
                // again, which changes nothing because the styling depends only on the index.
                mViewPager.setCurrentItem(position, false);
                updateTabStyles(position);
            });
        }
        showTabs(dubPlayTypesBean.getData());
    }

    public final void showTabs(List<DubPlayTypesBean.DataBean> data) {
        fragments = new ArrayList<>();
        for (DubPlayTypesBean.DataBean dataBean : data) {
            DubPlayTypesFragment dubPlayTypesFragment = DubPlayTypesFragment.newInstance(dataBean.getVideoContentTypes());
            fragments.add(dubPlayTypesFragment);
        }
        // With this behaviour flag only the current page reaches the resumed state, while the
        // offscreen limit below keeps up to three pages on each side.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //不允许触摸滚动
        mViewPager.setPagingEnabled(false);
        // Setting item 0 on a fresh adapter may not fire onPageSelected, so the first tab is
        // styled directly.
        mViewPager.setCurrentItem(0, false);
        updateTabStyles(0);
    }

    @Override
    public void showError(String msg) {
        // Ends the animation without setting dataLoaded, so the user can pull again to retry.
        mPtrClassicFrameLayout.refreshComplete();
        showMessage(msg);
    }
}
