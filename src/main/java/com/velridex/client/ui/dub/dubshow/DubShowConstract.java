/*
 * Declares what a dub presenter can send back to the recording screen: subtitles to show, an
 * upload token, the pushed work result and a publish error message. The Presenter side declares
 * nothing.
 */
package com.velridex.client.ui.dub.dubshow;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.DubSubtitleBean;

/**
 * 配音录制页与 Presenter 的约定
 */
public class DubShowConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView {
        void showSubtitles(DubSubtitleBean dubSubtitleBean);

        void showUploadToken(String token);

        void showWorkPushed(DubCommitWorkBean dubCommitWorkBean);

        void showPublishError(String message);
    }
}
