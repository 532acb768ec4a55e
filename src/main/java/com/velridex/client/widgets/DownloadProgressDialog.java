/*
 * Inflates dialog_download_progress and shows one integer in both its ProgressBar and a percent
 * label.
 */
package com.velridex.client.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velridex.client.R;

/**
 * 下载进度弹窗，setProgress 传入 0~100 的百分比。
 */
public class DownloadProgressDialog extends Dialog {

    private final ProgressBar pbDownload;
    private final TextView tvDownloadProgress;

    public DownloadProgressDialog(Context context) {
        super(context);
        // The title feature must be removed before setContentView, hence this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_progress);
        pbDownload = findViewById(R.id.pb_download);
        tvDownloadProgress = findViewById(R.id.tv_download_progress);
    }

    public void setProgress(int percent) {
        // The label shows the value as given, e.g. 42 becomes "42%", while ProgressBar limits its
        // own value to its range.
        pbDownload.setProgress(percent);
        tvDownloadProgress.setText(percent + "%");
    }
}
