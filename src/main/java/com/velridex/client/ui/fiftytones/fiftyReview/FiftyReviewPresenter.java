package com.velridex.client.ui.fiftytones.fiftyReview;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.base.view.IMvpBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Loads the review screen's data. Each subscription is handed to addDisposable, and every callback
 * reaches the view through the static accessors below.
 */
public class FiftyReviewPresenter extends BasePresenter<FiftyReviewConstract.View> implements FiftyReviewConstract.Presenter {
    public FiftyReviewPresenter(FiftyReviewConstract.View view) {
        super(view);
    }

    // Accessors to the attached view, used by the response callbacks.
    public static IMvpBaseView getUserPracticeView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getUserPracticeErrorView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getWordEmptyView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getWordFailureView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getWordErrorView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getUserReviewErrorView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getReviewSuccessView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getReviewFailureView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getReviewErrorView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getBaseDataSuccessView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getBaseDataFailureView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    public static IMvpBaseView getBaseDataErrorView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    /**
     * Same field as every accessor above. Callers must cast the result to
     * FiftyReviewConstract.View.
     */
    public static IMvpBaseView getWordSuccessView(FiftyReviewPresenter presenter) {
        return presenter.view;
    }

    /**
     * Possible outcomes: "success" with a non-empty list calls showPracticeData. "success" with a
     * null or empty list shows a fixed message. Any other msg is shown as is. A stream error shows
     * the throwable's message, which can be null.
     */
    public void getPracticeData(String id, String type) {
        addDisposable(FiftyApiFactory.reloadMistakeTopic(id, type).subscribe(new Consumer<FiftyWordPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull final FiftyWordPracticeBean bean) throws Exception {
                // The constant is on the left, so a null msg falls into the failure branch instead
                // of throwing.
                if ("success".equals(bean.getMsg())) {
                    // A null list and an empty list are treated the same.
                    if (bean.getData() != null && bean.getData().size() > 0)
                        ((FiftyReviewConstract.View) getWordSuccessView(FiftyReviewPresenter.this)).showPracticeData(bean);
                    else ((FiftyReviewConstract.View) getWordEmptyView(FiftyReviewPresenter.this)).showError("当前题库暂无，快去学习新的单词吧");

                } else {
                    ((FiftyReviewConstract.View) getWordFailureView(FiftyReviewPresenter.this)).showError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                ((FiftyReviewConstract.View) getWordErrorView(FiftyReviewPresenter.this)).showError(throwable.getMessage());
            }
        }));
    }


    /**
     * On "success" the bean goes to showUserPractice. Any other msg, and stream errors, are shown
     * as toasts.
     */
    public void getUserPractice() {
        addDisposable(FiftyApiFactory.getUserMistakeInfo().subscribe(new Consumer<UserPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull UserPracticeBean bean) throws Exception {
                if ("success".equals(bean.getMsg()))
                    ((FiftyReviewConstract.View) getUserPracticeView(FiftyReviewPresenter.this)).showUserPractice(bean);
                else ((FiftyReviewConstract.View) getUserPracticeErrorView(FiftyReviewPresenter.this)).showToast(bean.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                ((FiftyReviewConstract.View) getUserReviewErrorView(FiftyReviewPresenter.this)).showToast(throwable.getMessage());
            }
        }));
    }

    /**
     * Same success check as the others, but failures and errors go to showWarning rather than a
     * toast.
     */
    public void getStudyProgress() {
        addDisposable(FiftyApiFactory.getReviewCount().subscribe(new Consumer<UserPracticeBean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull UserPracticeBean bean) throws Exception {
                if ("success".equals(bean.getMsg()))
                    ((FiftyReviewConstract.View) getReviewSuccessView(FiftyReviewPresenter.this)).showStudyProgress(bean);
                else
                    ((FiftyReviewConstract.View) getReviewFailureView(FiftyReviewPresenter.this)).showWarning(bean.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                ((FiftyReviewConstract.View) getReviewErrorView(FiftyReviewPresenter.this)).showWarning(throwable.getMessage());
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
                    ((FiftyReviewConstract.View) getBaseDataSuccessView(FiftyReviewPresenter.this)).showResult(data);
                else ((FiftyReviewConstract.View) getBaseDataFailureView(FiftyReviewPresenter.this)).showTip(data.getMsg());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                ((FiftyReviewConstract.View) getBaseDataErrorView(FiftyReviewPresenter.this)).showTip(throwable.getMessage());
            }
        }));
    }
}
