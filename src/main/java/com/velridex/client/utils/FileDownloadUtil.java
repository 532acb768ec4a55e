/*
 * Wraps the FileDownloader library to start a single-file download and forward its events to a
 * FileDownLoaderCallBack. The shared instance holds no state. Each call builds and starts a new
 * task and returns its id.
 */
package com.velridex.client.utils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * FileDownloader 单文件下载（调用前需 FileDownloader.setup）
 */
public class FileDownloadUtil {
    private static FileDownloadUtil instance;

    /**
     * Created lazily under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized FileDownloadUtil getInstance() {
        if (instance == null) {
            instance = new FileDownloadUtil();
        }
        return instance;
    }

    /**
     * 下载 url 到 path，返回任务 id（可用于 FileDownloader.getImpl().pause(id)）
     */
    public int startDownLoadFileSingle(String url, String path, final FileDownLoaderCallBack callBack) {
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The library's pending event maps to downLoadPrepare.
                        callBack.downLoadPrepare(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        callBack.downLoadProgress(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        callBack.downLoadCompleted(task);
                    }

                    // Pause is not forwarded, so a paused task produces no callback at all.
                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callBack.downLoadError(task, e);
                    }

                    // warn is not forwarded either, so the callback only sees prepare, progress,
                    // completed and error.
                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }

    /**
     * Implementations get soFarBytes and totalBytes as ints, straight from the library's listener.
     */
    public interface FileDownLoaderCallBack {
        void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

        void downLoadCompleted(BaseDownloadTask task);

        void downLoadError(BaseDownloadTask task, Throwable e);
    }
}
