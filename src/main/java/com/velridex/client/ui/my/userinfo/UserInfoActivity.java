/*
 * Shows and edits the user's profile on top of the UserDetailBean passed in as "userData". The
 * avatar and nickname flows hand their work to UserInfoPresenter, and its callbacks write the new
 * values into the global Constants.User, the held bean and the on-screen views. Logout only posts
 * an ExitLoginEvent and closes the screen. The loading dialog is opened and closed by the
 * presenter around each request.
 */
package com.velridex.client.ui.my.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.android.tu.loadingdialog.LoadingDialog;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.manager.ImageLoader;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.module.user.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人信息：头像、昵称、性别，可改头像和昵称，可退出登录
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoConstract.View {
    /**
     * Request code that onActivityResult uses to recognise the image-picker result.
     */
    public static final int REQUEST_AVATAR = 1001;

    public ImageView ivAvatar;
    public TextView tvNickname;
    public TextView tvSex;
    public LoadingDialog loadingDialog;
    /**
     * 我的页传入的 "userData"
     */
    public UserDetailBean userDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("个人信息");
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvSex = findViewById(R.id.tv_sex);
        // Cancelable by the back key or an outside touch, so the user can hide it while a request
        // is still running.
        loadingDialog = new LoadingDialog.Builder(this).setMessage("Loading...").setCancelable(true).setCancelOutside(true).create();

        userDetail = (UserDetailBean) getIntent().getSerializableExtra("userData");
        // Assumes the "userData" extra is present and carries data, because every field below is
        // read from it.
        UserDetailBean.DataBean data = userDetail.getData();
        ImageLoader.from(this).loadCircleImage(ivAvatar, data.getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        tvNickname.setText(data.getNickName());
        // 1 男，2 女
        tvSex.setText(data.getSex() == 1 ? "男" : data.getSex() == 2 ? "女" : "未设置");

        findViewById(R.id.ll_avatar).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_AVATAR);
        });
        findViewById(R.id.ll_nickname).setOnClickListener(v -> showNickNameDialog());
        findViewById(R.id.btn_logout).setOnClickListener(v -> {
            // 我的页收到后清除登录信息
            EventBus.getDefault().post(new ExitLoginEvent());
            finish();
        });
    }

    public final void showNickNameDialog() {
        EditText etNickName = new EditText(this);
        // Starts the editor with the current label so the user edits rather than retypes.
        etNickName.setText(tvNickname.getText());
        new AlertDialog.Builder(this)
                .setTitle("修改昵称")
                .setView(etNickName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String nickName = etNickName.getText().toString().trim();
                    // A blank name shows a toast, and the default AlertDialog button behaviour
                    // still closes the dialog, so the user must reopen it.
                    if (TextUtils.isEmpty(nickName)) {
                        showToast("昵称不能为空");
                    } else {
                        presenter.updateNickName(nickName);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only the avatar request, a RESULT_OK result and a non-null URI; a cancelled pick
        // does nothing.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // 选中的图片先复制到缓存目录，再作为文件上传
            File file = new File(getCacheDir(), "avatar.jpg");
            // try-with-resources closes both streams even when copying fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at end of stream, and each pass writes only the len bytes
                // actually read into the 8192-byte buffer.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                showToast("读取图片失败");
                // Returns before uploading, so a partially written file is never sent.
                return;
            }
            presenter.uploadAvatar(file);
        }
    }

    @Override
    public void onNickNameUpdated(String nickName) {
        // Updates the global user name, the held bean and the label, so every place that reads
        // these sees the same nickname.
        Constants.User.userName = nickName;
        userDetail.getData().setNickName(nickName);
        tvNickname.setText(nickName);
        showToast("昵称已修改");
    }

    @Override
    public void onAvatarUploaded(UserInfo userInfo) {
        // The icon is updated only when the reply has data, but the toast is shown in either case.
        if (userInfo.getData() != null) {
            Constants.User.userIcon = userInfo.getData().getIcon();
            userDetail.getData().setIcon(Constants.User.userIcon);
            ImageLoader.from(this).loadCircleImage(ivAvatar, Constants.User.userIcon, R.drawable.default_headimg, R.drawable.default_headimg);
        }
        showToast("头像已更新");
    }

    @Override
    public void showLoading() {
        // Called by UserInfoPresenter before each request, and always paired with hideLoading on
        // both the success and the error path.
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }
}
