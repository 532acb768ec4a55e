/*
 * Pairs an empty Presenter interface with a View that receives either the loaded study plan or an
 * error message.
 */
package com.velridex.client.ui.fiftytones;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.fifty.UserStudyPlanBean;

public class FiftyTonesConstract {
    public interface Presenter {

    }

   public interface View extends IBaseView{
       void showUserStudyPlan(UserStudyPlanBean userStudyPlanBean);
       void showError(String error);
    }
}
