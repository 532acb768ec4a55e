/*
 * Stores the logged-in user: it fills the static Constants.User fields and then persists the same
 * values through SharedPreferenceUtil.
 */
package com.velridex.client.utils;

import android.content.Context;

import com.velridex.client.common.Constants;

/**
 * 保存当前登录用户信息
 */
public class UserInfoUtils {

    /**
     * 写入 Constants.User 并存到 SharedPreferences
     */
    public static void saveUserInfos(Context context, String nickName, String icon, int uid, int sex) {
        // Null name and icon become "", so neither the static fields nor the stored values are
        // ever null.
        Constants.User.userName = nickName == null ? "" : nickName;
        Constants.User.userIcon = icon == null ? "" : icon;
        Constants.User.userId = uid;
        Constants.User.userSex = sex;
        SharedPreferenceUtil.put(context, "userName", Constants.User.userName);
        SharedPreferenceUtil.put(context, "userPhone", Constants.User.userIcon);
        SharedPreferenceUtil.put(context, "userId", uid);
        SharedPreferenceUtil.put(context, "userType", sex);
    }
}
