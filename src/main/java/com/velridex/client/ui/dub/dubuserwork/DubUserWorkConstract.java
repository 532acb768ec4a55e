/*
 * Contract for the user-works screen: the presenter side declares nothing, and the view receives
 * either play types or an error message.
 */
package com.velridex.client.ui.dub.dubuserwork;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubPlayTypesBean;

public class DubUserWorkConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showPlayTypes(DubPlayTypesBean playTypesBean);

        void showError(String error);
    }
}
