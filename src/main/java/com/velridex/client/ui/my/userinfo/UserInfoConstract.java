/*
 * Declares the profile-editing contract: the presenter updates the nickname or uploads an avatar
 * file, and the view gets the result or a message.
 */
package com.velridex.client.ui.my.userinfo;

import com.velridex.client.base.view.IBaseView;
import com.velridex.client.module.user.UserInfo;

import java.io.File;

/**
 * Contract between UserInfoActivity and UserInfoPresenter.
 */
public class UserInfoConstract {
    public interface View extends IBaseView {
        /**
         * Receives the nickname that was requested, not a value read back from the server.
         */
        void onNickNameUpdated(String nickName);

        /**
         * The UserInfo reply may have null data, which the view must check before reading the
         * icon.
         */
        void onAvatarUploaded(UserInfo userInfo);

        void showMessage(String msg);
    }

    public interface Presenter {
        void updateNickName(String nickName);

        /**
         * The file must already exist on disk, as UserInfoActivity copies the picked image into
         * its cache directory first.
         */
        void uploadAvatar(File file);
    }
}
