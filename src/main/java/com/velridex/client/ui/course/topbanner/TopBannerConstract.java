/*
 * Contract for the banner screen: the view shows messages and reacts to sign-up success.
 */
package com.velridex.client.ui.course.topbanner;

import com.velridex.client.base.view.IBaseView;

public class TopBannerConstract {
    public interface View extends IBaseView {
        void showMessage(String msg);
        void onSignUpSuccess();
    }

    public interface Presenter {
    }

}
