/*
 * Requests one page of the list from DubApiFactory, registers the subscription with
 * addSubscription, and passes the result or error text to the view.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubFailarmyDetailListPresenter extends BasePresenter<DubFailarmyDetailListConstract.View> implements DubFailarmyDetailListConstract.Presenter  {

    public DubFailarmyDetailListPresenter(DubFailarmyDetailListConstract.View view) {
        super(view);
    }
    public void loadPage(int failId, int meaning, int pageIndex, int pageSize) {
        addSubscription(DubApiFactory.getFailarmyDetailList(failId, meaning, pageIndex, pageSize)
                .subscribe(dubListBean -> {
                    // Only a msg exactly equal to "success" counts as data; any other msg,
                    // including null, is passed to showError as the error text.
                    if ("success".equals(dubListBean.getMsg())) {
                        mView.showData(dubListBean);
                    } else {
                        mView.showError(dubListBean.getMsg());
                    }
                }, throwable -> {
                    mView.showError(throwable.getMessage());
                }));
    }
}
