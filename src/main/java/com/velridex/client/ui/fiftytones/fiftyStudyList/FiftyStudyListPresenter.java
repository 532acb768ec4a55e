/*
 * Loads the kana row list through FiftyApiFactory and hands the reply to the study list screen,
 * keeping the subscription through addDisposable. Empty data is not treated as an error, but null
 * data is.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;

import io.reactivex.functions.Consumer;

public class FiftyStudyListPresenter extends BasePresenter<FiftyStudyListConstract.View> implements FiftyStudyListConstract.Presenter {

    public FiftyStudyListPresenter(FiftyStudyListConstract.View mView) {
        super(mView);
    }

    /**
     * 加载五十音的行列表；msg 为 "success" 时交给 showData，其余的 msg 和网络错误交给 onLoadError
     */
    public void loadStudyList() {
        addDisposable(FiftyApiFactory.getHierarchyList()
                .subscribe(new Consumer<FiftyTonesBean>() {
                    @Override
                    public void accept(FiftyTonesBean data) {
                        // With msg "success" but null data, the else branch runs, so onLoadError
                        // receives the text "success".
                        if ("success".equals(data.getMsg()) && data.getData() != null) {
                            mView.showData(data);
                        } else {
                            mView.onLoadError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The exception message may be null and is passed on as is.
                        mView.onLoadError(throwable.getMessage());
                    }
                }));
    }
}
