/*
 * Downloads one URL to a file on a new thread and reports through DownloadListener from that
 * thread. download builds a single-use Retrofit service and runs the request synchronously.
 * writeFile then streams the body to disk while reporting whole-percent progress. onStart comes
 * first, then either onSuccess with the path or onFailure with a message.
 */
package com.velridex.client.utils;

import com.velridex.client.net.DownloadListener;
import com.velridex.client.net.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 文件下载：在子线程下载到 savePath，回调也都在子线程
 */
public class DownloadUtil {

    public static void download(final String url, final String savePath, final DownloadListener listener) {
        new Thread(() -> {
            listener.onStart();
            try {
                HttpUrl httpUrl = HttpUrl.get(url);
                // Retrofit needs a base URL ending in "/", so the host root of the same URL is
                // used; the full URL itself is passed to downloadFile.
                DownloadService service = new Retrofit.Builder()
                        .baseUrl(httpUrl.resolve("/"))
                        .client(new OkHttpClient())
                        .build()
                        .create(DownloadService.class);
                Response<ResponseBody> response = service.downloadFile(url).execute();
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    listener.onFailure("下载失败：" + response.code());
                    return;
                }
                writeFile(body, savePath, listener);
                listener.onSuccess(savePath);
            } catch (Exception e) {
                // A malformed URL or an I/O error ends up here; a null exception message becomes
                // "null".
                listener.onFailure(String.valueOf(e.getMessage()));
            }
        }, "DownloadUtil").start();
    }

    private static void writeFile(ResponseBody body, String savePath, DownloadListener listener) throws Exception {
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long total = body.contentLength();
        long current = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // An unknown length (-1) skips progress. Otherwise 50000 of 200000 bytes gives 25,
                // for example. A percentage is sent only when it changes, so there are at most 101
                // calls.
                if (total > 0) {
                    int progress = (int) (current * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            out.flush();
        } finally {
            body.close();
        }
    }
}
