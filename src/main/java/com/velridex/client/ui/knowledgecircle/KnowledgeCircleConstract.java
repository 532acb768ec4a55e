/*
 * Declares the contract between the knowledge-circle list screen and its presenter: the view gets
 * either a page of posts or an error text.
 */
package com.velridex.client.ui.knowledgecircle;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.knowledgecircle.KnowledgeListData;

public class KnowledgeCircleConstract {
    public interface Presenter {
    }

    public interface View extends IBaseView {
        void showPosts(KnowledgeListData data);

        /**
         * Receives the server msg or the throwable's message, either of which can be null.
         */
        void showError(String msg);
    }
}
