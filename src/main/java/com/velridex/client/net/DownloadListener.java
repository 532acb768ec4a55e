package com.velridex.client.net;

/**
 * Download lifecycle callbacks. onSuccess receives the saved file path.
 */
public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess(String savePath);

    void onFailure(String msg);

    void onStart();
}
