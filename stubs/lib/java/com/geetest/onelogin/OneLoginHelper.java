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

    /**
     * The context is ignored and nothing is set up here; the SDK's init prepares the service with
     * it.
     */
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

    /**
     * No authorization page opens here; the SDK shows the carrier's page and reports only after
     * the user confirms.
     */
    public void requestToken(AbstractOneLoginListener listener) {
        deliver(listener, token == null ? failure()
                : result(200, "process_id", processId, "token", token, "authcode", authCode));
    }

    /**
     * Empty, since this stub opens no page; in the SDK it closes the authorization page.
     */
    public void dismissAuthActivity() {
    }

    private void deliver(AbstractOneLoginListener listener, JSONObject json) {
        handler.post(() -> listener.onResult(json));
    }

    private JSONObject failure() {
        return result(500, "msg", "one-key sign-in not available");
    }

    /**
     * {"status": status} and the given name, value pairs.
     */
    private JSONObject result(int status, String... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
