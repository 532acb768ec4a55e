/*
 * Empty view and presenter contracts pairing the play-types tab fragment with its presenter.
 */
package com.velridex.client.ui.dub.dubplaytyps;

import com.velridex.client.base.view.IBaseView;

public class DubPlayTypesConstract {
    public interface View extends IBaseView {
    }

    public interface Presenter {

    }
}
