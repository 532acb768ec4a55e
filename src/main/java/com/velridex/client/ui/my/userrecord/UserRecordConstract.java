/*
 * Pairs the works screen with its presenter. The presenter loads a page of works or removes one by
 * id, and the view gets each result or an error message.
 */
package com.velridex.client.ui.my.userrecord;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.user.UserRecordBean;

/**
 * Contract between UserRecordActivity and UserRecordPresenter.
 */
public class UserRecordConstract {
    public interface View extends IBaseView {
        void showRecords(UserRecordBean userRecordBean);

        void showRecordsError(String msg);

        void showRemoveResult(BaseData data);

        void showRemoveError(String msg);
    }

    public interface Presenter {
        void loadRecords(int page, int pageSize);

        void removeRecord(int id);
    }
}
