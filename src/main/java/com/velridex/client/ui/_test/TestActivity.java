/*
 * Minimal BaseActivity that shows the activity_test layout and does nothing in its setup hooks.
 */
package com.velridex.client.ui._test;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.base.presenter.MvpPresenter;

public class TestActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created, so the base class receives null.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
