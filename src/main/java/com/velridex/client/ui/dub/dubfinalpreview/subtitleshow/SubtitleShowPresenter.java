package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.base.view.IMvpBaseView;

public class SubtitleShowPresenter extends BasePresenter<SubtitleShowConstract.View> implements
        SubtitleShowConstract.Presenter {
    public SubtitleShowPresenter(SubtitleShowConstract.View view) {
        super(view);
    }

    /**
     * Lets SubtitleShowPresenter$1 reach this presenter's view. The caller casts the result back
     * to SubtitleShowConstract.View.
     */
    public static IMvpBaseView getView(SubtitleShowPresenter presenter) {
        return presenter.view;
    }

}
