/*
 * Pairs the callbacks that InitPresenter invokes on the startup screen with an empty Presenter
 * interface; the view side extends IBaseView, and each request reports either a data callback or
 * its matching error or toast callback.
 */
package com.velridex.client.ui.init;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.AppConfig;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserDetailBean;

import okhttp3.ResponseBody;

public class InitConstract {


    public interface View extends IBaseView {
        void onCheckVersion(CheckVersionData checkVersionData);

        void onUserDetail(UserDetailBean userDetailBean);

        void showToast(String msg);

        void showConfigError(String msg);

        void onAppConfig(AppConfig appConfig);

        void onDownloadResponse(ResponseBody body);

        void onDownloadError(String msg);

        void onCheckVersionError(String msg);
    }

    public interface Presenter {
    }
}
