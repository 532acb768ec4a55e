/*
 * Runs shares one after another. startNextShare() begins at the first entry of shareOrder, and
 * each success event of type 1 or 2 passed to onEvent starts the next entry until the order runs
 * out. init must supply the activity and the URL, title and description that every step uses.
 * sharePosition is the only progress state, and only the public startNextShare resets it.
 */
package com.velridex.client.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.event.ShareSuccEvent;

import java.util.List;

public class SuccessiveShareHelper {
    public String shareUrl;
    public String shareTitle;
    public String shareDesc;
    public static final int SHARED_WX = 1;
    public static final int SHARED_QQ = 2;
    public static final int SHARED_FIR = 3;

    public BaseActivity mActivity;

    /**
     * Index in shareOrder of the share last started; reSet puts it to -1 so the first increment
     * lands on 0.
     */
    public int sharePosition = 0;
    //分享的顺序
    public Integer[] shareOrder = {SHARED_WX,SHARED_QQ,SHARED_FIR};

    public void init(BaseActivity activity,
                     String shareUrl, String shareTitle, String shareDesc) {
        mActivity = activity;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
    }

    /**
     * The list is copied into an array here, so later changes to it are not seen.
     */
    public void setShareOrder(List<Integer> shareOrder) {
        this.shareOrder = shareOrder.toArray(new Integer[0]);
    }

    public void onEvent(ShareSuccEvent event) {
        int type = event.getShareType();
        // Only values 1 and 2 from event.getShareType() move the chain to the next entry.
        if (type == 1 || type == 2) {
            startNextShare(false);
        }
    }

    public void startNextShare() {
        startNextShare(true);
    }

    /**
     * With the default order {1, 2, 3}, startNextShare() shares to the timeline scene, the next
     * success event shares to QQ, the one after that to the session scene, and a further event
     * moves the index to 3 and returns without sharing.
     */
    private void startNextShare(boolean isInit) {
        if (isInit) {
            reSet();
        }
        sharePosition++;
        // Events after the end keep raising the index but always return here; an entry matching no
        // case shares nothing at that step.
        if (sharePosition > shareOrder.length - 1) {
            return;
        }
        int type = shareOrder[sharePosition];
        switch (type) {
            case SHARED_WX:
                // SHARED_WX and SHARED_FIR make the same call and differ only in the scene.
                WxShareUtil.shareUrl(mActivity, shareTitle,
                        shareDesc, shareUrl, SendMessageToWX.Req.WXSceneTimeline);
                break;
            case SHARED_QQ:
                shareToQQ();
                break;
            case SHARED_FIR:
                WxShareUtil.shareUrl(mActivity, shareTitle,
                        shareDesc, shareUrl, SendMessageToWX.Req.WXSceneSession);
                break;
        }
    }

    private void reSet() {
        sharePosition = -1;
    }

    private void shareToQQ() {
        try {
            PackageManager pm = mActivity.getPackageManager();
            // The app label sent with the share comes from this package's ApplicationInfo; if the
            // package is not found the error is printed and nothing is shared.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(mActivity.getPackageName(), 0);
            Bundle params = new Bundle();
            params.putString("title", shareTitle);
            params.putString("targetUrl", shareUrl);
            params.putString("summary", shareDesc);
            params.putString("appName", applicationInfo.loadLabel(pm).toString());
            qqShareUtils.ShareToQQ(mActivity, params);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
