/*
 * Process-wide static settings and the logged-in user's profile, read and written directly by
 * other classes.
 */
package com.velridex.client.common;

import android.os.Environment;

import com.velridex.client.net.HttpUrl;

import java.io.File;

public class Constants {
    public static final String WX_APP_ID = "wx_velridex_client";
    /**
     * Built once, when Constants is first loaded, from the value baseUrl has at that moment.
     */
    public static String privacyPolicyUrl = HttpUrl.BaseURL.baseUrl + "static/privacy.html";
    /**
     * Ends with a separator, so file names can be appended directly.
     */
    public static String imageDirectory = Environment.getExternalStorageDirectory().getPath() + File.separator + "velridex" + File.separator;

    /**
     * 当前登录用户；userSex：0 未设置，1 男，2 女
     */
    public static class User {
        public static int userId;
        /**
         * Holds empty strings rather than null until a user is loaded.
         */
        public static String userName = "";
        public static String userIcon = "";
        public static int userSex;
    }

    public static class AppConfig {
        public static String downloadIcon = "";
        /**
         * Map&lt;String, AllWindowData&gt; 的 JSON
         */
        public static String allWindow = "";
    }
}
