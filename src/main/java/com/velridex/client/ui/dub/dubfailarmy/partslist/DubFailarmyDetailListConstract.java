/*
 * Declares the view callbacks the list fragment implements, one for a loaded page and one for an
 * error text.
 */
package com.velridex.client.ui.dub.dubfailarmy.partslist;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubFailarmyDetailListBean;

public class DubFailarmyDetailListConstract {
    public interface View extends IBaseView {
        void showData(DubFailarmyDetailListBean dubListBean);

        void showError(String message);
    }

    public interface Presenter {

    }
}
