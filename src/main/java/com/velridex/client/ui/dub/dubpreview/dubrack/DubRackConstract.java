/*
 * Declares the callbacks the rack presenter invokes on its view; the presenter interface itself
 * declares nothing.
 */
package com.velridex.client.ui.dub.dubpreview.dubrack;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.VideoUserWork;

public class DubRackConstract {
    public interface View extends IBaseView {
        void showWorks(VideoUserWork videoUserWork);
        void showError(String message);
    }

    public interface Presenter {

    }
}
