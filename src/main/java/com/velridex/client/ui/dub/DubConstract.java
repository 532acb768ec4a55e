/*
 * Contract between the dub fragment and its presenter: the view receives either the loaded play
 * types or an error message.
 */
package com.velridex.client.ui.dub;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubPlayTypesBean;

public class DubConstract {
    public interface Presenter {

    }
    public interface View extends IBaseView {
        void showPlayTypes(DubPlayTypesBean dubPlayTypesBean);
        void showError(String msg);

    }
}
