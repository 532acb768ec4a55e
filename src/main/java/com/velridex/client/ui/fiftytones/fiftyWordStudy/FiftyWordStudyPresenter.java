/*
 * Fetches a word's details and reports study progress through FiftyApiFactory's RxJava streams,
 * passing results or errors to the view. Each subscription is handed to addDisposable in
 * BasePresenter.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.ui.fiftytones.FiftyApiFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

public class FiftyWordStudyPresenter extends BasePresenter<FiftyWordStudyConstract.View> implements FiftyWordStudyConstract.Presenter {

    public String tag = FiftyWordStudyPresenter.class.getSimpleName();

    public FiftyWordStudyPresenter(FiftyWordStudyConstract.View mView) {
        super(mView);
    }

    /**
     * A response with msg "success" reaches showWordDetail only when its data list is non-null and
     * non-empty; otherwise no callback fires. Any other msg, including null, goes to showError, as
     * does a stream failure's message.
     */
    public void loadWords(int hierarchyId){
        Disposable subscribe = FiftyApiFactory.getWordDetail(hierarchyId).subscribe(new Consumer<FiftyWordDetailBean>() {
            @Override
            public void accept(FiftyWordDetailBean data) throws Exception {
                if("success".equals(data.getMsg())){
                    if(data.getData()!=null && data.getData().size()>0  ){
                        mView.showWordDetail(data);
                    }
                }else{
                    mView.showError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showError(throwable.getMessage());
            }
        });
        addDisposable(subscribe);
    }

    //记录用户学习
    public void reportStudy(int vocabularyId){
        // The response body is ignored; only failures reach the view, through showError.
        Disposable subscribe = FiftyApiFactory.recordUserStudy(vocabularyId).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody data) throws Exception {
            }
        }, throwable -> {
            mView.showError(throwable.getMessage());
        });
        addDisposable(subscribe);
    }

}
