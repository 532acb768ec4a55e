/*
 * Shows one live course card, with cover, start time, countdown and sign-up button, filled from a
 * serialized data bean passed as a fragment argument. Clicks come in through the generated binding
 * and branch on view id. The cover opens a share page unless the countdown reads the ended marker.
 * The sign-up button asks the presenter to apply, then opens a popup with the assistant's WeChat
 * account. The third button opens a share-link popup. chooseComit receives ChooseComitEvent over
 * EventBus and copies the account and launches WeChat, while the presenter answers through
 * onSignUpSuccess or showMessage.
 */
package com.velridex.client.ui.course.topbanner;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.fragment.BaseFragment;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.ChooseComitEvent;
import com.velridex.client.module.AppConfig;
import com.velridex.client.module.course.LiveVideoData;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.AppConfigUtils;
import com.velridex.client.utils.CountDownTimerUtils;
import com.velridex.client.utils.HuaWeiBottomUtils;
import com.velridex.client.utils.IsInstallWeChatOrAliPay;
import com.velridex.client.utils.ShowPopWinowUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopBannerFragment extends BaseFragment<TopBannerPresenter> implements TopBannerConstract.View {
    public ImageView ivTopbanner;
    public TextView tvLiveTime;
    public TextView tvStopSignCl;
    public TextView tvStopTime;
    public ImageView ivPostSign;
    public ImageView ivSignMore;
    public Unbinder unbinder;
    /**
     * Read from the arguments in onViewCreated; onSignUpSuccess flips its apply flag so later
     * sign-up clicks skip the request.
     */
    public LiveVideoData.DataBean data;
    /**
     * Null until showCopyWeChatPopup first runs, then the configured account or an empty string;
     * chooseComit ignores events while it is null.
     */
    public String wechatAccount;

    /**
     * The bean travels in the arguments Bundle under the same key that onViewCreated reads back,
     * so it must survive serialization.
     */
    public static TopBannerFragment newInstance(LiveVideoData.DataBean datas) {
        Bundle args = new Bundle();
        args.putSerializable("topBannerData", datas);
        TopBannerFragment fragment = new TopBannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topbanner;
    }

    @Override
    public void initView() {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public TopBannerPresenter createPresenter() {
        return new TopBannerPresenter(this);
    }

    /**
     * Binds only after super has produced the view; the unbinder kept here is released in onDestroyView.
     */
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated so a destroyed fragment no longer receives
        // ChooseComitEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view) {
        // Registering here means chooseComit can receive events as soon as the card is shown.
        EventBus.getDefault().register(this);

        // Relies on the fragment being created through newInstance, otherwise there are no
        // arguments to read.
        data = (LiveVideoData.DataBean) getArguments().getSerializable("topBannerData");
        Glide.with(TopBannerFragment.this)
                .load(data.getCoverUrl())
                .into(ivTopbanner);
            // 直播时间
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        // new Date treats the start time as epoch milliseconds; the pattern gives month, day and
        // 24-hour time, for example 03月05日 19:30.
        String liveTime = sdf.format(new Date(data.getStartTime()));
        tvLiveTime.setText("直播时间：" + liveTime);
            //结束时间倒计时
        CountDownTimerUtils.getTimer(CountDownTimerUtils.setYoursData(data.getStartTime()), tvStopTime, "已结束", true);

         // 切换状态
        if (data.isIsApply()) {
            // Already applied cards show the success image at once; otherwise the layout's default
            // image stays.
            ivPostSign.setImageResource(R.drawable.sign_success);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread because the handler shows toasts and starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseComit(ChooseComitEvent chooseComitEvent) {
        // Every live card gets the event; a card whose sign-up popup never opened has no account.
        if (wechatAccount == null) return;
        MobclickAgent.onEvent(getContext(), "course_ls_share_wx");
        // Without WeChat installed the user only gets a toast, whatever the event type.
        if (IsInstallWeChatOrAliPay.isWeixinAvilible(getContext())) {
            // Type 2 is the same value the popup's copy button passes to the choose dialog; other
            // types do nothing here.
            if (chooseComitEvent.getType() == 2) {
                showToast("已成功复制助教老师的微信账号");
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(wechatAccount);
                // The component of WeChat's launch intent is copied into a fresh MAIN/LAUNCHER
                // intent with NEW_TASK, so WeChat opens at its main screen.
                Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
                launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = intent.getComponent();
                launcherIntent.setComponent(cn);
                startActivity(launcherIntent);
            }
        } else {
            showToast("您还未安装微信");
        }
    }

    @Override
    public void onSignUpSuccess() {
        // Updating the bean stops a later sign-up click from sending the request again.
        data.setIsApply(true);
        ivPostSign.setImageResource(R.drawable.sign_success);
        showToast("报名成功");
    }

    /**
     * Called by the binding's debounced listeners for the cover, sign-up and share views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topbanner:
                MobclickAgent.onEvent(getContext(), "course_ls_banner");
                // The countdown text doubles as state: once it reads the ended marker the share
                // page is refused with a toast.
                if (!"已结束".equals(tvStopTime.getText().toString())) {
                    String url = "https://www.course.example/static/share/courseShare.html?id=" + data.getId();
                    WebViewActivity.start(getContext(),
                            url, "", false, false, null, null);
                } else {
                  showToast("该课程预约已结束");
                }
                break;
            case R.id.iv_post_sign:
                MobclickAgent.onEvent(getContext(), "course_ls_freeapply");
                // Logged-out users and users who have already applied skip the request.
                if (MyApplication.isLoggedIn()) {
                    if (!data.isIsApply()) {
                        presenter.signUp(data.getId());
                    }
                }
                // The popup opens at once for every user, without waiting for the sign-up result.
                showCopyWeChatPopup();
                break;
            case R.id.iv_sign_more:
                if (MyApplication.isAltChannel) {
                    ShowPopWinowUtil.showShareLink(this,
                            "https://www.course.example/static/share/courseShare.html?id=" + data.getId(),
                            "我正在参加示例学堂老师的免费直播课，你肯定需要！",
                            "三分钟开口说日语，快来参与趣味日语小讲堂吧~", R.mipmap.h5img);
                } else {
                    ShowPopWinowUtil.showShareLink(this,
                            "https://www.course.example/static/share/courseShare.html?id=" + data.getId(),
                            "我正在参加示例学堂老师的免费直播课，你肯定需要！",
                            "三分钟开口说日语，快来参与趣味日语小讲堂吧~", R.mipmap.h5img);
                }
                break;
        }
    }

    /**
     * 报名弹出框
     */
    public final void showCopyWeChatPopup() {
        /**
         * 获取窗口对象及参数对象
         */
        AppConfig.DataBean.AllWindowData allWindowData = AppConfigUtils.getAllWindowByType("winType5");
        // A missing winType5 config leaves an empty account, which the popup shows as blank and
        // which still passes chooseComit's null check.
        if (allWindowData == null) {
            wechatAccount = "";
        } else {
            wechatAccount = allWindowData.getWinWeixin();
        }

        /**
         * 实例化pop
         */
        PopupWindow popWindow = new PopupWindow(getActivity());

        //设置窗口
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setFocusable(true);

        View contentView = LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_popupwindow_copy_wx, null);

        // The back area closes the popup without copying anything.
        contentView.findViewById(R.id.rl_back).setOnClickListener(view -> {
            popWindow.dismiss();
        });
        contentView.findViewById(R.id.tv_copy).setOnClickListener(view -> {
            // The final argument 2 matches the type chooseComit checks before it copies and
            // launches.
            ShowPopWinowUtil.ShowChooseDialog(this, ivTopbanner, "已为您复制微信,是否前往微信进行添加", "取消", "前往", 2);
            popWindow.dismiss();
        });
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        // Html.fromHtml renders the font tag, so the account appears in blue inside the sentence.
        String content = "联系老师微信<font color='#3377ff'>" + wechatAccount + "</font >报名直播课";
        tv_content.setText(Html.fromHtml(content));

        ((TextView) contentView.findViewById(R.id.tv_poptitle)).setText(Html.fromHtml("请及时联系助教，回复<font color='#ff8126'>“APP直播课” </font >获取<font color='#ff8126'>直播课观看地址</font >，免费观看直播"));

        popWindow.setContentView(contentView);

        /**
         * 设置弹窗背景
         */
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 0x66000000 is black with alpha 0x66, that is 102 of 255 or about 40%, dimming the screen
        // behind the popup.
        popWindow.setBackgroundDrawable(dw);
        int height = HuaWeiBottomUtils.getNavigationBarHeight(getContext());
        // Offsetting by the navigation bar height keeps the bottom-anchored popup above that bar.
        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, height);
    }

}
