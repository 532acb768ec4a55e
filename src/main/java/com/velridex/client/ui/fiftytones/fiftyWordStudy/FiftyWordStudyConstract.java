/*
 * Contract for the study screen: the view either shows an error message or a loaded word-detail
 * response.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.fifty.FiftyWordDetailBean;

public class FiftyWordStudyConstract {
    public interface View extends IBaseView{
        void showError(String error);
        void showWordDetail(FiftyWordDetailBean data);
    }

    public interface Presenter{

    }
}
