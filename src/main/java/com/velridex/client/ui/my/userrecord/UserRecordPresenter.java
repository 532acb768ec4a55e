package com.velridex.client.ui.my.userrecord;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

public class UserRecordPresenter extends BasePresenter<UserRecordConstract.View>
        implements UserRecordConstract.Presenter {
    public UserRecordPresenter(UserRecordConstract.View view) {
        super(view);
    }

    @Override
    public void loadRecords(int page, int pageSize) {
        // Only a msg equal to "success" counts as success. Any other msg, including null, is
        // passed to the view as the error text, as is the throwable's message on failure.
        addDisposable(MeApiFactory.getUserWorkList(pageSize, page).subscribe(userRecordBean -> {
            if ("success".equals(userRecordBean.getMsg())) {
                view.showRecords(userRecordBean);
            } else {
                view.showRecordsError(userRecordBean.getMsg());
            }
        }, throwable -> {
            view.showRecordsError(throwable.getMessage());
        }));
    }

    @Override
    public void removeRecord(int id) {
        // Uses the same success rule as loadRecords, so a failed delete reports either the server
        // msg or the throwable's message.
        addDisposable(MeApiFactory.deleteWork(id).subscribe(removeResult -> {
            if ("success".equals(removeResult.getMsg())) {
                view.showRemoveResult(removeResult);
            } else {
                view.showRemoveError(removeResult.getMsg());
            }
        }, throwable -> {
            view.showRemoveError(throwable.getMessage());
        }));
    }
}
