/*
 * Sends feedback text through MeApiFactory.addFeedback and reports the outcome to the view,
 * registering the subscription with addDisposable.
 */
package com.velridex.client.ui.my.feedback;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

/**
 * 提交意见反馈
 */
public class FeedBackPresenter extends BasePresenter<FeedBackConstract.View> implements FeedBackConstract.Presenter {

    public FeedBackPresenter(FeedBackConstract.View view) {
        super(view);
    }

    @Override
    public void sendFeedback(String content) {
        addDisposable(MeApiFactory.addFeedback(content).subscribe(data -> {
            // Only msg equal to "success" counts as sent, and no data check is made; any other
            // msg, or the throwable's message, goes to showMessage.
            if ("success".equals(data.getMsg())) {
                view.onFeedbackSent();
            } else {
                view.showMessage(data.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }
}
