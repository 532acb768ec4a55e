/*
 * Sends the message screen's network requests and passes each result to a View callback. Each
 * request subscribes to an Rx source from MeApiFactory or DubApiFactory and hands the Disposable
 * to the base presenter through addDisposable or addTaggedDisposable. A response counts as a
 * success only when its msg equals "success". Any other msg, or a thrown error, goes to the
 * matching error callback with that msg or the exception message.
 */
package com.velridex.client.ui.my.usermessage;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.module.BaseData;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

public class UserMessagePresenter extends BasePresenter<UserMessageConstract.View> implements UserMessageConstract.Presenter {

    public UserMessagePresenter(UserMessageConstract.View view) {
        super(view);
    }

    public void loadUserMessages(int pageSize, final int page, int type, int messageType) {
        addDisposable(MeApiFactory.getPushMessages(pageSize, page, type, messageType).subscribe(new Consumer<UserMessageData>() {
            @Override
            public void accept(UserMessageData data) throws Exception {
                // Comparing from the literal keeps a null msg from throwing; a null msg goes to
                // onRefreshError as null.
                if ("success".equals(data.getMsg())) {
                    view.onMessagesLoaded(data);
                } else {
                    view.onRefreshError(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // getMessage may return null, and it is passed on unchanged.
                view.onRefreshError(throwable.getMessage());
            }
        }));
    }

    public void loadMessageCount(int type) {
        // This request also needs non-null data, and its empty error handler means a failure
        // reaches the view in no way.
        addDisposable(MeApiFactory.getPushCount(type).subscribe(data -> {
            if ("success".equals(data.getMsg()) && data.getData() != null) {
                view.onCountLoaded(data);
            }
        }, throwable -> {
        }));
    }

    public void loadWorkById(int workId) {
        // Registered under the tag "getUserWorkById", unlike the other requests, which go through
        // addDisposable.
        addTaggedDisposable("getUserWorkById", DubApiFactory.getWorkInfo(workId).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onWorkLoaded(data);
            } else {
                view.onActionError(data.getMsg());
            }
        }, throwable -> view.onActionError(throwable.getMessage())));
    }

    /**
     * Sends the id to MeApiFactory.updateStatus; the answer goes to onDeleteSucceeded or
     * onDeleteFailed.
     */
    public void deleteMessage(int id) {
        addDisposable(MeApiFactory.updateStatus(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData data) throws Exception {
                if ("success".equals(data.getMsg())) {
                    view.onDeleteSucceeded(data);
                } else {
                    view.onDeleteFailed(data.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.onDeleteFailed(throwable.getMessage());
            }
        }));
    }
    /**
     * The array goes to readMessages as given; the activity passes the ids of each page it has
     * just shown.
     */
    public void markMessagesRead(int[] ids) {
        addDisposable(MeApiFactory.readMessages(ids).subscribe(data -> {
            if ("success".equals(data.getMsg())) {
                view.onMessagesMarkedRead();
            } else {
                view.onMarkReadFailed(data.getMsg());
            }
        }, throwable -> view.onMarkReadFailed(throwable.getMessage())));
    }
}
