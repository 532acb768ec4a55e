/*
 * Startup screen that requests user info, app config and the version check through InitPresenter,
 * then opens SplashActivity or MainActivity. It leaves either from onCheckVersion when no update
 * is needed, or from the delayed SPLASHTIME message, which navigates only while updating is false.
 * An update popup sets updating and so blocks that timeout; a GOTOPERMISSIONS message starts
 * downloadApk once storage permission is granted, and progress returns as DOWNLOADING messages. A
 * failed download clears updating and resends SPLASHTIME so startup continues.
 */
package com.velridex.client.ui.init;

import android.Manifest;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.common.Constants;
import com.velridex.client.common.MyApplication;
import com.velridex.client.module.AppConfig;
import com.velridex.client.module.CheckVersionData;
import com.velridex.client.module.user.UserDetailBean;
import com.velridex.client.net.DownloadListener;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.splash.SplashActivity;
import com.velridex.client.utils.AppUtils;
import com.velridex.client.utils.DownloadUtil;
import com.velridex.client.utils.GsonUtil;
import com.velridex.client.utils.PermissionHelper;
import com.velridex.client.utils.SharedPreferenceUtil;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.TimeUtil;
import com.velridex.client.utils.UserInfoUtils;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 欢迎界面
 */
public class InitActivity extends BaseActivity<InitPresenter> implements InitConstract.View {
    /**
     * Message what-codes routed by handleMessage; each value selects one case there.
     */
    private static final int SPLASHTIME = 191028;
    public static final int SPLASHVERSION = 191029;
    public static final int GOTOPERMISSIONS = 191030;
    private static final int DOWNLOADING = 191031;
    public ImageView ivWelcome;
    public ProgressBar sbDownload;
    public TextView tvSb;
    public String apkUrl;
    /**
     * True while an update popup is up or a download runs; the SPLASHTIME case checks it so the
     * timeout does not navigate away underneath the update.
     */
    public boolean updating = false;
    public PopupWindow updatePopup;

    public InitActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_init;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SPLASHTIME:
                tvSb.setVisibility(View.INVISIBLE);
                sbDownload.setVisibility(View.INVISIBLE);
                // Skips navigation while an update is pending or once the activity is finishing.
                if (!updating && !isFinishing()) {
                    jumpToNextPage();
                }
                break;
            case GOTOPERMISSIONS:
                // The download starts only after WRITE_EXTERNAL_STORAGE is granted, because the
                // APK is written under AppUtils.getApkDir(); on denial only a toast appears and
                // updating stays true.
                PermissionHelper.runOnPermissionGranted(this, () -> {
                    if (updatePopup != null && updatePopup.isShowing()) {
                        updatePopup.dismiss();
                    }
                    downloadApk();
                }, () -> toast("内存卡存储权限被拒绝，该功能无法正常使用"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case DOWNLOADING:
                // obj holds the Integer boxed from onProgress's int; for example 42 becomes
                // secondary progress 42 and text ending in 42%.
                int percent = (int) msg.obj;
                tvSb.setVisibility(View.VISIBLE);
                sbDownload.setVisibility(View.VISIBLE);
                sbDownload.setSecondaryProgress(percent);
                tvSb.setText("正在下载中.....已下载 : " + percent + "%");
                break;
            case SPLASHVERSION:
                jumpToNextPage();
                break;
            default:
                break;
        }
    }

    @Override
    public InitPresenter createPresenter() {
        return new InitPresenter(this);
    }

    @Override
    public void scheduleSplashTimeout() {
        if (mHandler != null) {
            // Fires SPLASHTIME after 3000 ms; when mHandler is null no timeout is scheduled.
            mHandler.sendEmptyMessageDelayed(SPLASHTIME, 3000);
        }
    }

    @Override
    public void loadInitData() {
        // User info is fetched only when a non-empty token is stored; the config and version
        // requests always run, and their callbacks may arrive in any order.
        if (!"".equals(SharedPreferenceUtil.get(this, "token", ""))) {
            mPresenter.loadUserInfo();
        }
        mPresenter.loadAppConfig();
        mPresenter.loadVersionCheck();
    }

    @Override
    public void onUserDetail(UserDetailBean userDetailBean) {
        // Caches the profile fields, then registers a push alias built from Constants.User.userId
        // with type WEIXIN, ignoring the result.
        UserInfoUtils.saveUserInfos(this, userDetailBean.getData().getNickName(), userDetailBean.getData().getIcon(), userDetailBean.getData().getUid(), userDetailBean.getData().getSex());
        PushAgent.getInstance(this).addAlias("userid_japan_" + Constants.User.userId, "WEIXIN", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showConfigError(String msg) {

    }

    @Override
    public void onAppConfig(AppConfig appConfig) {
        // Each part is cached in Constants.AppConfig and SharedPreferences only when present, so a
        // null or empty allWindow map keeps the JSON stored earlier.
        if (appConfig != null && appConfig.getData() != null) {
            if (appConfig.getData().getDownload() != null) {
                Constants.AppConfig.downloadIcon = appConfig.getData().getDownload().getTestOverIconUrl();
                SharedPreferenceUtil.put(this, "APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIcon);
            }
            Map<String, AppConfig.DataBean.AllWindowData> allWindowDataMap = appConfig.getData().getAllWindow();
            if (allWindowDataMap != null && allWindowDataMap.size() > 0) {
                Constants.AppConfig.allWindow = GsonUtil.toJson(allWindowDataMap);
                SharedPreferenceUtil.put(this, "APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindow);
            }
        }
    }

    @Override
    public void onCheckVersion(CheckVersionData checkVersionData) {
        if (checkVersionData != null && checkVersionData.getData() != null && checkVersionData.getData().getAppVersion() != null) {
            apkUrl = checkVersionData.getData().getAppVersion().getUrl();
            String updateIntro = "";
            if (checkVersionData.getData().getAppVersion().getDecription() != null) {
                updateIntro = checkVersionData.getData().getAppVersion().getDecription();
            }
            // needUpate of 1 means an update exists; any other value skips the popup and navigates
            // at once.
            if (checkVersionData.getData().getNeedUpate() == 1) //需要更新
            {
                if (checkVersionData.getData().getAppVersion().getForcibly() == 1)// 建议更新
                {
                    long last_time = (long) SharedPreferenceUtil.get(this, "UPDATE_LAST_TIME", 0L);
                    int last_version = (int) SharedPreferenceUtil.get(this, "UPDATE_LAST_VERSIONCODE", 0);
                    int versionCode = checkVersionData.getData().getAppVersion().getVersionCode();
                    long remindNum = (long) SharedPreferenceUtil.get(this, "UPDATE_REMIND_NUM", 0L);
                    int day = TimeUtil.getGapDay(new Date(last_time), new Date(System.currentTimeMillis()));
                    // The popup shows when the offered versionCode differs from the last reminded
                    // one, or when the day gap is non-zero and fewer than 3 reminders were shown.
                    // Example: last 5, offered 5, remindNum 2, day 1 shows it and stores 3; on the
                    // next day 3 < 3 fails, so the SPLASHTIME timeout navigates instead. Offering
                    // 6 resets the count to 1.
                    if ((last_version != versionCode || (day != 0 && (remindNum < 3))) && !isFinishing()) {
                        updating = true;
                        if (last_version == versionCode) {
                            remindNum++;
                            SharedPreferenceUtil.put(this, "UPDATE_REMIND_NUM", remindNum);
                        } else {
                            remindNum = 1;
                            SharedPreferenceUtil.put(this, "UPDATE_REMIND_NUM", remindNum);
                        }
                        SharedPreferenceUtil.put(this, "UPDATE_LAST_VERSIONCODE", versionCode);
                        // Version and time are stored on every reminder shown, so the day gap is
                        // measured from the latest reminder.
                        SharedPreferenceUtil.put(this, "UPDATE_LAST_TIME", System.currentTimeMillis());
                        updatePopup = ShowPopWinowUtil.ShowVersionUpdate(this, ivWelcome, updateIntro, true);
                    }
                } else if (checkVersionData.getData().getAppVersion().getForcibly() == 2) {// 强制更新
                    updating = true;
                    if (!isFinishing())
                        updatePopup = ShowPopWinowUtil.ShowVersionUpdate(this, ivWelcome, updateIntro, false);
                }
            } else {
                updating = false;
                if (!isFinishing())
                    jumpToNextPage();
            }
        } else {
            toast("请求失败，请稍后重试");
        }
    }

    @Override
    public void onDownloadResponse(ResponseBody body) {

    }

    @Override
    public void onDownloadError(String msg) {

    }

    @Override
    public void onCheckVersionError(String msg) {
        // Clearing updating lets the pending SPLASHTIME timeout navigate even when the version
        // check fails.
        updating = false;
    }

    private void downloadApk() {
        sbDownload.setVisibility(View.VISIBLE);
        tvSb.setVisibility(View.VISIBLE);
        // Saves to a fixed file name under AppUtils.getApkDir(), so every download targets the
        // same path.
        DownloadUtil.download(apkUrl, AppUtils.getApkDir() + "ytjapaneseClient.apk", new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

                if (mHandler != null) {
                    // Progress is posted through mHandler so the views change only inside the
                    // DOWNLOADING case of handleMessage.
                    Message message = Message.obtain(mHandler, DOWNLOADING, progress);
                    if (message != null) {
                        message.sendToTarget();
                    }
                }
            }

            @Override
            public void onSuccess(String saveUrl) {
                AppUtils.installationApk(InitActivity.this, new File(saveUrl));
                MyApplication.getInstance().exitApp();
            }

            @Override
            public void onFailure(String err) {
                // Resets updating and sends SPLASHTIME at once, which hides the download views and
                // moves startup on; runOnUiThread makes the toast run on the main thread whatever
                // thread calls onFailure.
                updating = false;
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(SPLASHTIME);
                }
                runOnUiThread(() -> toast("更新下载失败"));
            }
        });
    }


    private void jumpToNextPage() {
        // SPLASH_VERSION defaults to 0, so SplashActivity opens until a value of 1 or more is
        // stored; after that MainActivity opens directly.
        if ((int) SharedPreferenceUtil.get(this, "SPLASH_VERSION", 0) < 1) {
            jumpToActivity(SplashActivity.class);
        } else {
            jumpToActivity(MainActivity.class);
        }
    }
}
