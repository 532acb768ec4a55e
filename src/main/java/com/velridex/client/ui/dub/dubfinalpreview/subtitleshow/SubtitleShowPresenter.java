/*
 * Fetches the subtitles for a video and passes a successful result to the view.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.DubApiFactory;

import io.reactivex.functions.Consumer;

public class SubtitleShowPresenter extends BasePresenter<SubtitleShowConstract.View> implements
        SubtitleShowConstract.Presenter {
    public SubtitleShowPresenter(SubtitleShowConstract.View view) {
        super(view);
    }

    /**
     * 加载视频字幕
     */
    public void loadSubtitles(int videoId) {
        // The subscription is handed to the base presenter through addDisposable. Only a reply
        // whose msg equals "success" and whose data is non-null reaches showSubtitles; any other
        // reply is dropped.
        addDisposable(DubApiFactory.getSubtitles(videoId).subscribe(new Consumer<DubSubtitleBean>() {
            @Override
            public void accept(DubSubtitleBean message) {
                if ("success".equals(message.getMsg())&&message.getData()!=null){
                    view.showSubtitles(message);
                }
            }
        }, new Consumer<Throwable>() {
            // Errors are consumed here, so a failed request leaves the view unchanged.
            @Override
            public void accept(Throwable throwable) {
            }
        }));
    }

}
