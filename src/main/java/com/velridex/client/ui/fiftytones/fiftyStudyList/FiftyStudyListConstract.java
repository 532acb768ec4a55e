/*
 * Declares what the study list presenter calls on its screen: show the loaded rows, report a load
 * error, or refresh. The Presenter side is empty.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyTonesBean;

/**
 * 学习列表页面与 FiftyStudyListPresenter 之间的约定
 */
public class FiftyStudyListConstract {
    public interface View extends IBaseView {
        void refreshData();

        void showData(FiftyTonesBean data);

        void onLoadError(String msg);
    }

    public interface Presenter {

    }
}
