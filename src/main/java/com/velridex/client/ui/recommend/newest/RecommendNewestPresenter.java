/*
 * Presenter for the newest view contract that only hands the view to BasePresenter and adds no
 * behaviour of its own.
 */
package com.velridex.client.ui.recommend.newest;

import com.velridex.client.base.presenter.BasePresenter;

public class RecommendNewestPresenter extends BasePresenter<RecommendNewestConstract.View>
        implements RecommendNewestConstract.Presenter{

    public RecommendNewestPresenter(RecommendNewestConstract.View view) {
        super(view);
    }
}
