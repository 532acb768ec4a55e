package com.velridex.client.ui.recommend;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

public class RecommendPresenter extends BasePresenter<RecommendConstract.View>
        implements RecommendConstract.Presenter {

    public RecommendPresenter(RecommendConstract.View view) {
        super(view);
    }

    /**
     * The count is shown only when msg is "success" and data is non-null. Failures and other
     * replies are dropped silently, so the badge keeps its last value.
     */
    public void loadMessageCount(int typeId) {
        addDisposable(MeApiFactory.getPushCount(typeId)
                .subscribe(messageCountBean -> {
                    if ("success".equals(messageCountBean.getMsg()) && messageCountBean.getData() != null) {
                        view.showMessageCount(messageCountBean);
                    }
                }, throwable -> {
                }));
    }

}
