/*
 * Version check response: data says whether an update is needed and describes the offered package.
 */
package com.velridex.client.module;

/**
 * 版本检查
 */
public class CheckVersionData {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 需要更新
         */
        private int needUpate;
        /**
         * Details of the offered version, read alongside needUpate.
         */
        private AppVersionBean appVersion;

        public int getNeedUpate() {
            return needUpate;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public static class AppVersionBean {
            /**
             * apk 下载地址
             */
            private String url;
            /**
             * The field and its getter keep the response's spelling, decription.
             */
            private String decription;
            /**
             * 1 建议更新，2 强制更新
             */
            private int forcibly;
            /**
             * The offered build's version number, kept as the int the response gives.
             */
            private int versionCode;

            public String getUrl() {
                return url;
            }

            public String getDecription() {
                return decription;
            }

            public int getForcibly() {
                return forcibly;
            }

            public int getVersionCode() {
                return versionCode;
            }
        }
    }
}
