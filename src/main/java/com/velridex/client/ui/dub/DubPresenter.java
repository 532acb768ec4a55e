/*
 * Loads the play types for the dub view and passes the outcome to it.
 */
package com.velridex.client.ui.dub;

import com.velridex.client.base.presenter.BasePresenter;

import io.reactivex.disposables.Disposable;

public class DubPresenter extends BasePresenter<DubConstract.View> implements DubConstract.Presenter {
    
    public DubPresenter(DubConstract.View view) {
        super(view);
    }
    public void loadPlayTypes() {
        Disposable subscribe = DubApiFactory.getPlayTypes().subscribe(dubPlayTypesBean -> {
            // Only a message equal to "success" counts as success; a success with null data calls
            // neither view method, and any other message or an error goes to showError.
            if ("success".equals(dubPlayTypesBean.getMsg())) {
                if (dubPlayTypesBean.getData() != null) {
                    mView.showPlayTypes(dubPlayTypesBean);
                }
            } else {
                mView.showError(dubPlayTypesBean.getMsg());
            }
        }, throwable -> {
            mView.showError(throwable.getMessage());
        });
        addDisposable(subscribe);
    }
}
