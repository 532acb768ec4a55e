/*
 * Application entry point. It restores the saved login token, builds the HTTP client, registers
 * the WeChat API and a push handler, and keeps a list of live activities. The token is a static
 * field that isLoggedIn, checkLoginAndRedirect and the header interceptor read on every request,
 * so assigning it changes the login state app-wide. Lifecycle callbacks fill and empty the
 * activity list, which lets exitApp finish every open page.
 */
package com.velridex.client.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.velridex.client.event.AddRedPointEvent;
import com.velridex.client.net.ApiClient;
import com.velridex.client.net.HttpUrl;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * An empty string means logged out; isLoggedIn treats null the same way.
     */
    public static String token = "";
    public static Integer serverIndex = 2;
    public static boolean isAltChannel = false;
    public static IWXAPI wxApi;
    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(token);
    }

    /**
     * 已登录返回 true；未登录时打开一键登录页并返回 false
     */
    public static boolean checkLoginAndRedirect(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(context, OneLoginActivity.class);
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read before initApiClients, so the first requests already carry the saved token; the
        // default empty string means there is no saved login.
        token = (String) SharedPreferenceUtil.get(this, "token", "");
        initApiClients();
        wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        wxApi.registerApp(Constants.WX_APP_ID);
        // 收到推送时刷新消息红点
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                // super runs the library's normal notification handling before the red-point event
                // is posted.
                super.dealWithNotificationMessage(context, msg);
                EventBus.getDefault().post(new AddRedPointEvent());
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on create and removed on destroy, so the list holds exactly
                // the activities not yet destroyed.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 以当前 token 重建各接口的 Retrofit 实例
     */
    public void initApiClients() {
        // Clearing first ensures no entry built around an older OkHttpClient is kept.
        ApiClient.retrofitMap.clear();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", token == null ? "" : token)
                        .build()))
                .build();
        ApiClient.register(HttpUrl.BaseURL.baseUrl, client);
    }

    public void exitApp() {
        // Iterates over a copy, so removals made in onActivityDestroyed cannot change the list in
        // the middle of the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
