/*
 * Lets the user pick a sex after login: the boy and girl rows submit 1 or 2 through the presenter,
 * which shows and hides the loading dialog around the request. On success the returned icon, if
 * any, and the chosen sex are written to Constants.User and the screen closes. On failure a toast
 * is shown and the screen stays. Back closes without submitting.
 */
package com.velridex.client.ui.login.sexchoose;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.module.user.UserInfo;

public class SexChooseActivity extends BaseActivity<SexChoosePresenter> implements SexChooseConstract.View {


    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.ll_boy)
    public LinearLayout llBoy;
    @BindView(R.id.ll_girl)
    public LinearLayout llGirl;
    /**
     * Created in initViews before any click listener is set, so showLoading and hideLoading always
     * find it.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_choose;
    }

    @Override
    public void initViews() {
        loadingDialog = this.createLoadingDialog();
        // 返回按钮直接关闭页面
        ivBack.setOnClickListener(v -> finish());
        // 用户点击男生时，提交性别为男
        llBoy.setOnClickListener(v -> presenter.chooseSex(1));
        // 用户点击女生时，提交性别为女
        llGirl.setOnClickListener(v -> presenter.chooseSex(2));
    }

    @Override
    public SexChoosePresenter createPresenter() {
        return new SexChoosePresenter(this);
    }

    public final LoadingDialog createLoadingDialog() {
        return new LoadingDialog.Builder(this).setMessage("Loading...").setCancelable(true).setCancelOutside(true).create();
    }


    @Override
    public void onSexSelected(UserInfo userInfo, int sex) {
        // getData can be null; then only the sex is recorded and the stored icon is left
        // unchanged.
        if (userInfo.getData() != null) {
            Constants.User.userIcon = userInfo.getData().getIcon();
        }
        Constants.User.userSex = sex;
        finish();
    }

    @Override
    public void showErrorMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

}
