/* Stand-in for the carrier one-key sign-in SDK (not served here): it reports the service
   unavailable, unless a test hands it a token with setToken. */
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the carrier one-key sign-in SDK, which is not available here. Without a token set
 * by {@link #setToken} every request reports failure (status 500), as the SDK does on a device
 * where the carrier sign-in is not available. Results are delivered on the main thread, later,
 * like the SDK's.
 */
public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String processId;
    private String token;
    private String authCode;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper init(Context context) {
        return this;
    }

    /**
     * For tests: the values a successful sign-in returns; null token makes it unavailable again.
     */
    public void setToken(String processId, String token, String authCode) {
        this.processId = processId;
        this.token = token;
        this.authCode = authCode;
    }

    public void preGetToken(AbstractOneLoginListener listener) {
        deliver(listener, token == null ? failure() : result(200));
    }

    public void requestToken(AbstractOneLoginListener listener) {
        if (token == null) {
            deliver(listener, failure());
            return;
        }
        JSONObject json = result(200);
        try {
            json.put("process_id", processId);
            json.put("token", token);
            json.put("authcode", authCode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        deliver(listener, json);
    }

    public void dismissAuthActivity() {
    }

    private void deliver(AbstractOneLoginListener listener, JSONObject json) {
        handler.post(() -> listener.onResult(json));
    }

    private JSONObject failure() {
        JSONObject json = result(500);
        try {
            json.put("msg", "one-key sign-in not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    private JSONObject result(int status) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
