/*
 * Receives WeChat SDK callbacks: it hands each incoming intent to the shared API object, which
 * calls onReq or onResp, and it finishes in every case. An authorisation response is posted on the
 * EventBus as a WxLoginEvent carrying its code and success flag, failed ones included. A
 * message-send response is posted as a ShareSuccEvent only when it succeeded.
 */
package com.velridex.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.ShareSuccEvent;
import com.velridex.client.event.WxLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权结果发 WxLoginEvent，分享成功发 ShareSuccEvent，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When handleIntent returns false no callback will follow, so the activity closes itself
        // here; otherwise nothing would finish it.
        if (!MyApplication.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered when this instance is
        // reused.
        setIntent(intent);
        if (!MyApplication.wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            EventBus.getDefault().post(new WxLoginEvent(((SendAuth.Resp) resp).code, success));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && success) {
            // 1 微信
            EventBus.getDefault().post(new ShareSuccEvent(1));
        }
        finish();
    }
}
