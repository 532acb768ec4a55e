/*
 * Declares the feedback contract: the view is told of success or given a message, and the
 * presenter takes the text to send.
 */
package com.velridex.client.ui.my.feedback;

import com.velridex.client.base.view.IBaseView;

/**
 * Contract between FeedBackActivity and FeedBackPresenter.
 */
public class FeedBackConstract {
    public interface View extends IBaseView {
        void onFeedbackSent();

        void showMessage(String msg);
    }

    public interface Presenter {
        /**
         * Expects already trimmed, non-empty text, as FeedBackActivity checks before calling.
         */
        void sendFeedback(String content);
    }
}
