/*
 * Fetches one page of works for a video and routes the result to the view. A response counts as
 * success only when its msg equals "success"; any other msg, and any stream error, goes to
 * showError. The subscription is kept through the base presenter.
 */
package com.velridex.client.ui.dub.dubpreview.dubrack;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.ui.dub.DubApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubRackPresenter extends BasePresenter<DubRackConstract.View> implements DubRackConstract.Presenter {

    public DubRackPresenter(DubRackConstract.View mvpView) {
        super(mvpView);
    }

    public void fetchWorks(int pageIndex, int pageSize, int workId) {
        Disposable disposable = DubApiFactory.getVideoUserWorks(pageIndex, pageSize, workId)
                .subscribe(new Consumer<VideoUserWork>() {
                    @Override
                    public void accept(VideoUserWork videoUserWork) {
                        // The literal-first equals treats a null msg as a failure instead of
                        // throwing.
                        if ("success".equals(videoUserWork.getMsg())) {
                            mView.showWorks(videoUserWork);
                        } else {
                            mView.showError(videoUserWork.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The throwable's message may be null; the fragment's showError ignores
                        // the message anyway.
                        mView.showError(throwable.getMessage());
                    }
                });
        // Hands the subscription to the base presenter's disposable store instead of dropping the
        // reference.
        addDisposable(disposable);
    }
}
