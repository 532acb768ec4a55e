/*
 * Sends nickname changes and avatar uploads through MeApiFactory, with each request wrapped in
 * showLoading and hideLoading. Success calls the matching view callback, and any other msg or
 * error goes to showMessage.
 */
package com.velridex.client.ui.my.userinfo;

import com.velridex.client.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

import java.io.File;

/**
 * 修改昵称、上传头像
 */
public class UserInfoPresenter extends BasePresenter<UserInfoConstract.View> implements UserInfoConstract.Presenter {

    public UserInfoPresenter(UserInfoConstract.View view) {
        super(view);
    }

    @Override
    public void updateNickName(String nickName) {
        // Opens the loading dialog before subscribing; both handlers close it first, so it never
        // stays open after a reply or an error.
        view.showLoading();
        addDisposable(MeApiFactory.updateNickName(nickName).subscribe(data -> {
            view.hideLoading();
            if ("success".equals(data.getMsg())) {
                // Passes the nickname this call was made with, because the reply is checked only
                // for its msg.
                view.onNickNameUpdated(nickName);
            } else {
                view.showMessage(data.getMsg());
            }
        }, throwable -> {
            view.hideLoading();
            view.showMessage(throwable.getMessage());
        }));
    }

    @Override
    public void uploadAvatar(File file) {
        // Uses the same loading pattern as updateNickName, and hands the whole UserInfo to the
        // view so it can read the new icon URL.
        view.showLoading();
        addDisposable(MeApiFactory.uploadAvatar(file).subscribe(userInfo -> {
            view.hideLoading();
            if ("success".equals(userInfo.getMsg())) {
                view.onAvatarUploaded(userInfo);
            } else {
                view.showMessage(userInfo.getMsg());
            }
        }, throwable -> {
            view.hideLoading();
            view.showMessage(throwable.getMessage());
        }));
    }
}
