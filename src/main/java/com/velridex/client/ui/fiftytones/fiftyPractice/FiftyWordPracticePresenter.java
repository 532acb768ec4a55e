/*
 * Fetches practice questions through FiftyApiFactory and reports results and failures back to the
 * practice screen. Both question loaders hand their Observable to loadPractice, so single-kana and
 * whole-line questions share one success and error path. The save and submit methods each send one
 * request and differ only in what counts as success and which view callback they call. Every
 * subscription goes to addDisposable so the base presenter keeps hold of it.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.netBody.LinePracticeBody;
import com.velridex.client.module.netBody.OneWordPracticeBody;
import com.velridex.client.module.netBody.SaveReviewResultsBody;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * 练习的三种模式：单个假名（wordId）、整行测验（lineId）、复习（题目来自 intent）
 */
public class FiftyWordPracticePresenter extends BasePresenter<FiftyWordPracticeConstract.View> implements FiftyWordPracticeConstract.Presenter {

    public FiftyWordPracticePresenter(FiftyWordPracticeConstract.View mView) {
        super(mView);
    }

    //单个假名的练习题
    public void loadWordPractice(OneWordPracticeBody body) {
        // The request body is passed through unchanged; the caller decides what it contains.
        loadPractice(FiftyApiFactory.getPracticeTopic(body));
    }

    //整行测验题
    public void loadLinePractice(int lineId) {
        loadPractice(FiftyApiFactory.getOneLineTestTopic(lineId));
    }

    /**
     * msg 为 "success" 且有题目时交给 onPracticeLoaded；其余的 msg 交给 showRequestError
     */
    public final void loadPractice(Observable<FiftyWordPracticeBean> observable) {
        addDisposable(observable.subscribe(new Consumer<FiftyWordPracticeBean>() {
            @Override
            public void accept(FiftyWordPracticeBean bean) {
                if ("success".equals(bean.getMsg())) {
                    // A reply with msg "success" but null or empty data reaches neither branch, so
                    // the screen gets no callback at all.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mView.onPracticeLoaded(bean);
                    }
                } else {
                    // The server's msg text is shown as is, and a null msg is passed on as null.
                    mView.showRequestError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Errors from the Observable end here. getMessage() may be null and is passed on
                // unchanged.
                mView.showNetworkError(throwable.getMessage());
            }
        }));
    }

    /**
     * 复习模式每答一题保存一次；成功时页面不变，只提示失败
     */
    public void saveReviewResults(List<SaveReviewResultsBody> list) {
        addDisposable(FiftyApiFactory.saveReviewResults(list).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                if (!"success".equals(data.getMsg())) {
                    mView.showErrorMessage(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // This is the same callback that question loading uses. The view cannot tell a
                // failed save from a failed load by the callback alone.
                mView.showNetworkError(throwable.getMessage());
            }
        }));
    }

    /**
     * 单个假名练习完成；成功后 onSaveFinished 关闭页面
     */
    public void submitWordPractice(int wordId) {
        addDisposable(FiftyApiFactory.finishTest(wordId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) {
                // Unlike saveReviewResults, a success here is reported to the view through
                // onSaveFinished with the reply.
                if ("success".equals(data.getMsg())) {
                    mView.onSaveFinished(data);
                } else {
                    mView.showErrorMessage(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showNetworkError(throwable.getMessage());
            }
        }));
    }

    /**
     * 上报整行测验的成绩；返回内容不用，结果弹窗由页面自己弹出
     */
    public void submitLinePractice(LinePracticeBody body) {
        addDisposable(FiftyApiFactory.submitLineScore(body).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody data) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                mView.showNetworkError(throwable.getMessage());
            }
        }));
    }
}
