/*
 * A two-step wish form. In step 1 the user fills in the work name, role and scene (all required)
 * plus optional notes. submitWish validates them and hands them to the presenter, and showSuccess
 * moves to step 2, the confirmation layout. Text watchers on the three required fields keep the
 * submit button's background in sync with whether all three are filled. The confirmation layout
 * shows a message from app config, and its copy button passes the configured account to WxUtil.
 */
package com.velridex.client.ui.dub.dubwishpool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.module.AppConfig;
import com.velridex.client.utils.AppConfigUtils;
import com.velridex.client.utils.DensityUtils;
import com.velridex.client.utils.WxUtil;

public class DubWishPoolActivity extends BaseActivity<DubWishPoolPresenter> implements DubWishPoolConstract.View {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_role)
    EditText etRole;
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.tv_go_wish)
    TextView tvGoWish;
    @BindView(R.id.layout_edit)
    NestedScrollView layoutEdit;
    @BindView(R.id.tv_wx_num)
    TextView tvWxNum;
    @BindView(R.id.iv_copy_wx)
    ImageView ivCopyWx;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    @BindView(R.id.layout_commit_succ)
    FrameLayout layoutCommitSucc;

    /**
     * 1 填写 、 2 提交成功
     */
    private int step = 1;
    /**
     * Created once in initView, shown in submitWish, and dismissed by both showSuccess and
     * showError.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both strings come from the "winType4" config entry and are "" when that entry is absent.
     */
    private String wxAccount;
    private String wxMessage;

    @Override
    public DubWishPoolPresenter createPresenter() {
        return new DubWishPoolPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_wish_pool;
    }

    @Override
    public void initView() {
        tvTitle.setText("配音许愿池");
        loadingDialog = createLoadingDialog();
        // step is still 1 here, so the form is visible and the confirmation layout is hidden.
        updateLayoutVisibility();

        FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)llContainer.getLayoutParams();
        // The top margin scales with screen width; for example, 1080px gives 1080 × 0.42666668 =
        // 460.8, which the cast truncates to 460.
        layoutParams.topMargin= (int) (DensityUtils.getScreenWidth(this)*0.42666668f);
        llContainer.setLayoutParams(layoutParams);

        AppConfig.DataBean.AllWindowData allWindowByType = AppConfigUtils.getAllWindowByType("winType4");
        wxAccount = allWindowByType==null?"":allWindowByType.getWinWeixin();
        wxMessage = allWindowByType==null?"":allWindowByType.getWinMsg();
        // The text view shows the message, not the account; the account is used only when copying.
        tvWxNum.setText(wxMessage);
        // Only the required fields are watched, so etOther never changes the button state.
        addTextWatcher(etName);
        addTextWatcher(etRole);
        addTextWatcher(etScene);
    }

    private void updateLayoutVisibility() {
        // Each step is checked on its own; a step other than 1 or 2 leaves visibility as it was.
        if (step==1){
            layoutEdit.setVisibility(View.VISIBLE);
            layoutCommitSucc.setVisibility(View.GONE);
        }
        if (step==2){
            layoutEdit.setVisibility(View.GONE);
            layoutCommitSucc.setVisibility(View.VISIBLE);
        }
    }


    private boolean validateInput() {
        // Trimming makes whitespace-only input count as empty, so "  " fails the check.
        boolean hasName = etName.getText().toString().trim().length() != 0;
        boolean hasRole = etRole.getText().toString().trim().length() != 0;
        boolean hasScene = etScene.getText().toString().trim().length() != 0;
        // Fields are checked in the order name, role, scene, and only the first missing one is
        // reported.
        if (!hasName){//作品名
            showMessage("请输入作品名");
            return false;
        }else if (!hasRole){//作品角色名
            showMessage("请输入作品角色名");
            return false;
        }else if (!hasScene){//提供片段
            showMessage("请输入具体片段");
            return false;
        }else {
            return true;
        }
    }

    private void submitWish() {
        // Validation runs before the dialog is shown, so nothing is sent and no dialog appears if
        // a required field is blank.
        if (!validateInput()) return;
        loadingDialog.show();
        String name = etName.getText().toString().trim();
        String role = etRole.getText().toString().trim();
        String scene = etScene.getText().toString().trim();
        // The optional field can be empty and is then sent as "".
        String other = etOther.getText().toString().trim();
        presenter.submitWish(name,role,scene,other);
    }
    private LoadingDialog createLoadingDialog() {
        // The dialog can be closed with back or by touching outside it.
        return new LoadingDialog.Builder(this)
                .setMessage("Loading...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    /**
     * Nothing is wired here; clicks reach onClick through the binding class's listeners.
     */
    @Override
    public void initListener() {

    }

    /**
     * Called by the binding class for the back arrow, submit, copy and back-home views, and
     * dispatched on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()){
            // Falls through, so the back arrow and the back-home text both finish the activity.
            case R.id.iv_left://回退
            case R.id.tv_back_home://返回首页
                finish();
                break;
            case R.id.tv_go_wish://许愿
                submitWish();
                break;
            case R.id.iv_copy_wx://复制
                WxUtil.copyWxAndOpen(this,wxAccount);
                break;
        }
    }

    @Override
    public void showSuccess() {
        loadingDialog.dismiss();
        // Moving to step 2 swaps the form for the confirmation layout, and the title changes with
        // it.
        step=2;
        updateLayoutVisibility();
        tvTitle.setText("许愿成功！");
    }

    @Override
    public void showError(String msg) {
        // step stays at 1, so the form keeps its input for a retry.
        loadingDialog.dismiss();
        showMessage(msg);
    }

    private void addTextWatcher(EditText editText){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Uses the same trimmed non-empty test as validateInput, but only changes the background; the
     * button stays clickable, and validateInput still guards the submit.
     */
    private void updateSubmitButton() {
        boolean hasName = etName.getText().toString().trim().length() != 0;
        boolean hasRole = etRole.getText().toString().trim().length() != 0;
        boolean hasScene = etScene.getText().toString().trim().length() != 0;
        if (hasName&&hasRole&&hasScene){
            tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_choose_bg);
        }else {
            tvGoWish.setBackgroundResource(R.drawable.shape_dub_wish_pool_btn_normal_bg);
        }
    }
}
