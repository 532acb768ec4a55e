package com.velridex.client.utils;

import android.content.Context;

import com.velridex.client.common.Constants;

/**
 * 保存当前登录用户信息
 */
public class UserInfoUtils {

    /**
     * 写入 Constants.User 并存到 SharedPreferences；头像存在 userPhone，性别存在 userType
     */
    public static void saveUserInfos(Context context, String nickName, String icon, int uid, int sex) {
        Constants.User.userName = nickName == null ? "" : nickName;
        Constants.User.userPhone = icon == null ? "" : icon;
        Constants.User.userId = uid;
        Constants.User.userType = sex;
        SharedPreferenceUtil.put(context, "userName", Constants.User.userName);
        SharedPreferenceUtil.put(context, "userPhone", Constants.User.userPhone);
        SharedPreferenceUtil.put(context, "userId", uid);
        SharedPreferenceUtil.put(context, "userType", sex);
    }
}
