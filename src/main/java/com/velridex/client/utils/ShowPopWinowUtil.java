/*
 * Builds the app's PopupWindows from layouts and wires their buttons. Every popup is made by
 * createPopup, a full-screen Popup over a dimmed background, and shown through showWhenAttached.
 * That helper waits until the anchor is in a window and skips the popup if it was dismissed in the
 * meantime or the activity is finishing. Button actions leave in different ways: Handler messages
 * to a BaseActivity's mHandler, a ChooseComitEvent on EventBus, starting or finishing activities,
 * or share calls to WxShareUtil and qqShareUtils. Only the update and loading popups are returned,
 * and their callers must dismiss them.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.event.ChooseComitEvent;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordPracticeActivity;
import com.velridex.client.ui.init.InitActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 各处弹窗
 */
public class ShowPopWinowUtil {
    /**
     * 测验未完成时返回的确认弹窗
     */
    public static final int PRACTICE_BACK_POP = 1;
    /**
     * 学完一行后去测验的弹窗
     */
    public static final int FINISH_STUDY_GO_PRACTICE = 2;
    /**
     * 分享测验结果时用的 App 下载页
     */
    public static final String APP_SHARE_URL = "https://app.example/static/share/download.html";

    /**
     * 版本更新：“立即更新”发 GOTOPERMISSIONS，“稍后再说”（仅 skippable 时显示）发 SPLASHVERSION，
     * 都发给 activity 的 mHandler
     */
    public static PopupWindow ShowVersionUpdate(Activity activity, View anchor, String intro, boolean skippable) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_version_update, null);
        PopupWindow popupWindow = createPopup(view);
        // This overrides the focus set in createPopup, so key events such as Back are not taken by
        // the popup.
        popupWindow.setFocusable(false);
        ((TextView) view.findViewById(R.id.tv_update_intro)).setText(intro);
        // activity must be a BaseActivity, otherwise the casts in both click handlers throw
        // ClassCastException on click.
        View later = view.findViewById(R.id.tv_update_later);
        later.setVisibility(skippable ? View.VISIBLE : View.GONE);
        later.setOnClickListener(v -> {
            popupWindow.dismiss();
            ((BaseActivity<?>) activity).mHandler.sendEmptyMessage(InitActivity.SPLASHVERSION);
        });
        // "Update now" only sends the message; the popup stays on screen.
        view.findViewById(R.id.tv_update_now).setOnClickListener(v ->
                ((BaseActivity<?>) activity).mHandler.sendEmptyMessage(InitActivity.GOTOPERMISSIONS));
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
        // Returned so the caller can dismiss it once the update flow moves on.
        return popupWindow;
    }

    /**
     * 加载中弹窗，在 anchor 所在窗口显示（窗口还没准备好时等它准备好）
     */
    public static PopupWindow ShowLoadView(Activity activity, View anchor) {
        // The anchor may not be in a window yet, as during onCreate, so showing waits until it is
        // attached.
        return showLoading(activity, anchor, null);
    }

    /**
     * 加载中弹窗，直接盖在当前页面上；msg 为空时显示“加载中...”
     */
    public static PopupWindow showLoadViewImmediately(Activity activity, String msg) {
        // The decor view is the root of the activity window, so the loader covers the whole page.
        return showLoading(activity, activity.getWindow().getDecorView(), msg);
    }

    private static PopupWindow showLoading(Activity activity, View anchor, String msg) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_load_view, null);
        if (!TextUtils.isEmpty(msg)) {
            ((TextView) view.findViewById(R.id.tv_load_msg)).setText(msg);
        }
        PopupWindow popupWindow = createPopup(view);
        // Not focusable, so Back is not taken by the loading popup.
        popupWindow.setFocusable(false);
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
        return popupWindow;
    }

    public static void showShareLink(Activity activity, String url, String title, String desc) {
        // The launcher icon is the default share thumbnail.
        showShareLink(activity, url, title, desc, R.mipmap.ic_launcher);
    }

    public static void showShareLink(Fragment fragment, String url, String title, String desc, @DrawableRes int iconRes) {
        // A fragment without an activity shows nothing.
        if (fragment.getActivity() != null) {
            showShareLink(fragment.getActivity(), url, title, desc, iconRes);
        }
    }

    /**
     * 底部分享面板：微信好友、朋友圈、QQ；iconRes 作微信分享的缩略图
     */
    public static void showShareLink(Activity activity, String url, String title, String desc, @DrawableRes int iconRes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share_link, null);
        PopupWindow popupWindow = createPopup(view);
        // Tapping the dimmed background closes the panel.
        view.findViewById(R.id.rl_share_bg).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_share_wx).setOnClickListener(v -> {
            popupWindow.dismiss();
            // WXSceneSession sends to a chat, WXSceneTimeline to Moments; both share the same
            // title, text, link and thumbnail.
            WxShareUtil.shareUrl(activity, title, desc, url, SendMessageToWX.Req.WXSceneSession, iconRes);
        });
        view.findViewById(R.id.tv_share_moments).setOnClickListener(v -> {
            popupWindow.dismiss();
            WxShareUtil.shareUrl(activity, title, desc, url, SendMessageToWX.Req.WXSceneTimeline, iconRes);
        });
        view.findViewById(R.id.tv_share_qq).setOnClickListener(v -> {
            popupWindow.dismiss();
            // The title, link, summary and app label go to qqShareUtils.ShareToQQ under these
            // keys.
            Bundle params = new Bundle();
            params.putString("title", title);
            params.putString("targetUrl", url);
            params.putString("summary", desc);
            params.putString("appName", appName(activity));
            qqShareUtils.ShareToQQ(activity, params);
        });
        // The share panel always anchors to the decor view at the bottom, so no anchor is needed.
        showWhenAttached(activity, popupWindow, activity.getWindow().getDecorView(), Gravity.BOTTOM);
    }

    /**
     * 测验结果：题数、答对数、用时（分钟），可分享，“完成”关闭页面
     */
    public static void SharePracticeFinish(Activity activity, View anchor, int total, int correct, int minutes) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_practice_finish, null);
        PopupWindow popupWindow = createPopup(view);
        ((TextView) view.findViewById(R.id.tv_practice_total)).setText("共" + total + "题");
        ((TextView) view.findViewById(R.id.tv_practice_correct)).setText("答对" + correct + "题");
        ((TextView) view.findViewById(R.id.tv_practice_time)).setText("用时" + minutes + "分钟");
        view.findViewById(R.id.tv_practice_share).setOnClickListener(v -> {
            // The result popup closes before the share panel opens, so the two never stack.
            popupWindow.dismiss();
            // With 8 of 10 correct, the share title reads "我在五十音测验中答对了8/10题".
            showShareLink(activity, APP_SHARE_URL, "我在五十音测验中答对了" + correct + "/" + total + "题",
                    "一起来学日语五十音吧~");
        });
        view.findViewById(R.id.tv_practice_done).setOnClickListener(v -> {
            popupWindow.dismiss();
            // "Done" closes both the popup and the page.
            activity.finish();
        });
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
    }

    /**
     * 两种返回弹窗：PRACTICE_BACK_POP 确认退出测验（左键退出、右键继续）；
     * FINISH_STUDY_GO_PRACTICE 学完一行（左键离开、右键去做这一行 lineId 的测验）。
     * 文字为空、图片为 -1 时用默认 / 不显示
     */
    public static void ShowPracticeBack(Activity activity, View anchor, int popType, String title, String desc,
                                        int imageRes, String leftBtn, String rightBtn, int lineId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_practice_back, null);
        PopupWindow popupWindow = createPopup(view);
        TextView tvTitle = view.findViewById(R.id.tv_back_title);
        TextView tvDesc = view.findViewById(R.id.tv_back_desc);
        ImageView ivImage = view.findViewById(R.id.iv_back_image);
        TextView tvLeft = view.findViewById(R.id.tv_back_left);
        TextView tvRight = view.findViewById(R.id.tv_back_right);
        // An empty or null text falls back to the quit-test wording, whatever popType is.
        tvTitle.setText(TextUtils.isEmpty(title) ? "确定要退出测验吗？" : title);
        tvDesc.setText(TextUtils.isEmpty(desc) ? "测验还没完成，退出后本次答题不会保存" : desc);
        tvLeft.setText(TextUtils.isEmpty(leftBtn) ? "退出" : leftBtn);
        tvRight.setText(TextUtils.isEmpty(rightBtn) ? "继续测验" : rightBtn);
        // -1 means no image, so the ImageView is hidden.
        if (imageRes != -1) {
            ivImage.setImageResource(imageRes);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        // The left button always finishes the page, for both popup types.
        tvLeft.setOnClickListener(v -> {
            popupWindow.dismiss();
            activity.finish();
        });
        tvRight.setOnClickListener(v -> {
            popupWindow.dismiss();
            // For PRACTICE_BACK_POP or any other type, the right button only closes the popup and
            // the user stays on the page.
            if (popType == FINISH_STUDY_GO_PRACTICE) {
                Intent intent = new Intent(activity, FiftyWordPracticeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("lineId", lineId);
                // 这一行的名字，测验里“回去巩固”回到本行学习时要用
                bundle.putString("title", activity.getIntent().getStringExtra("title"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
                // The study page finishes after the test page starts, so Back from the test does
                // not return to it.
                activity.finish();
            }
        });
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
    }

    /**
     * 选择弹窗：点确定发 ChooseComitEvent(type)
     */
    public static void ShowChooseDialog(Fragment fragment, View anchor, String msg, String cancel, String ok, int type) {
        Activity activity = fragment.getActivity();
        // A fragment without an activity shows nothing.
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_choose_dialog, null);
        PopupWindow popupWindow = createPopup(view);
        ((TextView) view.findViewById(R.id.tv_choose_msg)).setText(msg);
        TextView tvCancel = view.findViewById(R.id.tv_choose_cancel);
        TextView tvOk = view.findViewById(R.id.tv_choose_ok);
        tvCancel.setText(cancel);
        tvOk.setText(ok);
        // Cancel posts no event; only OK does.
        tvCancel.setOnClickListener(v -> popupWindow.dismiss());
        tvOk.setOnClickListener(v -> {
            popupWindow.dismiss();
            // The type lets subscribers tell which dialog was confirmed.
            EventBus.getDefault().post(new ChooseComitEvent(type));
        });
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
    }

    /**
     * 提示打开通知，“去开启”进入本应用的通知设置
     */
    public static void showNotification(Fragment fragment, View anchor) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_notification, null);
        PopupWindow popupWindow = createPopup(view);
        view.findViewById(R.id.tv_notification_later).setOnClickListener(v -> popupWindow.dismiss());
        view.findViewById(R.id.tv_notification_open).setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent;
            // From API 26 the app's notification settings page can be opened directly; older
            // versions open the app details page through a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            } else {
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
            }
            activity.startActivity(intent);
        });
        showWhenAttached(activity, popupWindow, anchor, Gravity.CENTER);
    }

    /**
     * 全屏半透明背景的弹窗
     */
    private static PopupWindow createPopup(View contentView) {
        // Every popup is a Popup, so showWhenAttached can cast it and read its dismissed flag;
        // MATCH_PARENT in both directions makes the dim cover the whole screen.
        PopupWindow popupWindow = new Popup(contentView);
        // Focusable by default; the update and loading popups turn this off.
        popupWindow.setFocusable(true);
        // ARGB black at alpha 0x66, about 40% opacity, used as the full-screen dim.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        return popupWindow;
    }

    /**
     * anchor 已在窗口中时立即显示，否则等它进入窗口再显示（其间已 dismiss 的不再显示）
     */
    private static void showWhenAttached(Activity activity, PopupWindow popupWindow, View anchor, int gravity) {
        Runnable show = () -> {
            // Skips popups dismissed before the deferred show, pages that are closing, and popups
            // already showing.
            if (!((Popup) popupWindow).dismissed && !activity.isFinishing() && !popupWindow.isShowing()) {
                popupWindow.showAtLocation(anchor, gravity, 0, 0);
            }
        };
        // A non-null window token means the anchor is attached, so showAtLocation can run now.
        if (anchor.getWindowToken() != null) {
            show.run();
        } else {
            // View.post on a detached view queues the runnable until the view is attached.
            anchor.post(show);
        }
    }

    private static String appName(Activity activity) {
        // The label comes from the application info, the name shown on the launcher.
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * 记下是否已 dismiss，还没显示就被 dismiss 的弹窗不再显示
     */
    private static class Popup extends PopupWindow {
        /**
         * Once set it is never cleared, so a dismissed popup can never be shown again through
         * showWhenAttached.
         */
        boolean dismissed = false;

        Popup(View contentView) {
            super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        @Override
        public void dismiss() {
            // Set before super.dismiss, so a pending deferred show also sees it when dismiss runs
            // on a popup not yet shown.
            dismissed = true;
            super.dismiss();
        }
    }
}
