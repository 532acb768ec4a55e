/*
 * Builds a tabbed pager of content categories from a list passed through fragment arguments.
 * newInstance stores the list, and initViews reads it back and creates one
 * DubPlayTypesListFragment and one tab title for each entry with a non-empty name. It also takes
 * the sticky scroll layout from a parent DubFragment, so child lists can read it through
 * getStickyLayout.
 */
package com.velridex.client.ui.dub.dubplaytyps;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.module.dub.DubPlayTypesBean;
import com.velridex.client.ui.dub.DubFragment;
import com.velridex.client.ui.dub.dubplaytyps.typelist.DubPlayTypesListFragment;
import com.velridex.client.widgets.CustomSlidingTabLayout;
import com.velridex.client.widgets.CustomViewPager;
import com.velridex.client.widgets.StickyNestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class DubPlayTypesFragment extends BaseFragment<DubPlayTypesPresenter> implements DubPlayTypesConstract.View {


    /**
     * Assigned from the layout by DubPlayTypesFragment_ViewBinding and set back to null on unbind,
     * together with mViewPager.
     */
    public CustomSlidingTabLayout mCustomSlidingTabLayout;
    public CustomViewPager mViewPager;
    /**
     * Stays null unless the parent is a DubFragment.
     */
    public StickyNestedScrollLayout stickyLayout;

    public static DubPlayTypesFragment newInstance(List<DubPlayTypesBean.DataBean.VideoContentTypesBean> videoContentTypesBean) {
        Bundle args = new Bundle();
        // The list must be an ArrayList, or this cast throws ClassCastException.
        args.putParcelableArrayList("videoContentTypesBean", (ArrayList<? extends Parcelable>) videoContentTypesBean);
        DubPlayTypesFragment fragment = new DubPlayTypesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DubFragment) {
            stickyLayout = ((DubFragment) parentFragment).getStickyNestedScrollLayout();
        }

        List<DubPlayTypesBean.DataBean.VideoContentTypesBean> videoContentTypesBeanList = new ArrayList<>();
        // Without arguments the pager gets an adapter with zero pages. With arguments but no
        // stored list, the method returns before the pager is touched.
        if (getArguments() != null) {
            videoContentTypesBeanList = getArguments().getParcelableArrayList("videoContentTypesBean");
            if (videoContentTypesBeanList == null) {
                return;
            }

        }
        mViewPager.setPagingEnabled(true);

        final List<Fragment> mChildFragments = new ArrayList<>();
        final List<String> mTitles = new ArrayList<>();
        for (DubPlayTypesBean.DataBean.VideoContentTypesBean videoContentTypesBean : videoContentTypesBeanList) {
            // Title and fragment are added together, so index i of mTitles labels page i; an entry
            // with an empty or null name gets neither.
            if (!TextUtils.isEmpty(videoContentTypesBean.getContentTypeName())) {
                mTitles.add(videoContentTypesBean.getContentTypeName());
                mChildFragments.add(DubPlayTypesListFragment.newInstance(videoContentTypesBean.getId()));
            }

        }
        // The adapter hands out the prebuilt fragments by position, and only the visible page is
        // resumed.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mChildFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mChildFragments.get(position);
            }
        });
        // Keeps up to three pages on each side alive, so nearby tabs are not rebuilt when the user
        // switches back.
        mViewPager.setOffscreenPageLimit(3);
        mCustomSlidingTabLayout.setViewPager(mViewPager, mTitles.toArray(new String[0]));
    }

    public StickyNestedScrollLayout getStickyLayout() {
        return stickyLayout;
    }

    @Override
    public DubPlayTypesPresenter createPresenter() {
        return new DubPlayTypesPresenter(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_play_types;
    }
}
