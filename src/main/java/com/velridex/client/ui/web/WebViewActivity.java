/*
 * Opens a URL in a WebView with an optional title bar and share button. start packs every setting
 * into Intent extras and initViews reads them back under the same keys, so the two must change
 * together. Back navigation walks the page history before closing the screen, and the WebView is
 * destroyed with the activity.
 */
package com.velridex.client.ui.web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.base.presenter.MvpPresenter;
import com.velridex.client.utils.ShowPopWinowUtil;

/**
 * 网页：标题栏、返回，需要时可分享
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public String url;
    public String title;
    public String shareTitle;
    public String shareDesc;

    /**
     * @param showTitle 是否显示标题栏
     * @param canShare  是否显示分享按钮
     */
    public static void start(Context context, String url, String title, boolean showTitle, boolean canShare,
                             String shareTitle, String shareDesc) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("canShare", canShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareDesc", shareDesc);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // An empty or missing share title falls back to the page title, and a missing description
        // becomes an empty string.
        shareTitle = TextUtils.isEmpty(intent.getStringExtra("shareTitle")) ? title : intent.getStringExtra("shareTitle");
        shareDesc = intent.getStringExtra("shareDesc") == null ? "" : intent.getStringExtra("shareDesc");

        // A missing showTitle extra keeps the title bar visible, while a missing canShare extra
        // hides the share button.
        findViewById(R.id.head_all).setVisibility(intent.getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());
        View ivRight = findViewById(R.id.iv_right);
        ivRight.setVisibility(intent.getBooleanExtra("canShare", false) ? View.VISIBLE : View.GONE);
        // Shares the url passed in, not the page shown after any later navigation.
        ivRight.setOnClickListener(v -> ShowPopWinowUtil.showShareLink(this, url, shareTitle, shareDesc));

        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the history first; the activity closes only when there is no page to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
