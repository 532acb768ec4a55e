/*
 * Loads the user's study plan through FiftyApiFactory and hands the result to the view. A reply
 * whose msg is "success" and whose data is non-null goes to showUserStudyPlan, while any other msg
 * and any request failure go to showError.
 */
package com.velridex.client.ui.fiftytones;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.utils.GsonUtil;
import com.velridex.client.utils.LogUtil;

import io.reactivex.functions.Consumer;

public class FiftyTonesPresenter extends BasePresenter<FiftyTonesConstract.View> implements FiftyTonesConstract.Presenter {
    public String TAG = "FiftyTonesPresenter";
    public FiftyTonesPresenter(FiftyTonesConstract.View mView) {
        super(mView);
    }



    public void loadUserStudyPlan() {
        // The subscription is passed to addDisposable from BasePresenter rather than kept in this
        // class.
        addDisposable(FiftyApiFactory.getUserStudyPlan()
                .subscribe(new Consumer<UserStudyPlanBean>() {
                    @Override
                    public void accept(UserStudyPlanBean userStudyPlanBean) {
                        LogUtil.printJson(TAG, GsonUtil.toJson(userStudyPlanBean),"");
                        // A success reply with null data is dropped without calling the view at
                        // all.
                        if ("success".equals(userStudyPlanBean.getMsg())) {
                            if (userStudyPlanBean.getData() != null) {
                                mView.showUserStudyPlan(userStudyPlanBean);
                            }
                        } else {
                            mView.showError(userStudyPlanBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        mView.showError(throwable.getMessage());
                    }
                }));
    }
}
