/*
 * Drives the user tab: it shows the profile header and the unread-message badge, and routes taps
 * to the profile, records, messages, feedback and invitation screens. MyPresenter loads user
 * detail and message counts, and the results come back through showUserDetail and
 * showMessageCount. showUserDetail reposts the bean as a LoginSuccessEvent, which loginSuc handles
 * while the fragment is registered with EventBus between initView and onDestroyView. Profile
 * values are mirrored into the static Constants.User fields, which onResume, onViewClicked and
 * logout read. The badge count is persisted under redPoint so initView can show it before a fresh
 * count arrives.
 */
package com.velridex.client.ui.my;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.LoginSuccessEvent;
import com.velridex.client.module.AppConfig;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.ui.knowledgecircle.KnowledgeCircleActivity;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.ui.my.userinfo.UserInfoActivity;
import com.velridex.client.ui.my.usermessage.UserMessageActivity;
import com.velridex.client.ui.my.userrecord.UserRecordActivity;
import com.velridex.client.utils.AppConfigUtils;
import com.velridex.client.utils.BadgeUtil;
import com.velridex.client.utils.HuaWeiBottomUtils;
import com.velridex.client.utils.IsInstallWeChatOrAliPay;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.utils.ShowPopWinowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyPresenter> implements MyConstract.View {

    public RoundedImageView ivAvatar;

    public TextView username;

    public LinearLayout tvUserCenter;

    public LinearLayout rlSetting;

    public TextView tvDubGroup;

    public TextView tvFanjuGroup;

    public TextView tvGetCourse;

    public ImageView userMsg;

    public TextView tvMyrecord;

    public LinearLayout userWechat;

    public LinearLayout userFrend;

    public LinearLayout userGood;

    public LinearLayout rlFeedback;

    public TextView tvWechat;

    public TextView wxNum;

    public LinearLayout knowCircle;

    public TextView userMsgNum1;

    public ImageView ivSex;

    /**
     * Cached profile bean handed to UserInfoActivity. loginSuc sets it, the first profile tap
     * builds it from Constants.User if it is still null, and onResume refreshes it from
     * Constants.User.
     */
    public UserDetailBean userDetail;

    public MyFragment() {
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * 跳转到应用市场
     */
    @SuppressLint("WrongConstant")
    public final void openAppStore() {
        String url = "market://details?id=com.funjapanese.client";
        // 打开应用市场，失败时改用网页
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task rather than inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            String webUrl = "http://play.google.com/store/apps/details?id=" + "com.funjapanese.client";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    /**
     * 复制微信公众号
     */
    public final void showWeChatPopup() {
        String content;
        String copyAccount = "";
        // winType11 is the config entry for this popup. When it is missing, the account stays
        // empty and the popup still opens, with a blank highlighted account.
        AppConfig.DataBean.AllWindowData weChatData = AppConfigUtils.getAllWindowByType("winType11");
        if (weChatData != null) {
            copyAccount = weChatData.getWinWeixin();
        }
        content = "关注置顶后联系小助手<font color='#3377ff'><small>" + copyAccount + " </small ></font >还可领取免费课程哦 ~";
        // A separate variable is needed because copyAccount is reassigned above and so cannot be
        // captured by the lambda below.
        String finalCopyAccount = copyAccount;
        PopupWindow popupWindow = new PopupWindow(getActivity());
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back. It fills the whole window,
        // so its tinted background dims everything behind it.
        popupWindow.setFocusable(true);
        //设置加载的布局
        View inflatView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popupwindow_copy_wx, null);
        inflatView.findViewById(R.id.rl_back).setOnClickListener(v -> popupWindow.dismiss());
        inflatView.findViewById(R.id.tv_copy).setOnClickListener(v -> {
            copyWeChatAccount(finalCopyAccount);
            popupWindow.dismiss();
        });
        TextView textView = inflatView.findViewById(R.id.tv_content);
        textView.setText(Html.fromHtml(content));
        popupWindow.setContentView(inflatView);
        //设置PopupWindow的背景
        ColorDrawable colorDrawable = new ColorDrawable(0x66000000);
        // With alpha 0x66, which is 102 of 255, the black overlay is about 40 percent opaque.
        popupWindow.setBackgroundDrawable(colorDrawable);
        //设置PopupWindow显示的位置
        popupWindow.showAtLocation(inflatView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));//在底部显示
    }

    /**
     * 接受显示小红点的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRedPoint(AddRedPointEvent redPointEvent) {
        // Only a logged-in user triggers a reload of message type 1. For a logged-out user the
        // event is ignored and the badge keeps its state.
        if (MyApplication.isLoggedIn()) {
            presenter.loadMessageCount(1);
        }
    }

    @Override
    public void initView(View view) {
        // The fragment is registered here and unregistered in onDestroyView. The three @Subscribe methods
        // only fire in between.
        EventBus.getDefault().register(this);
        if (MyApplication.isLoggedIn()) {
            presenter.loadUserDetail();
        } else {
            username.setText("未登录");
            userMsgNum1.setVisibility(View.GONE);
        }
        // The badge starts from the last persisted count, default 0, so it appears before
        // loadMessageCount replies. This runs after the login branch, so a stored positive count
        // is shown in either state.
        int redPoint = (int) SharedPreferenceUtil.get(getContext(), "redPoint", 0);
        BadgeUtil.setBadgeCount(getContext(), redPoint, R.drawable.badge);
        showRedPointCount(redPoint);
    }

    @Override
    public void onDestroyView() {
        // Unregistering mirrors the register call in initView. EventBus throws if the same
        // instance registers twice, so each initView needs this matching call.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 显示消息红点
     */
    public final void showRedPointCount(int all) {
        // Counts above 99 are capped: 150 shows 99+, 5 shows 5, and zero or a negative count hides
        // the view.
        if (all > 0) {
            String count = "99+";
            if (all <= 99) {
                count = String.valueOf(all);
            }
            userMsgNum1.setText(count);
            userMsgNum1.setVisibility(View.VISIBLE);
        } else {
            userMsgNum1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out state forces the badge hidden each time onResume runs.
        if (MyApplication.isLoggedIn()) {
            // Uses the same message type 1 as addRedPoint, so each return to the tab refreshes the
            // badge.
            presenter.loadMessageCount(1);
        } else {
            showRedPointCount(0);
        }

        // This copies Constants.User back into the cached bean so the data handed to
        // UserInfoActivity matches it.
        if (userDetail != null) {
            userDetail.getData().setSex(Constants.User.userSex);
            userDetail.getData().setIcon(Constants.User.userIcon);
            userDetail.getData().setNickName(Constants.User.userName);
        }

        // The header is repainted only when an icon is known. logout empties userIcon, so resuming
        // while logged out leaves the default avatar and name in place.
        if (!TextUtils.isEmpty(Constants.User.userIcon)) {
            Glide.with(this).load(Constants.User.userIcon).into(ivAvatar);//加载头像
            username.setText(Constants.User.userName);//昵称
            ivSex.setVisibility(View.VISIBLE);
            // Sex 1 and 2 pick the two icons. Any other value, including the unset 0, makes the
            // icon invisible while it keeps its space.
            if (Constants.User.userSex == 1) {
                ivSex.setImageResource(R.drawable.man_190813);
            } else if (Constants.User.userSex == 2) {
                ivSex.setImageResource(R.drawable.women_190813);
            } else {
                ivSex.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // After the session is cleared, the in-app count is hidden and the launcher badge is reset
        // to match.
        logout();
        showRedPointCount(0);
        BadgeUtil.resetBadgeCount(getActivity(), R.drawable.badge);
    }

    /**
     * 复制微信号并打开微信
     */
    public final void copyWeChatAccount(String copyAccount) {
        MobclickAgent.onEvent(getContext(), "my_sharewx_copy");
        // The toast and the clipboard copy happen only when the app is installed; otherwise
        // nothing is copied.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(getContext()))// 判断微信是否安装
        {
            showToast("已成功复制公众号");
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(copyAccount);
            // The launch intent supplies only the component. A fresh MAIN/LAUNCHER intent with
            // NEW_TASK is built from it, so the app opens at its launcher entry in its own task.
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            ComponentName cn = intent.getComponent();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.setComponent(cn);
            startActivity(mainIntent);
        } else {
            showToast("您还未安装微信");
        }
    }

    /**
     * 登录成功的event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent event) {
        // The bean is cached and mirrored into Constants.User so that onResume, onViewClicked and logout
        // can read the same values.
        UserDetailBean userDetailBean = event.getUserDetailBean();
        userDetail = userDetailBean;
        Constants.User.userIcon = userDetailBean.getData().getIcon();
        Constants.User.userName = userDetailBean.getData().getNickName();
        Constants.User.userSex = userDetailBean.getData().getSex();
        Glide.with(this).load(userDetailBean.getData().getIcon()).into(ivAvatar);//加载头像
        username.setText(userDetailBean.getData().getNickName());//昵称
        ivSex.setVisibility(View.VISIBLE);
        if (userDetailBean.getData().getSex() == 1) {
            ivSex.setImageResource(R.drawable.man_190813);
        } else if (userDetailBean.getData().getSex() == 2) {
            ivSex.setImageResource(R.drawable.women_190813);
        } else {
            ivSex.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches by view id, and the three profile ids share one branch. Several branches log an
     * analytics event and gate navigation on checkLoginAndRedirect.
     */
    public void onViewClicked(View view) {
        String content = "";
        String copyAccount = "";
        switch (view.getId()) {
            case R.id.ll_user_center:
            case R.id.rl_setting:
            case R.id.iv_avatar:
                // Only the settings row logs an event; avatar and user-center taps run the rest of
                // the branch without one.
                if (view.getId() == R.id.rl_setting) {
                    MobclickAgent.onEvent(getContext(), "my_setting");
                }
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    Bundle bundle = new Bundle();
                    // Without a cached bean, one is built from Constants.User so UserInfoActivity
                    // always receives a non-null userData. The bean is kept for later taps.
                    if (userDetail == null) {
                        UserDetailBean.DataBean dataBean = new UserDetailBean.DataBean();
                        dataBean.setIcon(Constants.User.userIcon);
                        dataBean.setNickName(Constants.User.userName);
                        dataBean.setSex(Constants.User.userSex);
                        userDetail = new UserDetailBean();
                        userDetail.setData(dataBean);
                    }
                    bundle.putSerializable("userData", userDetail);
                    startActivity(UserInfoActivity.class, bundle);
                }
                break;
            case R.id.know_circle:
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    // Here the event is logged only after the login check passes, whereas feedback
                    // below logs before its check.
                    MobclickAgent.onEvent(getContext(), "my_know_cirle");
                    startActivity(KnowledgeCircleActivity.class);
                }
                break;
            case R.id.rl_feedback:
                MobclickAgent.onEvent(getContext(), "ChooseComitEvent");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    startActivity(FeedBackActivity.class);
                }
                break;
            case R.id.tv_dub_group:
                MobclickAgent.onEvent(getContext(), "my_dub_group");
                // When winType8 is missing, copyAccount and content stay empty strings and the
                // invite dialog still opens with them.
                AppConfig.DataBean.AllWindowData dubGroupWindow = AppConfigUtils.getAllWindowByType("winType8");
                if (dubGroupWindow != null) {
                    copyAccount = dubGroupWindow.getWinWeixin();
                    content = dubGroupWindow.getWinMsg();
                }
                ShowDialogUtils.showMyWxInviteDialog(this, 1,
                        R.drawable.tc_peyin2191107, R.drawable.tc_peyin22191107,
                        copyAccount, content);
                break;
            case R.id.tv_fanju_group:
                MobclickAgent.onEvent(getContext(), "my_fanju");
                // Same pattern as the dub group, using winType9 and its own two drawables.
                AppConfig.DataBean.AllWindowData allWindowByType = AppConfigUtils.getAllWindowByType("winType9");
                if (allWindowByType != null) {
                    copyAccount = allWindowByType.getWinWeixin();
                    content = allWindowByType.getWinMsg();
                }
                ShowDialogUtils.showMyWxInviteDialog(this, 2,
                        R.drawable.tc_wenhua191107, R.drawable.tc_wenhua2191107,
                        copyAccount, content);
                break;
            case R.id.tv_get_course:
                MobclickAgent.onEvent(getContext(), "my_get_course");
                // Same pattern again, using winType10.
                AppConfig.DataBean.AllWindowData courseWindow = AppConfigUtils.getAllWindowByType("winType10");
                if (courseWindow != null) {
                    copyAccount = courseWindow.getWinWeixin();
                    content = courseWindow.getWinMsg();
                }
                ShowDialogUtils.showMyWxInviteDialog(this, 3,
                        R.drawable.tc_linqu191107, R.drawable.tc_linqu2191107,
                        copyAccount, content);
                break;
            case R.id.tv_myrecord:
                MobclickAgent.onEvent(getContext(), "my_works");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    startActivity(UserRecordActivity.class);
                }
                break;
            case R.id.user_msg:
                MobclickAgent.onEvent(getContext(), "my_message_centre");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    startActivity(UserMessageActivity.class);
                }
                break;
            case R.id.user_wechat:
                MobclickAgent.onEvent(getContext(), "my_sharewx");
                showWeChatPopup();
                break;
            case R.id.user_frend:
                MobclickAgent.onEvent(getContext(), "my_recommendafriend");
                if (MyApplication.checkLoginAndRedirect(getActivity())) {
                    // Sharing requires login, and the link, title, description and thumbnail are
                    // fixed here rather than read from config.
                    ShowPopWinowUtil.showShareLink(
                            this,
                            "https://app.example/static/share/download.html",
                            "樱花学堂配音学习日语，三天高效掌握五十音！",
                            "快来加入声优大队，一起说日语吧！",
                            R.mipmap.h5img
                    );
                }
                break;
            case R.id.user_good:
                MobclickAgent.onEvent(getContext(), "my_user_good");
                openAppStore();
                break;
        }

    }

    public final void logout() {
        // Clearing all preferences also drops the persisted redPoint, so the next initView starts
        // the badge at 0.
        SharedPreferenceUtil.clear(getContext());
        MyApplication.token = "";
        Constants.User.userName = "";
        Constants.User.userIcon = "";
        // Called after the token is set to empty. Moving it above that line would rebuild the
        // clients while the old token is still set.
        MyApplication.getInstance().initApiClients();
        username.setText(getString(R.string.default_user_name));//昵称
        ivAvatar.setImageResource(R.drawable.default_headimg);
        userMsgNum1.setVisibility(View.GONE);
        ivSex.setVisibility(View.INVISIBLE);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @Override
    public void showUserDetail(UserDetailBean userDetailBean) {
        // Posting rather than updating views directly lets loginSuc fill the header and
        // Constants.User, along with any other LoginSuccessEvent subscriber.
        EventBus.getDefault().post(new LoginSuccessEvent(userDetailBean));
        if (userDetailBean.getData().getSex() == 0) {//性别未设置
            startActivity(SexChooseActivity.class);
        }
        // The push alias is built from Constants.User.userId, so id 42 gives userid_japan_42. The
        // result callback is empty, so a failed alias is ignored.
        PushAgent.getInstance(getContext()).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", (isSuccess, message) -> {

        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessageCount(UserMessageCountBean userMessageCountBean) {
        // Only the all total is used. It drives the badge view and is saved under redPoint, so a
        // total of 3 shows 3 now and again at the next initView.
        int all = userMessageCountBean.getData().getAll();

        showRedPointCount(all);
        SharedPreferenceUtil.put(getActivity(), "redPoint", all);
    }
}
