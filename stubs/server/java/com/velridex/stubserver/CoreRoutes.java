/*
 * Part of the stand-in for the app's HTTP API server: start-up, home window and user paths.
 */
package com.velridex.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class CoreRoutes {
    /** The version this app build is; a newer one published through admin/appVersion is offered. */
    private static final int CURRENT_VERSION = 1;
    private final StubServer server;
    private Map<String, Object> latestVersion;

    CoreRoutes(StubServer server) {
        this.server = server;
        server.get("api/appIndex/appCfg", req -> ok(server.seed("core.json").get("appConfig")));
        server.get("api/auth/getUser", req -> req.user == null ? fail("请先登录") : ok(req.user));
        server.get("api/appVersion/check", this::checkVersion);
        server.post("admin/appVersion", this::publishVersion);
        server.get("api/auth/loginWxClient", req -> {
            Users.User user = server.users.loginExternal("wx:" + req.param("code"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", server.users.newToken(user));
            return ok(data);
        });
        server.get("api/appPush/getWindow", req -> {
            return ok(server.seed("core.json").get("windows"));
        });
    }

    private Object checkVersion(StubServer.Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> version = latestVersion;
        if (version == null) {
            version = new LinkedHashMap<>();
            version.put("versionCode", CURRENT_VERSION);
            version.put("url", server.media("velridex.apk"));
            version.put("decription", "");
            version.put("forcibly", 0);
        }
        data.put("needUpate", ((Number) version.get("versionCode")).intValue() > CURRENT_VERSION ? 1 : 0);
        data.put("appVersion", version);
        return ok(data);
    }

    /** Publishes a release: {"versionCode":2,"decription":"…","forcibly":1 (suggested) | 2 (forced)}. */
    private Object publishVersion(StubServer.Req req) {
        JsonObject body = req.json().getAsJsonObject();
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("versionCode", body.get("versionCode").getAsInt());
        version.put("url", server.media("velridex.apk"));
        version.put("decription", body.get("decription").getAsString());
        version.put("forcibly", body.get("forcibly").getAsInt());
        latestVersion = version;
        return ok(version);
    }
}
