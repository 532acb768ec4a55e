/*
 * Declares the comments view's two callbacks, one for a loaded comment page and one for an error
 * message; the presenter interface adds no methods.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommentBean;

public class DubCommentsConstract {
    public interface View extends IBaseView {
        void showComments(DubCommentBean commentBean);
        void showError(String message);
    }

    public interface Presenter {
    }
}
