/*
 * Event wrapping the user detail bean by reference; nothing prevents the sender from passing null.
 */
package com.velridex.client.event;

import com.velridex.client.module.user.UserDetailBean;

/**
 * 登录成功，或重新拿到了用户详情
 */
public class LoginSuccessEvent {
    private UserDetailBean userDetailBean;

    public LoginSuccessEvent(UserDetailBean userDetailBean) {
        this.userDetailBean = userDetailBean;
    }

    public UserDetailBean getUserDetailBean() {
        return userDetailBean;
    }
}
