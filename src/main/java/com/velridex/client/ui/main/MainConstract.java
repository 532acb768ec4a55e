/*
 * Callback through which MainPresenter hands popup data to the main screen; Presenter declares
 * nothing.
 */
package com.velridex.client.ui.main;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.main.GetWindowBean;

public class MainConstract {
    public interface Presenter {

    }

    public interface View extends IBaseView {
        void onWindowLoaded(GetWindowBean getWindowBean);
    }
}
