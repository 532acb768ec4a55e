/*
 * Passes the banner view to its base class and adds no behavior of its own.
 */
package com.velridex.client.ui.course.midbanner;

import com.velridex.client.base.presenter.BasePresenter;

public class MidBannerPresenter extends BasePresenter<MidBannerConstract.View> implements MidBannerConstract.Presenter {
    public MidBannerPresenter(MidBannerConstract.View view) {
        super(view);
    }
}
