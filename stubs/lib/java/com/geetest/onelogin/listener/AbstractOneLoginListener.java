/* Stand-in for the carrier one-key sign-in SDK (not served here): its result listener. */
package com.geetest.onelogin.listener;

import org.json.JSONObject;

/**
 * Stand-in: receives each result as JSON; status 200 is success.
 */
public abstract class AbstractOneLoginListener {
    public abstract void onResult(JSONObject jsonObject);
}
