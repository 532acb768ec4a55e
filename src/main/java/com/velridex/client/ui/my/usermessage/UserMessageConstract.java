/*
 * Declares what a user-message screen receives from its presenter. It gets loaded messages and
 * unread counts, a single work, and the results of deleting messages and marking them read. Each
 * success has a matching callback that carries an error message string. The Presenter side
 * declares no methods.
 */
package com.velridex.client.ui.my.usermessage;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;

/**
 * Contract between UserMessageListActivity and UserMessagePresenter.
 */
public class UserMessageConstract {
    public interface View extends IBaseView {
        void onRefreshError(String errorMessage);

        void onMessagesLoaded(UserMessageData data);

        void onCountLoaded(UserMessageCountBean countBean);

        /**
         * Delivers one work wrapped in BaseDataT, using the same works type that the record list
         * shows.
         */
        void onWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoPlayTypesBean.VideoUserWorksBean> data);

        void onActionError(String errorMessage);

        void onDeleteSucceeded(BaseData data);

        void onDeleteFailed(String errorMessage);

        void onMessagesMarkedRead();

        void onMarkReadFailed(String errorMessage);
    }

    public interface Presenter {
    }
}
