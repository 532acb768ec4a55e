/*
 * Requests one page of comments for a work from DubApiFactory and hands the reply to the view. It
 * calls showComments when msg equals "success", and otherwise calls showError with the msg or the
 * stream error's message.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.ui.dub.DubApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubCommentsPresenter extends BasePresenter<DubCommentsConstract.View> implements DubCommentsConstract.Presenter {
    public DubCommentsPresenter(DubCommentsConstract.View view) {
        super(view);
    }

    public void loadComments(int workId, int pageIndex, int pageSize) {
        Disposable subscription = DubApiFactory.getComments(workId,pageIndex, pageSize).subscribe(new Consumer<DubCommentBean>() {
            @Override
            public void accept(DubCommentBean commentBean) {
                if("success".equals(commentBean.getMsg())){
                    mView.showComments(commentBean);
                }else {
                    mView.showError(commentBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showError(throwable.getMessage());
            }
        });
        // Unlike the tagged calls in the preview presenter, nothing here cancels an earlier page
        // request before this one starts.
        addDisposable(subscription);
    }
}
