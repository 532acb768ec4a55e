/*
 * Declares empty view and presenter interfaces linking the banner fragment to its presenter.
 */
package com.velridex.client.ui.course.midbanner;

import com.velridex.client.base.view.IBaseView;

public class MidBannerConstract {
    public interface View extends IBaseView {

    }

    public interface Presenter  {
    }
}
