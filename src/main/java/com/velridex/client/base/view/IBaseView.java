/*
 * Every callback has an empty default, so a page view implements only the loading, error, empty
 * and refresh states it actually shows.
 */
package com.velridex.client.base.view;

/**
 * 各页面 Constract.View 的公共接口
 */
public interface IBaseView extends IMvpBaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showNetError(String msg) {
    }

    default void onEmpty() {
    }

    default void onReload() {
    }

    default void onRefreshFinished() {
    }
}
