/*
 * Groups the view callbacks a review screen must implement and an empty presenter interface. The
 * activity and its fragments both implement View, and each creates its own FiftyReviewPresenter
 * with itself as the view.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;

public class FiftyReviewConstract {

    public interface View extends IBaseView{
        void showToast(String warn);
        void showWarning(String msg);
        void showResult(BaseData baseData);
        void showTip(String msg);
        void showError(String msg);
        void showPracticeData(FiftyWordPracticeBean bean);
        void showUserPractice(UserPracticeBean bean);
        void showStudyProgress(UserPracticeBean bean);
    }


    public interface Presenter {
    }
}
