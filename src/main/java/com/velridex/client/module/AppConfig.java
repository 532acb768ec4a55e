/*
 * Response model for the app configuration: a message plus a data block holding the download
 * settings and a map of named dialog windows.
 */
package com.velridex.client.module;

import java.util.Map;

/**
 * 应用配置
 */
public class AppConfig {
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
         * Only the test-over icon address is modelled inside it.
         */
        private DownloadBean download;
        /**
         * 各处的微信号弹窗，键为 winType4、winType5 等
         */
        private Map<String, AllWindowData> allWindow;

        public DownloadBean getDownload() {
            return download;
        }

        public Map<String, AllWindowData> getAllWindow() {
            return allWindow;
        }

        public static class DownloadBean {
            private String testOverIconUrl;

            public String getTestOverIconUrl() {
                return testOverIconUrl;
            }
        }

        /**
         * One dialog entry from allWindow. Both fields come straight from the response and have no
         * setters.
         */
        public static class AllWindowData {
            /**
             * 要复制的微信号
             */
            private String winWeixin;
            /**
             * 弹窗文字
             */
            private String winMsg;

            public String getWinWeixin() {
                return winWeixin;
            }

            public String getWinMsg() {
                return winMsg;
            }
        }
    }
}
