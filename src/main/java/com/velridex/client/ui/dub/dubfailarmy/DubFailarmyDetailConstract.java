/*
 * Pairs the detail screen with its presenter. Presenter declares no methods, while View adds error
 * and detail callbacks to IBaseView.
 */
package com.velridex.client.ui.dub.dubfailarmy;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseDataT;
import com.velridex.client.module.dub.DubFailarmysBean;

public class DubFailarmyDetailConstract {

    public interface Presenter {

    }

    public interface View extends IBaseView{

        void showError(String message);

        void showDetail(BaseDataT<DubFailarmysBean.DataBean> dataBeanBaseDataT);
    }
}
