/*
 * Pager adapter that serves its pages straight from a fragment list owned by the caller.
 */
package com.velridex.client.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velridex.client.base.fragment.MvpBaseFragment;

import java.util.ArrayList;

/**
 * 按列表顺序展示页面；换一组页面时新建适配器，旧页面不会被复用
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<MvpBaseFragment> fragments;

    public MyPagerAdapter(FragmentManager fm, ArrayList<MvpBaseFragment> fragments) {
        // Only the visible page is moved to RESUMED and its neighbours stay at STARTED, so
        // onResume marks the page the user actually sees.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is stored by reference, so getCount follows later changes to it, and a position
        // past its end throws.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
