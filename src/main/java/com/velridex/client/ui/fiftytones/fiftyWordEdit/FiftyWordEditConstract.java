/*
 * Pairs the edit screen's view and presenter interfaces; neither adds methods.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import com.velridex.client.base.view.IBaseView;

public class FiftyWordEditConstract {
    public interface View extends IBaseView{


    }

    public interface Presenter{

    }
}
