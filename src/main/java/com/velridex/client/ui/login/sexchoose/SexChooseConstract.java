/*
 * Callbacks the sex choice presenter uses to report to its screen; Presenter declares nothing.
 */
package com.velridex.client.ui.login.sexchoose;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.user.UserInfo;

public class SexChooseConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showErrorMessage(String msg);

        /**
         * sex is the submitted value, 1 or 2, passed back alongside the server reply.
         */
        void onSexSelected(UserInfo userInfo, int sex);
    }
}
