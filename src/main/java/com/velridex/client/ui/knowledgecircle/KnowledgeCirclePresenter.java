/*
 * Loads one page of knowledge-circle posts and hands the result to the view. The subscription is
 * registered through addDisposable, so BasePresenter owns its lifetime.
 */
package com.velridex.client.ui.knowledgecircle;

import com.velridex.client.base.presenter.BasePresenter;

public class KnowledgeCirclePresenter extends BasePresenter<KnowledgeCircleConstract.View> implements KnowledgeCircleConstract.Presenter {

    public KnowledgeCirclePresenter(KnowledgeCircleConstract.View view) {
        super(view);
    }

    public void loadPosts(int pageIndex, int pageSize) {
        addDisposable(KnowledgeCircleApiFactory.getKnowledgeList(pageIndex, pageSize).subscribe(data -> {
            // A reply counts as success only when msg equals "success" exactly and data is
            // non-null; any other reply sends its msg, which may be null, to showError.
            if ("success".equals(data.getMsg()) && data.getData() != null) {
                view.showPosts(data);
            } else {
                view.showError(data.getMsg());
            }
        }, throwable -> view.showError(throwable.getMessage())));
    }
}
