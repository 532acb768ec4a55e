/*
 * Defines the callbacks the popular-list presenter uses to push results to its view: a full first
 * page, a replacement batch for one section, banner config, and separate failure messages for a
 * section refresh and for a pull-to-refresh.
 */
package com.velridex.client.ui.recommend.popular;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;

public class RecommendPopularConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView{

        void showPopularVideos(PopularVideoBean popularVideoBean);

        void showNextVideos(PopularVideoNextBean popularVideoNextBean);

        void showSceneBanner(SceneBannerConfigBean sceneBannerConfigBean);

        void loadMoreFailed(String message);

        void refreshFailed(String message);
    }
}
