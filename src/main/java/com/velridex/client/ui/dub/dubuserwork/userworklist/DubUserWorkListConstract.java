package com.velridex.client.ui.dub.dubuserwork.userworklist;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.dub.DubUserWorkListBean;

/**
 * Declares the contract for the work-list screen: an empty presenter interface, and a view that
 * receives either a loaded page of works or an error message.
 */
public class DubUserWorkListConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        /**
         * 展示用户视频列表
         */
        void showWorkList(DubUserWorkListBean videoDetailBean);

        /**
         * 显示失败信息
         */
        void showError(String msg);
    }
}
