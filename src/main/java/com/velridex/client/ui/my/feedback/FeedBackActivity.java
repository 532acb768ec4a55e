/*
 * Collects feedback text and submits it through FeedBackPresenter. A successful submit shows a
 * toast and closes the screen, and a failure is shown by the view's showMessage.
 */
package com.velridex.client.ui.my.feedback;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackConstract.View {

    public EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        etContent = findViewById(R.id.et_content);
        // The text is trimmed first, so input with only spaces is treated as empty and never sent.
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入反馈内容");
                return;
            }
            presenter.sendFeedback(content);
        });
    }

    @Override
    public void onFeedbackSent() {
        showToast("提交成功，感谢您的反馈");
        // Closes the screen only after the server reports success; on failure the typed text stays
        // for another try.
        finish();
    }
}
