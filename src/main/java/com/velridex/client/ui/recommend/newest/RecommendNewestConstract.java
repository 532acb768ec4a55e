/*
 * Declares the empty presenter contract and the view contract that the fragment and presenter
 * below implement.
 */
package com.velridex.client.ui.recommend.newest;

import com.velridex.client.base.view.IBaseView;

public class RecommendNewestConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView{
    }
}
