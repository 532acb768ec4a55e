/*
 * Fetches play types through DubApiFactory and keeps the subscription with addDisposable. The bean
 * reaches showPlayTypes only when msg is "success" and data is non-null; other msg values and
 * request errors go to showError.
 */
package com.velridex.client.ui.dub.dubuserwork;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubUserWorkPresenter extends BasePresenter<DubUserWorkConstract.View> implements DubUserWorkConstract.Presenter {

    public DubUserWorkPresenter(DubUserWorkConstract.View view) {
        super(view);
    }

    public void loadPlayTypes() {
        addDisposable(DubApiFactory.getPlayTypes()
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        // A "success" reply with null data calls neither view method.
                        if(bean.getData()!=null){
                            mView.showPlayTypes(bean);
                        }
                    } else {
                        mView.showError(bean.getMsg());
                    }
                }, throwable -> mView.showError(throwable.getMessage())));

    }
}
