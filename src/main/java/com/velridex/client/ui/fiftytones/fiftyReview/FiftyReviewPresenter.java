/*
 * Drives the fifty-tones review screen: three methods load data and one saves review results, each
 * through a single FiftyApiFactory request with a success consumer and an error consumer. Success
 * means the reply's msg is exactly "success". The comparison starts from the literal, so a null
 * msg counts as failure. Failures surface through a different view method in each request:
 * showError, showToast, showWarning or showTip. A change to one error path should keep to the view
 * method that screen uses.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Loads the review screen's data. Each subscription is handed to addDisposable, and every callback
 * reaches the view through the view field.
 */
public class FiftyReviewPresenter extends BasePresenter<FiftyReviewConstract.View> implements FiftyReviewConstract.Presenter {
    public FiftyReviewPresenter(FiftyReviewConstract.View view) {
        super(view);
    }

    /**
     * Requests practice topics for id and type. A reply with msg "success" and three items reaches
     * showPracticeData. A reply with msg "success" and a null or empty list goes to showError with
     * the fixed message. Any other msg, and any thrown error's message, also go to showError.
     */
    public void getPracticeData(String id, String type) {
        addDisposable(FiftyApiFactory.reloadMistakeTopic(id, type).subscribe(new Consumer<FiftyWordPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull final FiftyWordPracticeBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {
                    // The null check runs first, so size() is only called on a non-null list.
                    if (bean.getData() != null && bean.getData().size() > 0)
                        view.showPracticeData(bean);
                    else view.showError("当前题库暂无，快去学习新的单词吧");

                } else {
                    view.showError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
            }
        }));
    }


    /**
     * Loads the user's practice info. A non-success msg and an error's message, which may be null,
     * both go to showToast.
     */
    public void getUserPractice() {
        addDisposable(FiftyApiFactory.getUserMistakeInfo().subscribe(new Consumer<UserPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull UserPracticeBean bean) throws Exception {
                if ("success".equals(bean.getMsg()))
                    view.showUserPractice(bean);
                else view.showToast(bean.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.showToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Loads the review count. A non-success msg, or an error's message that may be null, goes to
     * showWarning instead of showStudyProgress.
     */
    public void getStudyProgress() {
        addDisposable(FiftyApiFactory.getReviewCount().subscribe(new Consumer<UserPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull UserPracticeBean bean) throws Exception {
                if ("success".equals(bean.getMsg()))
                    view.showStudyProgress(bean);
                else
                    view.showWarning(bean.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.showWarning(throwable.getMessage());
            }
        }));
    }

    /**
     * "success" shows the result; any other msg, including null, goes to showTip. The throwable's
     * message may be null and is passed on unchanged.
     */
    public void saveReviewResults(List<SaveReviewResultsBody> list) {
        addDisposable(FiftyApiFactory.saveReviewResults(list).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull BaseData data) throws Exception {
                if ("success".equals(data.getMsg()))
                    view.showResult(data);
                else view.showTip(data.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                view.showTip(throwable.getMessage());
            }
        }));
    }
}
