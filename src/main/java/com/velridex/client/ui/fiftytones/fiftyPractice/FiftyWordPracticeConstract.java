/*
 * Lists the callbacks the practice presenter uses: practice data loaded, a save finished, and
 * three kinds of error text. Those are a network failure, a request reply that is not success, and
 * a failed save or submit. The Presenter interface is empty.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

/**
 * 练习页面与 FiftyWordPracticePresenter 之间的约定
 */
public class FiftyWordPracticeConstract {
    public interface View extends IBaseView {
        void showNetworkError(String message);

        void showRequestError(String message);

        void onSaveFinished(BaseData saveFinished);

        void showErrorMessage(String message);

        void onPracticeLoaded(FiftyWordPracticeBean practiceData);
    }

    public interface Presenter {

    }
}
