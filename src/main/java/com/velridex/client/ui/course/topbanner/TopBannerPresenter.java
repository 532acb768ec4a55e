/*
 * Sends a course sign-up request and turns the response into view callbacks; the subscription is
 * handed to addDisposable in the base presenter.
 */
package com.velridex.client.ui.course.topbanner;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.BaseData;
import com.velridex.client.ui.course.CourseApiFactory;

import io.reactivex.functions.Consumer;

public class TopBannerPresenter extends BasePresenter<TopBannerConstract.View> implements TopBannerConstract.Presenter {

    public TopBannerPresenter(TopBannerConstract.View mvpView) {
        super(mvpView);
    }
    /**
     * Only a message exactly equal to success counts as success; any other message, including
     * null, is passed to showMessage unchanged.
     */
    public void signUp(int courseId) {
        addDisposable(CourseApiFactory.applyCourse(courseId)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData data) throws Exception {
                        if ("success".equals(data.getMsg())) {
                            view.onSignUpSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing failures reach the user as the throwable's message,
                        // which may be null.
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }

}
