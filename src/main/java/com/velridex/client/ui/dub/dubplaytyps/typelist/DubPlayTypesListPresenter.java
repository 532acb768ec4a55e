/*
 * Fetches one page of a category's items and routes the result to the view.
 */
package com.velridex.client.ui.dub.dubplaytyps.typelist;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubPlayTypesListPresenter extends BasePresenter<DubPlayTypesListConstract.View>
        implements DubPlayTypesListConstract.Presenter {

    public DubPlayTypesListPresenter(DubPlayTypesListConstract.View view) {
        super(view);
    }

    public void loadList(int id, int pageIndex, int pageSize) {
        // The subscription is registered through addSubscription in BasePresenter. Only a msg of
        // exactly "success" counts as success. Any other msg, including null, is shown as the
        // error, and a thrown error passes on its message.
        addSubscription(DubApiFactory.getFailarmys(id, pageIndex, pageSize)
                .subscribe(dubFailarmysBean -> {
                    if ("success".equals(dubFailarmysBean.getMsg())) {
                        view.showList(dubFailarmysBean);
                    } else {
                        view.showError(dubFailarmysBean.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
