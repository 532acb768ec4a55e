/*
 * Fetches the preview screen's video detail and its page of user dub works, and posts comments,
 * all through DubApiFactory, forwarding each RxJava result to the view. A reply counts as
 * successful only when its msg equals "success". Any other msg, or a stream error, goes to the
 * view's error or message method. Detail and works subscriptions are registered under string tags
 * so that a new detail load can cancel both, while comment posts are tracked untagged.
 */
package com.velridex.client.ui.dub.dubpreview;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.dub.VideoUserWork;
import com.velridex.client.ui.dub.DubApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubPreviewPresenter extends BasePresenter<DubPreviewConstract.View> implements DubPreviewConstract.Presenter {
    public DubPreviewPresenter(DubPreviewConstract.View view) {
        super(view);
    }

    public void loadVideoInfoDetail(int itemId) {
        // Both tags match the ones registered below and in loadUserDubWorks, so reloading the
        // detail also targets a works request still tracked under its tag.
        cancelRequest("getVideoInfoDetail", "getUserDubDatas");
        Disposable subscription = DubApiFactory.getVideoInfo(itemId).subscribe(new Consumer<VideoInfoDetail>() {
            @Override
            public void accept(VideoInfoDetail videoInfoDetail) {
                // Putting the constant first makes a null msg fall into the error branch. A
                // success reply with null data still reports a refresh error, passing the text
                // "success".
                if ("success".equals(videoInfoDetail.getMsg())) {
                    if (videoInfoDetail.getData() != null) {
                        mView.showVideoDetail(videoInfoDetail.getData());
                    } else {
                        mView.showRefreshError(videoInfoDetail.getMsg());
                    }
                } else {
                    mView.showRefreshError(videoInfoDetail.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // getMessage may return null, so the view can receive a null error text.
                mView.showRefreshError(throwable.getMessage());
            }
        });
        addTaggedDisposable("getVideoInfoDetail",subscription);
    }

    public void commitComment(int workid, String content, String extra) {
        // Loading is shown before subscribing and hidden in both the result and the error
        // callback.
        mView.showLoading();
        Disposable subscription = DubApiFactory.postComment(workid, content, extra).subscribe(
                response -> {
                    if ("success".equals(response.getMsg())) {
                        mView.showCommentSuccess(response.getData());
                    } else {
                        mView.showMessage(response.getMsg());
                    }
                    mView.hideLoading();
                },
                throwable -> {
                    mView.showMessage(throwable.getMessage());
                    mView.hideLoading();
                });
        addDisposable(subscription);
    }

    public void loadUserDubWorks(int currentPage, int pageSize, int itemId) {
        Disposable subscription = DubApiFactory.getVideoUserWorks(currentPage, pageSize, itemId).subscribe(new Consumer<VideoUserWork>() {
            @Override
            public void accept(VideoUserWork videoUserWork) {
                if("success".equals(videoUserWork.getMsg())){
                    mView.showUserWorks(videoUserWork);
                }else{
                    mView.showLoadError(videoUserWork.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showLoadError(throwable.getMessage());
            }
        });
        addTaggedDisposable("getUserDubDatas",subscription);
    }
}
