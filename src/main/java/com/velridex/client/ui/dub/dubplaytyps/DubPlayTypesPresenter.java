/*
 * Presenter for the play-types tab fragment; it only passes the view to BasePresenter and issues
 * no requests.
 */
package com.velridex.client.ui.dub.dubplaytyps;

import com.velridex.client.base.presenter.BasePresenter;

public class DubPlayTypesPresenter extends BasePresenter<DubPlayTypesConstract.View>
        implements DubPlayTypesConstract.Presenter {


    public DubPlayTypesPresenter(DubPlayTypesConstract.View view) {
        super(view);
    }
}
