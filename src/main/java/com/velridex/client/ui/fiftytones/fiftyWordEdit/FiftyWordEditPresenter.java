/*
 * Presenter for the word-edit screen; it only hands the view to BasePresenter and adds nothing.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import com.velridex.client.base.presenter.BasePresenter;

public class FiftyWordEditPresenter extends BasePresenter<FiftyWordEditConstract.View> implements FiftyWordEditConstract.Presenter {

    public FiftyWordEditPresenter(FiftyWordEditConstract.View mView) {
        super(mView);
    }
}
