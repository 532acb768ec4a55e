/*
 * Pairs the callbacks the user screen must implement with an empty presenter contract. MyFragment
 * implements View and receives user detail, message counts and toast text through it.
 */
package com.velridex.client.ui.my;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.module.user.UserMessageCountBean;

public class MyConstract {
    public interface View extends IBaseView {
        void showUserDetail(UserDetailBean userDetailBean);

        void showMessageCount(UserMessageCountBean messageCountBean);

        void showMessage(String message);
    }

    public interface Presenter {
    }

}
