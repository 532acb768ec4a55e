package com.velridex.client.ui.recommend;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.user.UserMessageCountBean;

/**
 * Presenter declares no methods, so the fragment calls loadMessageCount through the concrete
 * RecommendPresenter type.
 */
public class RecommendConstract {
    public interface View extends IBaseView {
        void showMessageCount(UserMessageCountBean messageCntBean);
    }

    public interface Presenter {
    }
}
