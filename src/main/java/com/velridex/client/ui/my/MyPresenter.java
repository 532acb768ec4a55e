/*
 * Loads data for the "my" page: the user's details and the unread message count, each as its own
 * subscription registered with addDisposable.
 */
package com.velridex.client.ui.my;

import com.velridex.client.base.presenter.BasePresenter;

/**
 * 我的：用户信息与未读消息数
 */
public class MyPresenter extends BasePresenter<MyConstract.View> implements MyConstract.Presenter {

    public MyPresenter(MyConstract.View view) {
        super(view);
    }

    public void loadUserDetail() {
        addDisposable(MeApiFactory.getUserDetail().subscribe(userDetailBean -> {
            // Details are shown only when msg is "success" and data is present; otherwise the msg,
            // or a throwable's message, goes to showMessage.
            if ("success".equals(userDetailBean.getMsg()) && userDetailBean.getData() != null) {
                view.showUserDetail(userDetailBean);
            } else {
                view.showMessage(userDetailBean.getMsg());
            }
        }, throwable -> view.showMessage(throwable.getMessage())));
    }

    /**
     * type is passed unchanged to getPushCount, and only a successful reply with data updates the
     * view.
     */
    public void loadMessageCount(int type) {
        addDisposable(MeApiFactory.getPushCount(type).subscribe(messageCountBean -> {
            if ("success".equals(messageCountBean.getMsg()) && messageCountBean.getData() != null) {
                view.showMessageCount(messageCountBean);
            }
        }, throwable -> {
        }));
    }
}
