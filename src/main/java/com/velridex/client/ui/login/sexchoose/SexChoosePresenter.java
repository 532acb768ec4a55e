/*
 * Submits the chosen sex through MeApiFactory.updateSex and reports the outcome to the view.
 */
package com.velridex.client.ui.login.sexchoose;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

public class SexChoosePresenter extends BasePresenter<SexChooseConstract.View> implements SexChooseConstract.Presenter {


    public SexChoosePresenter(SexChooseConstract.View view) {
        super(view);
    }


    /**
     * 性别选择提交
     *
     * @param sex 1男 2女
     */
    public void chooseSex(final int sex) {
        // The loading shown here is hidden on both paths; on error the toast is shown before
        // hiding.
        view.showLoading();
        addDisposable(MeApiFactory.updateSex(sex).subscribe(
                result -> {
                    view.hideLoading();
                    // Only msg "success" counts. The view then gets the reply together with the
                    // sex captured by the lambda, so chooseSex(2) reports 2.
                    if ("success".equals(result.getMsg())) {
                        view.onSexSelected(result, sex);
                    } else {
                        view.showErrorMessage(result.getMsg());
                    }
                },
                throwable -> {
                    view.showErrorMessage(throwable.getMessage());
                    view.hideLoading();
                }));
    }
}
