/*
 * Loads popup data and passes it to the view only when msg equals "success". Other replies and
 * errors are dropped silently, so no popup appears and the saved popup time stays unchanged.
 */
package com.velridex.client.ui.main;

import com.velridex.client.base.presenter.BasePresenter;

public class MainPresenter extends BasePresenter<MainConstract.View> implements MainConstract.Presenter {


    public MainPresenter(MainConstract.View iBaseView) {
        super(iBaseView);
    }

    public void loadWindow() {
        addDisposable(MainApiFactory.getWindow().subscribe(windowBean -> {
            if ("success".equals(windowBean.getMsg())) {
                view.onWindowLoaded(windowBean);
            }
        }, throwable -> {
        }));
    }

}
