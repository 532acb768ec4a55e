/*
 * Runs the two-step OneLoginHelper login: oneLoginInit pre-fetches the number, then a token
 * request can follow. requestToken starts the token request at once if the pre-fetch has
 * succeeded; otherwise it sets a pending flag, which the pre-fetch success handler picks up. A
 * JSON status of 200 means success, and optInt gives 0 when the status is missing, so a missing
 * status counts as failure. All results go to the listener.
 */
package com.velridex.client.utils;

import android.app.Activity;

import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONObject;

/**
 * 运营商一键登录：先预取号，预取号成功后再取 token
 */
public class OneLoginUtils {
    public Activity activity;
    public OneLoginListener listener;
    /**
     * requestToken 在预取号完成前调用时先记下，预取号成功后再发起
     */
    private boolean preTokenFinished = false;
    /**
     * Pending-request flag: set by requestToken before the pre-fetch ends, cleared when the token
     * request starts or the pre-fetch fails.
     */
    private boolean tokenRequested = false;

    public OneLoginUtils(Activity activity, OneLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void oneLoginInit() {
        // Cleared on each init so that requestToken waits for this new pre-fetch rather than an
        // older result.
        preTokenFinished = false;
        OneLoginHelper.with().init(activity.getApplicationContext()).preGetToken(new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject.optInt("status") == 200) {
                    preTokenFinished = true;
                    listener.onPreGetTokenFinish();
                    // Sends a token request that was asked for while the pre-fetch was still
                    // running.
                    if (tokenRequested) {
                        startRequestToken();
                    }
                } else {
                    // A failed pre-fetch drops the pending request, so a later successful init
                    // does not send a stale one.
                    tokenRequested = false;
                    listener.onPreGetTokenFaild();
                }
            }
        });
    }

    public void requestToken() {
        if (preTokenFinished) {
            startRequestToken();
        } else {
            tokenRequested = true;
        }
    }

    public void closeAuthActivity() {
        OneLoginHelper.with().dismissAuthActivity();
    }

    private void startRequestToken() {
        // Cleared first so that one request is not sent twice.
        tokenRequested = false;
        OneLoginHelper.with().requestToken(new AbstractOneLoginListener() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject.optInt("status") == 200) {
                    // 依次为服务端登录接口的 processId、token、authCode
                    listener.onRequestTokenSuccess(jsonObject.optString("process_id"),
                            jsonObject.optString("token"), jsonObject.optString("authcode"));
                } else {
                    listener.onRequestTokenFilad();
                }
            }
        });
    }

    public interface OneLoginListener {
        void onPreGetTokenFinish();

        void onPreGetTokenFaild();

        void onRequestTokenSuccess(String opToken, String operatorType, String token);

        void onRequestTokenFilad();

        void onCustomButtonClick();

        void onAuthBackPressed();
    }
}
