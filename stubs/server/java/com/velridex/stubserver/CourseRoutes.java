/*
 * Part of the stand-in for the app's HTTP API server: courses, live courses, banners, the recommend feed, scenes and the knowledge circle.
 * Courses, banners, scenes and the circle's posts come from data/course.json; a live course's start
 * time is counted from the server's start, sign-ups are kept per user, comments are kept per post
 * (newest first). The feed is made of the users' works in the dub store (server.dub).
 */
package com.velridex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class CourseRoutes {
    private final StubServer server;
    private final long startedAt = System.currentTimeMillis();
    /** user id -> the live courses the user signed up for */
    private final Map<Integer, Set<Integer>> applied = new ConcurrentHashMap<>();
    /** post id -> its comments, newest first */
    private final Map<Integer, List<Map<String, Object>>> comments = new LinkedHashMap<>();
    private JsonObject seed;

    CourseRoutes(StubServer server) {
        this.server = server;
        server.get("api/course/midBanner", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("midBanners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("type").getAsInt() != req.intParam("type", 1)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.get("id").getAsInt());
                m.put("imgUrl", server.media(b.get("img").getAsString()));
                m.put("participation", b.get("participation").getAsInt());
                m.put("jumpUrl", server.baseUrl + b.get("jump").getAsString());
                list.add(m);
            }
            return ok(list);
        });
        server.get("api/course/liveVideos", req -> {
            Set<Integer> mine = req.user == null ? new HashSet<>() : applied(req.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("liveCourses")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.get("id").getAsInt());
                m.put("coverUrl", server.media(c.get("cover").getAsString()));
                m.put("startTime", startedAt + c.get("startInMinutes").getAsLong() * 60000);
                m.put("isApply", mine.contains(c.get("id").getAsInt()));
                list.add(m);
            }
            return ok(list);
        });
        server.get("api/course/apply", req -> {
            if (req.user == null) return fail("请先登录");
            int id = req.intParam("id", 0);
            for (JsonElement e : seed().getAsJsonArray("liveCourses")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    applied(req.user).add(id);
                    return ok(null);
                }
            }
            return fail("没有这门直播课");
        });
        server.get("api/course/listPage", req -> courses(req.intParam("page", 1), req.intParam("limit", 10)));
        server.get("api/videoUserWork/home2", req -> {
            List<Map<String, Object>> small = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("homeSmall")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("imageUrl", server.media(e.getAsJsonObject().get("img").getAsString()));
                m.put("gotoUrl", server.baseUrl + e.getAsJsonObject().get("goto").getAsString());
                small.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("videoPlayTypes", server.dub.feed(req.intParam("type", 1), req.user));
            data.put("homeSmall", small);
            return ok(data);
        });
        server.get("api/videoUserWork/home2Next", req -> ok(server.dub.nextBatch(req.intParam("playId", 0), req.user)));
        server.get("api/scene/bannerConfig", req -> ok(scene(seed().get("sceneBanner").getAsInt())));
        server.get("api/scene/list", req -> {
            // the scenes of the book the home banner points into
            Object book = scene(seed().get("sceneBanner").getAsInt()).get("bookName");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < seed().getAsJsonArray("scenes").size(); i++) {
                if (scene(i).get("bookName").equals(book)) list.add(scene(i));
            }
            return ok(list);
        });
        server.get("api/knowledge/list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : seed().getAsJsonArray("knowledge")) {
                JsonObject p = e.getAsJsonObject();
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.get("id").getAsInt());
                m.put("content", p.get("content").getAsString());
                List<String> images = new ArrayList<>();
                for (JsonElement image : p.getAsJsonArray("images")) images.add(server.media(image.getAsString()));
                m.put("images", images);
                m.put("user", user(p.getAsJsonObject("user")));
                list.add(m);
            }
            return ok(page(list, req.intParam("page", 1), req.intParam("size", 10)));
        });
        server.get("api/knowledge/commentList", req -> {
            List<Map<String, Object>> list = comments(req.intParam("projectId", 0));
            if (list == null) return fail("没有这条知识");
            synchronized (list) {
                return ok(page(list, req.intParam("page", 1), req.intParam("size", 10)));
            }
        });
        server.post("api/knowledge/comment", req -> {
            if (req.user == null) return fail("请先登录");
            JsonObject body = req.json().getAsJsonObject();
            String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString().trim() : "";
            if (content.isEmpty()) return fail("评论内容不能为空");
            List<Map<String, Object>> list = comments(body.get("id").getAsInt());
            if (list == null) return fail("没有这条知识");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("content", content);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("nickName", req.user.nickName);
            user.put("icon", req.user.icon);
            comment.put("user", user);
            synchronized (list) {
                list.add(0, comment);
            }
            return ok(null);
        });
    }

    private synchronized JsonObject seed() {
        if (seed == null) {
            seed = server.seed("course.json");
            for (JsonElement e : seed.getAsJsonArray("knowledge")) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("comments")) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("content", c.getAsJsonObject().get("content").getAsString());
                    m.put("user", user(c.getAsJsonObject().getAsJsonObject("user")));
                    list.add(m);
                }
                comments.put(e.getAsJsonObject().get("id").getAsInt(), list);
            }
        }
        return seed;
    }

    private synchronized List<Map<String, Object>> comments(int postId) {
        seed();
        return comments.get(postId);
    }

    private Set<Integer> applied(Users.User user) {
        return applied.computeIfAbsent(user.uid, k -> ConcurrentHashMap.newKeySet());
    }

    private Object courses(int page, int limit) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : new String[]{"title", "coverTitle", "author"}) m.put(key, c.get(key).getAsString());
            m.put("id", c.get("id").getAsInt());
            m.put("peopleCount", c.get("peopleCount").getAsInt());
            m.put("coverUrl", server.media("course_cover.png"));
            m.put("videoUrl", server.media("course.mp4"));
            list.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(list, page, limit));
        return ok(data);
    }

    private Map<String, Object> scene(int index) {
        JsonObject s = seed().getAsJsonArray("scenes").get(index).getAsJsonObject();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bookName", s.get("bookName").getAsString());
        m.put("sectionName", s.get("sectionName").getAsString());
        m.put("imgUrl", server.media(s.get("img").getAsString()));
        return m;
    }

    private Map<String, Object> user(JsonObject u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickName", u.get("nickName").getAsString());
        m.put("icon", server.media(u.get("icon").getAsString()));
        return m;
    }

    /** The page'th (1-based) run of size items. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }
}
