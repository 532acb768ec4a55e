/*
 * Declares the contract for the preview screen: an empty Presenter interface and the View
 * callbacks the presenter calls with video detail, paged works, comment results and errors.
 */
package com.velridex.client.ui.dub.dubpreview;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;

public class DubPreviewConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showMessage(String message);

        // 视频详情
        void showVideoDetail(VideoInfoDetail.DataBean data);

        // 显示用户作品
        void showUserWorks(VideoUserWork info);

        void showCommentSuccess(DubCommentBean.DataBean data);
        /**
         * In the activity, showLoadError also reports a failed page to the load-more helper, while
         * showRefreshError only ends the refresh and shows the text.
         */
        void showLoadError(String message);
        void showRefreshError(String message);
    }
}
