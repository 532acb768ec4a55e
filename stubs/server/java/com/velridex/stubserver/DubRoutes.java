/*
 * Part of the stand-in for the app's HTTP API server: the dubbing catalogue (play types, content types, series, parts, videos, roles, subtitles) and users' dub works, likes, comments and wishes.
 * The catalogue and the seed users' works come from data/dub.json (loaded on first use, when the
 * server knows its own address); every video plays media/dub.mp4 and every role's erasure track
 * is media/dub_erasure.wav (16-bit mono PCM, 8 kHz). Other route classes read the works through
 * the public methods (server.dub).
 */
package com.velridex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class DubRoutes {
    /** Works per play type in the recommend feed and in each next batch. */
    public static final int BATCH = 4;
    private final StubServer server;
    private boolean loaded;
    private final List<PlayType> playTypes = new ArrayList<>();
    private final List<Failarmy> failarmys = new ArrayList<>();
    private final Map<Integer, Video> videos = new LinkedHashMap<>();
    private final Map<Integer, Role> roles = new HashMap<>();
    private final Map<Integer, Work> works = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new LinkedHashMap<>();
    private final List<Map<String, Object>> wishes = new ArrayList<>();
    /** Where each viewer's next batch of a play type starts ("uid/playId"). */
    private final Map<String, Integer> batchStart = new HashMap<>();
    private int nextWorkId = 1;
    private int nextCommentId = 1;

    public static final class PlayType {
        public int id;
        public String icon;
        public String text;
        public List<ContentType> videoContentTypes;
    }

    public static final class ContentType {
        public int id;
        public int meaning;
        public String contentTypeName;
    }

    public static final class Failarmy {
        public int id;
        public int vctId;
        public String title;
        public String coverImg;
        public String desc;
        public String backImg;
        public List<Part> videoParts;
    }

    public static final class Part {
        public int id;
        public int meaning;
        public String part;
    }

    public static final class Video {
        public int id;
        public int partId;
        public String title;
        public String videoUrl;
        public String coverImageUrl;
        public double videoTime;
        public List<Role> videoRoles;
        public List<Label> videoLabels;
        public List<Caption> captions;
        public transient Failarmy failarmy;
        /** The play type the video's content type belongs to. */
        public transient int playId;
    }

    public static final class Role {
        public int id;
        public String roleName;
        public int sex;
        public String erasureAudioUrl;
    }

    public static final class Label {
        public String name;
    }

    public static final class Caption {
        public double startTime;
        public double endTime;
        public int videoRoleId;
        public String jpSentence;
        public String romeSentence;
        public String chSentence;
    }

    /** A user's dub of one role of a video. */
    public static final class Work {
        public int id;
        public int uid;
        public int videoId;
        public int roleId;
        public String title;
        public String userVideoUrl;
        public int playNum;
        public long createTime;
        public final Set<Integer> likedBy = new HashSet<>();
    }

    /** A comment on a work (or on a material: targetId is then the video id), or a reply to one. */
    public static final class Comment {
        public int id;
        public int uid;
        public int targetId;
        public int parentId;
        public String content;
        public long createTime;
        public final Set<Integer> likedBy = new HashSet<>();
    }

    DubRoutes(StubServer server) {
        this.server = server;
        server.get("api/video/playTypes", req -> ok(load().playTypes));
        server.get("api/video/failarmys", req -> ok(page(req, filter(load().failarmys, f -> f.vctId == req.intParam("vctId", 0)))));
        server.get("api/video/failInfo/{failId}", req -> {
            int id = req.intParam("failId", 0);
            List<Failarmy> found = filter(load().failarmys, f -> f.id == id);
            return found.isEmpty() ? fail("没有这个系列") : ok(found.get(0));
        });
        server.get("api/video/listByPartId", this::listByPart);
        server.get("api/video/info/{id}", req -> {
            Video video = video(req.intParam("id", 0));
            return video == null ? fail("没有这个素材") : ok(videoJson(video));
        });
        server.get("api/videoCaptions/videoCaptionsByVideoId/{videoId}", this::captions);
        server.get("api/video/addWiShing", this::addWish);
        server.get("admin/wishes", req -> ok(wishes()));
        server.get("api/videoUserWork/listByVideoId", this::worksOfVideo);
        server.get("api/videoUserWork/list2ByContentTypeId", this::worksOfContentType);
        server.get("api/videoUserWork/info2", req -> {
            Work work = work(req.intParam("workId", 0));
            return work == null ? fail("作品不存在") : ok(workJson(work, req.user));
        });
        server.get("api/videoUserWork/playNumIncr", req -> {
            Work work = work(req.intParam("workId", 0));
            if (work == null) return fail("作品不存在");
            synchronized (this) {
                work.playNum++;
            }
            return ok(null);
        });
        server.get("api/videoUserWork/likeWork", this::like);
        server.get("api/videoComment/list", this::commentList);
        server.get("api/videoComment/comment", this::comment);
    }

    /** Loads the seed on first use (its media URLs need the server's address). */
    private synchronized DubRoutes load() {
        if (loaded) return this;
        loaded = true;
        JsonObject seed = server.seed("dub.json");
        Gson gson = server.gson;
        List<Users.User> seedUsers = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            Users.User user = server.users.create(e.getAsJsonObject().get("nickName").getAsString());
            user.sex = e.getAsJsonObject().get("sex").getAsInt();
            user.icon = server.media("dub_avatar.png");
            seedUsers.add(user);
        }
        for (JsonElement e : seed.getAsJsonArray("playTypes")) playTypes.add(gson.fromJson(e, PlayType.class));
        for (JsonElement e : seed.getAsJsonArray("failarmys")) {
            Failarmy f = gson.fromJson(e, Failarmy.class);
            f.coverImg = server.media("dub_series.png");
            f.backImg = server.media("dub_back.png");
            failarmys.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            Video v = gson.fromJson(e, Video.class);
            v.videoUrl = server.media("dub.mp4");
            v.coverImageUrl = server.media("dub_cover.png");
            v.failarmy = filter(failarmys, f -> f.videoParts.stream().anyMatch(p -> p.id == v.partId)).get(0);
            v.playId = filter(playTypes, t -> t.videoContentTypes.stream().anyMatch(c -> c.id == v.failarmy.vctId)).get(0).id;
            for (Role role : v.videoRoles) {
                role.erasureAudioUrl = server.media("dub_erasure.wav");
                roles.put(role.id, role);
            }
            videos.put(v.id, v);
        }
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("works")) {
            JsonObject o = e.getAsJsonObject();
            Work w = addWork(seedUsers.get(o.get("user").getAsInt()).uid, o.get("video").getAsInt(), o.get("role").getAsInt(),
                    o.get("title").getAsString(), server.media("dub.mp4"));
            w.playNum = o.get("playNum").getAsInt();
            w.createTime = now - o.get("hoursAgo").getAsLong() * 3600_000L;
            o.getAsJsonArray("likedBy").forEach(u -> w.likedBy.add(seedUsers.get(u.getAsInt()).uid));
            if (!o.has("comments")) continue;
            for (JsonElement c : o.getAsJsonArray("comments")) {
                JsonObject co = c.getAsJsonObject();
                Comment top = addComment(seedUsers.get(co.get("user").getAsInt()).uid, w.id, 0, co.get("content").getAsString());
                if (!co.has("replies")) continue;
                for (JsonElement r : co.getAsJsonArray("replies")) {
                    addComment(seedUsers.get(r.getAsJsonObject().get("user").getAsInt()).uid, w.id, top.id,
                            r.getAsJsonObject().get("content").getAsString());
                }
            }
        }
        return this;
    }

    // ---- public methods for the other route classes ----

    public synchronized Video video(int id) {
        return load().videos.get(id);
    }

    public synchronized Work work(int id) {
        return load().works.get(id);
    }

    /** The user's works, newest first. */
    public synchronized List<Work> worksOf(int uid) {
        return ranked(w -> w.uid == uid, false);
    }

    /** Creates a work of the user (dubbing roleId of videoId); null if there is no such video or role. */
    public synchronized Work addWork(int uid, int videoId, int roleId, String title, String userVideoUrl) {
        Video video = load().videos.get(videoId);
        if (video == null || video.videoRoles.stream().noneMatch(r -> r.id == roleId)) return null;
        Work w = new Work();
        w.id = nextWorkId++;
        w.uid = uid;
        w.videoId = videoId;
        w.roleId = roleId;
        w.title = title;
        w.userVideoUrl = userVideoUrl;
        w.createTime = System.currentTimeMillis();
        works.put(w.id, w);
        return w;
    }

    /** Deletes the user's own work with its comments; false if it is not theirs. */
    public synchronized boolean deleteWork(int uid, int workId) {
        Work w = load().works.get(workId);
        if (w == null || w.uid != uid) return false;
        works.remove(workId);
        comments.values().removeIf(c -> c.targetId == workId);
        return true;
    }

    /** The recommend feed: per play type {id, text, videoUserWorks}, type 1 the hottest works, 2 the newest. */
    public synchronized List<Map<String, Object>> feed(int type, Users.User viewer) {
        List<Map<String, Object>> feed = new ArrayList<>();
        for (PlayType t : load().playTypes) {
            List<Work> list = ranked(w -> videos.get(w.videoId).playId == t.id, type == 1);
            batchStart.put((viewer == null ? 0 : viewer.uid) + "/" + t.id, BATCH);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("text", t.text);
            m.put("videoUserWorks", json(list.subList(0, Math.min(BATCH, list.size())), viewer));
            feed.add(m);
        }
        return feed;
    }

    /** The viewer's next batch of a play type's hottest works (it goes round when it reaches the end). */
    public synchronized List<Map<String, Object>> nextBatch(int playId, Users.User viewer) {
        List<Work> list = ranked(w -> videos.get(w.videoId).playId == playId, true);
        String key = (viewer == null ? 0 : viewer.uid) + "/" + playId;
        int from = batchStart.getOrDefault(key, 0);
        if (from >= list.size()) from = 0;
        batchStart.put(key, from + BATCH);
        return json(list.subList(from, Math.min(from + BATCH, list.size())), viewer);
    }

    /** A work in the app's Work shape, as the viewer (may be null) sees it. */
    public synchronized Map<String, Object> workJson(Work w, Users.User viewer) {
        Video v = load().videos.get(w.videoId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", w.id);
        m.put("title", w.title);
        m.put("playId", v.playId);
        m.put("videoId", v.id);
        m.put("videoTitle", v.title);
        Map<String, Object> failarmy = new LinkedHashMap<>();
        failarmy.put("id", v.failarmy.id);
        failarmy.put("title", v.failarmy.title);
        m.put("videoFailarmy", failarmy);
        m.put("playNum", w.playNum);
        m.put("commentCount", comments.values().stream().filter(c -> c.targetId == w.id).count());
        m.put("like", viewer != null && w.likedBy.contains(viewer.uid));
        m.put("likeNum", w.likedBy.size());
        m.put("videoCoverImageUrl", v.coverImageUrl);
        m.put("userVideoUrl", w.userVideoUrl);
        m.put("createTime", w.createTime);
        m.put("user", user(w.uid));
        m.put("videoRoles", Collections.singletonList(roles.get(w.roleId)));
        m.put("videoLabels", v.videoLabels);
        m.put("hotUserWorks", heads(ranked(o -> o.videoId == w.videoId, true), 3));
        m.put("newUserWorks", heads(ranked(o -> o.videoId == w.videoId, false), 5));
        return m;
    }

    /** What the wish pool has received: {uid, works, role, scene, other}. */
    public synchronized List<Map<String, Object>> wishes() {
        return new ArrayList<>(wishes);
    }

    // ---- routes ----

    private Object listByPart(StubServer.Req req) {
        int partId = req.intParam("partId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            for (Video v : load().videos.values()) {
                if (v.partId != partId) continue;
                Map<String, Object> m = videoJson(v);
                m.put("videoTime", v.videoTime);
                m.put("userWorkCount", works.values().stream().filter(w -> w.videoId == v.id).count());
                list.add(m);
            }
        }
        return ok(page(req, list));
    }

    private Map<String, Object> videoJson(Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.id);
        m.put("title", v.title);
        m.put("videoUrl", v.videoUrl);
        m.put("coverImageUrl", v.coverImageUrl);
        m.put("playId", v.playId);
        m.put("videoRoles", v.videoRoles);
        m.put("videoLabels", v.videoLabels);
        return m;
    }

    private Object captions(StubServer.Req req) {
        Video v = video(req.intParam("videoId", 0));
        if (v == null) return fail("没有这个素材");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Caption c : v.captions) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("startTime", c.startTime);
            m.put("endTime", c.endTime);
            m.put("videoRoleId", c.videoRoleId);
            m.put("jpSentence", c.jpSentence);
            m.put("romeSentence", c.romeSentence);
            m.put("chSentence", c.chSentence);
            Role role = roles.get(c.videoRoleId);
            Map<String, Object> videoRole = new LinkedHashMap<>();
            videoRole.put("roleName", role.roleName);
            videoRole.put("sex", role.sex);
            m.put("videoRole", videoRole);
            list.add(m);
        }
        return ok(list);
    }

    private Object worksOfVideo(StubServer.Req req) {
        int videoId = req.intParam("videoId", 0);
        List<Work> list;
        synchronized (this) {
            list = ranked(w -> w.videoId == videoId, true);
        }
        Map<String, Object> result = ok(json(page(req, list), req.user));
        result.put("total", list.size());
        return result;
    }

    /** The works of a content type's videos, newest first. */
    private synchronized Object worksOfContentType(StubServer.Req req) {
        int vctId = req.intParam("contentTypeId", 0);
        return ok(json(page(req, ranked(w -> load().videos.get(w.videoId).failarmy.vctId == vctId, false)), req.user));
    }

    private synchronized Object like(StubServer.Req req) {
        if (req.user == null) return fail("请先登录");
        int id = req.intParam("id", 0);
        Set<Integer> likedBy;
        if ("2".equals(req.param("type"))) {
            Comment c = load().comments.get(id);
            if (c == null) return fail("评论不存在");
            likedBy = c.likedBy;
        } else {
            Work w = load().works.get(id);
            if (w == null) return fail("作品不存在");
            likedBy = w.likedBy;
            if (!likedBy.contains(req.user.uid)) tell(w.uid, req.user, w.id, 2, req.user.nickName + " 赞了你的作品《" + w.title + "》");
        }
        boolean status = likedBy.add(req.user.uid) || !likedBy.remove(req.user.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        data.put("likeNum", likedBy.size());
        return ok(data);
    }

    private synchronized Object commentList(StubServer.Req req) {
        int target = req.intParam("workId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        List<Comment> all = new ArrayList<>(load().comments.values());
        Collections.reverse(all);
        for (Comment c : all) {
            if (c.targetId == target) list.add(commentJson(c, req.user));
        }
        return ok(page(req, list));
    }

    /** type 1: a comment on the work (or material) fid; type 2: a reply to the comment fid. */
    private synchronized Object comment(StubServer.Req req) {
        if (req.user == null) return fail("请先登录");
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) return fail("评论内容不能为空");
        int fid = req.intParam("fid", 0);
        Comment c;
        if ("2".equals(req.param("type"))) {
            Comment parent = load().comments.get(fid);
            if (parent == null) return fail("评论不存在");
            c = addComment(req.user.uid, parent.targetId, parent.id, content);
            tell(parent.uid, req.user, parent.targetId, 1, req.user.nickName + " 回复了你：" + content);
        } else {
            if (load().works.get(fid) == null && videos.get(fid) == null) return fail("作品不存在");
            c = addComment(req.user.uid, fid, 0, content);
            Work w = works.get(fid);
            if (w != null) tell(w.uid, req.user, w.id, 1, req.user.nickName + " 评论了你的作品：" + content);
        }
        return ok(commentJson(c, req.user));
    }

    private Object addWish(StubServer.Req req) {
        Map<String, Object> wish = new LinkedHashMap<>();
        wish.put("uid", req.user == null ? 0 : req.user.uid);
        for (String key : new String[]{"works", "role", "scene", "other"}) {
            String value = req.param(key) == null ? "" : req.param(key).trim();
            if (value.isEmpty() && !key.equals("other")) return fail("请填写" + key);
            wish.put(key, value);
        }
        synchronized (this) {
            wishes.add(wish);
        }
        return ok(null);
    }

    // ---- helpers ----

    private Comment addComment(int uid, int targetId, int parentId, String content) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.uid = uid;
        c.targetId = targetId;
        c.parentId = parentId;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        comments.put(c.id, c);
        return c;
    }

    private Map<String, Object> commentJson(Comment c, Users.User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("content", c.content);
        m.put("isLike", viewer != null && c.likedBy.contains(viewer.uid));
        m.put("likeNum", c.likedBy.size());
        m.put("user", user(c.uid));
        Comment parent = comments.get(c.parentId);
        Map<String, Object> parentJson = null;
        if (parent != null) {
            parentJson = new LinkedHashMap<>();
            parentJson.put("content", parent.content);
            parentJson.put("user", user(parent.uid));
        }
        m.put("parentComment", parentJson);
        return m;
    }

    /** Tells the owner of a work (not the one who acted) of a comment (parentType 1) or like (2) on it. */
    private void tell(int uid, Users.User from, int workId, int parentType, String content) {
        if (uid != from.uid) server.users.notify(uid, 1, workId, parentType, content);
    }

    private Map<String, Object> user(int uid) {
        Users.User u = server.users.byId(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", uid);
        m.put("nickName", u == null ? "" : u.nickName);
        m.put("icon", u == null ? "" : u.icon);
        return m;
    }

    private List<Map<String, Object>> heads(List<Work> list, int max) {
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Work w : list.subList(0, Math.min(max, list.size()))) {
            Map<String, Object> user = user(w.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", w.id);
            m.put("nickName", user.get("nickName"));
            m.put("userIcon", user.get("icon"));
            heads.add(m);
        }
        return heads;
    }

    /** Works that match, hottest first (most likes, then most plays) or newest first. */
    private List<Work> ranked(Predicate<Work> which, boolean hot) {
        Comparator<Work> newest = Comparator.comparingLong((Work w) -> w.createTime).thenComparingInt(w -> w.id).reversed();
        Comparator<Work> order = hot ? Comparator.comparingInt((Work w) -> -w.likedBy.size())
                .thenComparingInt(w -> -w.playNum).thenComparing(newest) : newest;
        return load().works.values().stream().filter(which).sorted(order).collect(Collectors.toList());
    }

    private List<Map<String, Object>> json(List<Work> list, Users.User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Work w : list) out.add(workJson(w, viewer));
        return out;
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> which) {
        return list.stream().filter(which).collect(Collectors.toList());
    }

    /** The page (page from 1, size) that the request asks for. */
    private static <T> List<T> page(StubServer.Req req, List<T> list) {
        return CourseRoutes.page(list, req.intParam("page", 1), req.intParam("size", 10));
    }
}
