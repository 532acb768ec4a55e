/*
 * Connects the dubbing screen to the dubbing API. Each method subscribes to a DubApiFactory
 * request, hands the subscription to addDisposable and routes the reply to one of mView's show
 * methods, choosing by whether msg equals "success". Subtitle loading reports failures through
 * showNetError. The upload-token and publish calls report failures through showPublishError, so
 * the view can tell loading errors from publishing errors.
 */
package com.velridex.client.ui.dub.dubshow;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubShowPresenter extends BasePresenter<DubShowConstract.View> implements DubShowConstract.Presenter {
    public DubShowPresenter(DubShowConstract.View view) {
        super(view);
    }

    /**
     * Shows subtitles only when msg is exactly "success" and data is non-null; any other msg or a
     * failed request goes to showNetError.
     */
    public void loadSubtitles(int id) {
        addDisposable(DubApiFactory.getSubtitles(id)
                .subscribe((DubSubtitleBean bean) -> {
                    if("success".equals(bean.getMsg())){
                        // A "success" reply with null data is dropped silently: neither
                        // showSubtitles nor showNetError runs.
                        if(bean.getData()!=null){
                            mView.showSubtitles(bean);
                        }
                    } else {
                        mView.showNetError(bean.getMsg());
                    }
                }, e -> {
                    // The prefix is joined with no separator, so a failure message "timeout"
                    // reaches the view as "errortimeout".
                    String message = "error" + e.getMessage();
                    mView.showNetError(message);
                }));
    }

    /**
     * 七牛上传凭证
     */
    public void getUploadToken() {
        addDisposable(DubApiFactory.getUploadToken()
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        // Only the token string is passed on, not the whole bean.
                        mView.showUploadToken(bean.getData().getToken());
                    } else {
                        mView.showPublishError(bean.getMsg());
                    }
                }, e -> mView.showPublishError(e.getMessage())));
    }

    /**
     * 上传好的配音发布为作品
     */
    public void pushWork(VideoWorkBody body) {
        addDisposable(DubApiFactory.pushWork(body)
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        // The whole response bean is handed to the view, not just its data.
                        mView.showWorkPushed(bean);
                    } else {
                        mView.showPublishError(bean.getMsg());
                    }
                }, e -> mView.showPublishError(e.getMessage())));
    }
}
