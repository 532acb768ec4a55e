/*
 * Part of the stand-in for the app's HTTP API server: start-up, home window, login (phone with
 * an SMS code, WeChat code, one-key token), the user's profile, messages and feedback.
 */
package com.velridex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class CoreRoutes {
    /** The version this app build is; a newer one published through admin/appVersion is offered. */
    private static final int CURRENT_VERSION = 1;
    private final StubServer server;
    private Map<String, Object> latestVersion;
    private final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();

    CoreRoutes(StubServer server) {
        this.server = server;
        server.get("api/appIndex/appCfg", req -> ok(server.seed("core.json").get("appConfig")));
        server.get("api/auth/getUser", req -> req.user == null ? fail("请先登录") : ok(req.user));
        server.get("api/appVersion/check", this::checkVersion);
        server.post("admin/appVersion", this::publishVersion);
        // The code is taken as the user's key as it stands, whereas a WeChat login normally has
        // the server trade the code with WeChat for the account's openid; since each login brings
        // a fresh one-time code, the same WeChat account gives a different key each time here.
        server.get("api/auth/loginWxClient", req -> token(server.users.loginExternal("wx:" + req.param("code"))));
        server.post("api/message/sendSms", req -> {
            String phone = string(req.json().getAsJsonObject(), "phone");
            if (phone.isEmpty()) return fail("请输入手机号");
            server.users.sendCode(phone);
            return ok(null);
        });
        server.post("api/auth/loginPhone", req -> {
            JsonObject body = req.json().getAsJsonObject();
            Users.User user = server.users.loginPhone(string(body, "phone"), string(body, "code"));
            return user == null ? fail("验证码错误") : token(user);
        });
        // the carrier's token stands for the phone number it would resolve to
        server.get("api/geetest/login", req -> req.param("token") == null || req.param("token").isEmpty()
                ? fail("一键登录失败") : token(server.users.loginExternal("onekey:" + req.param("token"))));
        server.post("api/user/updateImageAndNikeName", this::updateUser);
        server.get("api/user/icon/{uid}/{version}", req -> server.users.byId(req.intParam("uid", 0)).avatar);
        server.get("api/user/getPushCount", req -> {
            if (req.user == null) return fail("请先登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("all", server.users.unread(req.user.uid, req.intParam("type", 1)));
            return ok(data);
        });
        server.get("api/user/getPushMessage", req -> {
            if (req.user == null) return fail("请先登录");
            List<Users.Message> all = server.users.messages(req.user.uid, req.intParam("type", 1), req.intParam("parentType", 0));
            int perPage = req.intParam("perPage", 20);
            int from = (req.intParam("page", 1) - 1) * perPage;
            // a page past the end has no list: the app stops paging on it
            return ok(from >= all.size() ? null : all.subList(from, Math.min(all.size(), from + perPage)));
        });
        server.post("api/user/readMessage", req -> {
            if (req.user == null) return fail("请先登录");
            List<Integer> ids = new ArrayList<>();
            for (JsonElement id : req.json().getAsJsonArray()) ids.add(id.getAsInt());
            server.users.read(req.user.uid, ids);
            return ok(null);
        });
        server.get("api/user/updateStatus", req -> req.user != null && server.users.deleteMessage(req.user.uid, req.intParam("id", 0))
                ? ok(null) : fail("消息不存在"));
        server.post("api/feedback/add", req -> {
            if (req.user == null) return fail("请先登录");
            String content = req.param("content") == null ? "" : req.param("content").trim();
            if (content.isEmpty()) return fail("请输入反馈内容");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", req.user.uid);
            item.put("content", content);
            feedback.add(item);
            return ok(null);
        });
        server.get("admin/feedback", req -> ok(feedback));
        server.get("api/videoUserWork/userList", req -> {
            if (req.user == null) return fail("请先登录");
            List<DubRoutes.Work> works = server.dub.worksOf(req.user.uid);
            int size = req.intParam("size", 20);
            int from = (req.intParam("page", 1) - 1) * size;
            List<Object> page = new ArrayList<>();
            for (DubRoutes.Work w : works.subList(Math.min(from, works.size()), Math.min(works.size(), from + size))) {
                page.add(server.dub.workJson(w, req.user));
            }
            return ok(page);
        });
        server.get("api/videoUserWork/del/{id}", req -> req.user != null && server.dub.deleteWork(req.user.uid, req.intParam("id", 0))
                ? ok(null) : fail("作品不存在"));
        server.get("api/appPush/getWindow", req -> ok(server.seed("core.json").get("windows")));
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

    private Object token(Users.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", server.users.newToken(user));
        return ok(data);
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
    }

    /** One path for the nickname (nikeName), the sex (sex) and the avatar (a multipart "file"). */
    private Object updateUser(StubServer.Req req) {
        Users.User user = req.user;
        if (user == null) return fail("请先登录");
        if (req.param("nikeName") != null) {
            if (req.param("nikeName").trim().isEmpty()) return fail("昵称不能为空");
            user.nickName = req.param("nikeName").trim();
        }
        if (req.param("sex") != null) user.sex = req.intParam("sex", user.sex);
        byte[] file = req.parts().get("file");
        if (file != null) {
            user.avatar = file;
            user.icon = server.baseUrl + "api/user/icon/" + user.uid + "/" + System.nanoTime();
        }
        return ok(user);
    }
}
