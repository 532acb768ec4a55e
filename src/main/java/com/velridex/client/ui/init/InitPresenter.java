/*
 * Runs the startup requests from InitApiFactory and hands each result to the view, with every
 * subscription passed to addSubscription. A response counts as success only when its msg equals
 * "success"; otherwise, or when an error is thrown, the message goes to the error callback for
 * that request.
 */
package com.velridex.client.ui.init;

import com.velridex.client.base.presenter.BasePresenter;

public class InitPresenter extends BasePresenter<InitConstract.View> implements InitConstract.Presenter {

    public InitPresenter(InitConstract.View mView) {
        super(mView);
    }

    /**
     * 获取APP配置
     */
    public void loadAppConfig() {

        addSubscription(InitApiFactory.getAppConfig()
                .subscribe(appConfig -> {
                    // Comparing with the literal first means a null msg takes the error branch
                    // instead of throwing.
                    if ("success".equals(appConfig.getMsg())) {
                        mView.onAppConfig(appConfig);
                    } else {
                        mView.showConfigError(appConfig.getMsg());
                    }
                }, throwable -> mView.showConfigError(throwable.getMessage())));

    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        addSubscription(InitApiFactory.getUserDetail()
                .subscribe(userDetailBean -> {
                    if ("success".equals(userDetailBean.getMsg())) {
                        mView.onUserDetail(userDetailBean);
                    } else {
                        // User-info failures surface as a toast rather than a dedicated error
                        // callback.
                        mView.showToast(userDetailBean.getMsg());
                    }
                }, throwable -> mView.showToast(throwable.getMessage())));
    }

    /**
     * 检查版本更新
     */
    public void loadVersionCheck() {
        addSubscription(InitApiFactory.getAppVersion()
                .subscribe(checkVersionData -> {
                    if ("success".equals(checkVersionData.getMsg())) {
                        mView.onCheckVersion(checkVersionData);
                    } else {
                        // Any failure here reaches onCheckVersionError, which the view uses to
                        // unblock its startup timeout.
                        mView.onCheckVersionError(checkVersionData.getMsg());
                    }
                }, throwable -> mView.onCheckVersionError(throwable.getMessage())));
    }

    /**
     * 下载文件
     */
    public void downloadFile(String url) {
        // Passes the raw body on without any msg check, since a file download carries no such
        // field.
        addSubscription(InitApiFactory.downloadFile(url)
                .subscribe(responseBody -> {
                            mView.onDownloadResponse(responseBody);
                        }
                        , throwable -> mView.onDownloadError(throwable.getMessage())));
    }
}
