/*
 * Declares the wish-pool contract: an empty presenter interface, and a view that is told when a
 * submit succeeds or is given an error message.
 */
package com.velridex.client.ui.dub.dubwishpool;

import com.velridex.client.base.view.IBaseView;

/**
 * desc : 配音许愿池
 */
public class DubWishPoolConstract {

    public interface Presenter {
    }

    public interface View extends IBaseView {
        /**
         * 显示提交成功
         */
        void showSuccess();

        /**
         * 显示错误信息
         */
        void showError(String msg);
    }
}
