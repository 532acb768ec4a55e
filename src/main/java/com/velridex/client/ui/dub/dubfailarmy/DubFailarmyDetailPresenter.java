/*
 * Loads a dub group by id through DubApiFactory and passes the reply to the view. A "success"
 * message with non-null data goes to showDetail, any other message goes to showError, and a thrown
 * error sends its message to showError. The subscription is registered through addDisposable.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubFailarmyDetailPresenter extends BasePresenter<DubFailarmyDetailConstract.View> implements DubFailarmyDetailConstract.Presenter {

    public DubFailarmyDetailPresenter(DubFailarmyDetailConstract.View view) {
        super(view);
    }

    public void loadFailarmy(int dubFailarmyId) {
        addDisposable(DubApiFactory.getFailInfo(dubFailarmyId)
                .subscribe(dubFailarmysDetailBean -> {
                    // A success reply whose data is null calls neither callback, so the view gets
                    // no signal at all.
                    if ("success".equals(dubFailarmysDetailBean.getMsg())) {
                        if (dubFailarmysDetailBean.getData() != null) {
                            view.showDetail(dubFailarmysDetailBean);
                        }
                    } else {
                        view.showError(dubFailarmysDetailBean.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));

    }
}
