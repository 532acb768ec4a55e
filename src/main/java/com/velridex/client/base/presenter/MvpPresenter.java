/*
 * Contract for the base pages, which call detachView when their view is destroyed.
 */
package com.velridex.client.base.presenter;

public interface MvpPresenter {

    void detachView();
}
