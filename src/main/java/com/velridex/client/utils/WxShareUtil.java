/*
 * Shares a web link to WeChat: it checks that the WeChat API object from MyApplication exists and
 * WeChat is installed, otherwise shows a toast. It then builds a webpage message with title, text
 * and a resized thumbnail, and sends it to the chosen scene.
 */
package com.velridex.client.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;

/**
 * 微信网页分享
 */
public class WxShareUtil {

    /**
     * scene 取 SendMessageToWX.Req.WXSceneSession（0，好友）或 WXSceneTimeline（1，朋友圈）
     */
    public static void shareUrl(Activity activity, String title, String desc, String url, int scene) {
        shareUrl(activity, title, desc, url, scene, R.mipmap.ic_launcher);
    }

    public static void shareUrl(Activity activity, String title, String desc, String url, int scene, @DrawableRes int thumbRes) {
        // A missing wxApi is treated the same as WeChat not being installed.
        if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        // decodeResource returns null for resources it cannot decode as bitmaps, such as vector
        // drawables; the share then goes out without a thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), thumbRes);
        if (bmp != null) {
            // Scaled to a fixed 120×120, whatever the source aspect ratio.
            msg.setThumbImage(Bitmap.createScaledBitmap(bmp, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string, which comes back with the
        // WeChat response.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MyApplication.wxApi.sendReq(req);
    }
}
