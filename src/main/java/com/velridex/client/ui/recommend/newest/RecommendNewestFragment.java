/*
 * Fragment that builds its presenter with itself as the view and inflates
 * fragment_recommend_newest; its view setup and listener hooks do nothing.
 */
package com.velridex.client.ui.recommend.newest;

import android.view.View;

import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;

public class RecommendNewestFragment extends BaseFragment<RecommendNewestPresenter> implements RecommendNewestConstract.View{
    @Override
    public RecommendNewestPresenter createPresenter() {
        // Passing this lets the presenter call back into the fragment through the View contract.
        return new RecommendNewestPresenter(this);
    }

    @Override
    public void initView(View view) {

    }


    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_newest;
    }
}
