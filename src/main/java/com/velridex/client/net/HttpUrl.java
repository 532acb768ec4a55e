/*
 * Resolves the server base URL: a velridex.baseUrl system property wins, otherwise
 * MyApplication.serverIndex picks one of three fixed addresses.
 */
package com.velridex.client.net;

import com.velridex.client.common.MyApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HttpUrl {

    public static String getBaseUrl() {
        return selectBaseUrl();
    }

    // 按 MyApplication 中的序号选择服务器地址
    public static String selectBaseUrl() {
        // 设置 velridex.baseUrl 时改连该地址（本机的服务替身）
        String localUrl = System.getProperty("velridex.baseUrl");
        if (localUrl != null) return localUrl;
        String[] baseUrls = {"http://192.168.9.46:8858/", "http://203.0.113.10:8858/", "https://api.example/"};
        // serverIndex must be 0, 1 or 2, or the array lookup throws.
        return baseUrls[MyApplication.serverIndex.intValue()];
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BaseURL {
        /**
         * Interface fields are implicitly static final, so this is computed once when BaseURL
         * initializes; later serverIndex changes leave it unchanged.
         */
        String baseUrl = getBaseUrl();
    }
}
