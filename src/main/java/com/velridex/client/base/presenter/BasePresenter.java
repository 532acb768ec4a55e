/*
 * Presenter base that holds the view and every Rx subscription the presenter starts. detachView
 * disposes all of them and nulls both view fields, so a result that arrives late finds view null.
 */
package com.velridex.client.base.presenter;

import com.velridex.client.base.view.IBaseView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 持有视图与 Rx 订阅，页面销毁时一并释放
 */
public class BasePresenter<V extends IBaseView> implements MvpPresenter {
    public V view;
    public V mView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds at most one live request per tag; requests that are replaced or cancelled are disposed
     * and removed from the map.
     */
    private final Map<String, Disposable> taggedDisposables = new HashMap<>();

    public BasePresenter(V view) {
        this.view = view;
        this.mView = view;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * 同一 tag 的新请求替换旧请求
     */
    public void addTaggedDisposable(String tag, Disposable disposable) {
        // For example, adding tag "list" twice disposes the first request before the second one is
        // stored.
        cancelRequest(tag);
        taggedDisposables.put(tag, disposable);
    }

    public void cancelRequest(String... tags) {
        for (String tag : tags) {
            Disposable disposable = taggedDisposables.remove(tag);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    @Override
    public void detachView() {
        disposables.clear();
        // The keys are copied to an array first because cancelRequest removes entries, which would
        // break iteration over the live key set.
        cancelRequest(taggedDisposables.keySet().toArray(new String[0]));
        view = null;
        mView = null;
    }
}
