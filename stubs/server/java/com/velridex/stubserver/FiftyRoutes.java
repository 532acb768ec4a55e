/*
 * Part of the stand-in for the app's HTTP API server: the fifty-tones (kana) paths: rows, kana, study plan, practice, tests, review and mistakes.
 * The kana rows come from data/fifty.json; each user's studied kana, row tests and answers are
 * kept here, and the plan, the counts and the questions are made from them. A question's "type" is
 * 1/2 hiragana<->katakana, 3/4 kana -> sound, 5/6 sound -> kana, 7/8 kana -> romaji; its category
 * (type+1)/2 is what the review filter names, and one kana has one question of each category
 * (104 x 4 = 416 in all).
 */
package com.velridex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class FiftyRoutes {
    /** type -> what the topic shows and what the options show: h hiragana, k katakana, a sound, r romaji */
    private static final String[] TOPIC = {"", "h", "k", "h", "k", "a", "a", "h", "k"};
    private static final String[] OPTION = {"", "k", "h", "a", "a", "h", "k", "r", "r"};
    private static final int REVIEW_SIZE = 10;

    private final StubServer server;
    private final Random random = new Random();
    private final Map<Integer, Progress> progress = new ConcurrentHashMap<>();
    private JsonObject seed;
    private final List<Row> rows = new ArrayList<>();
    private final Map<Integer, Kana> kana = new LinkedHashMap<>();

    static final class Row {
        int id;
        String tone, name, skill;
        final List<Kana> kana = new ArrayList<>();
    }

    static final class Kana {
        int id;
        Row row;
        String h, k, r;
    }

    /** One user's records: studied kana (with the day), answers by kana and category, tests. */
    static final class Progress {
        final Map<Integer, String> studied = new LinkedHashMap<>();
        final Map<String, Boolean> answers = new LinkedHashMap<>();
        final Set<Integer> reviewed = new LinkedHashSet<>();
        final Set<Integer> tested = new LinkedHashSet<>();
        final List<JsonElement> lineTests = new ArrayList<>();
    }

    FiftyRoutes(StubServer server) {
        this.server = server;
        server.get("api/vocabularyHierarchy/allList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Row row : rows()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", row.id);
                m.put("name", row.name);
                m.put("toneType", row.tone);
                m.put("audioUrl", audio(row.kana.get(0)) + "&row=" + row.id);
                list.add(m);
            }
            return ok(list);
        });
        server.get("api/vocabulary/listByHierarchyId", req -> {
            int id = req.intParam("hierarchyId", 0);
            if (id < 1 || id > rows().size()) return fail("没有这一行");
            Progress p = req.user == null ? new Progress() : progress(req.user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Kana w : rows().get(id - 1).kana) list.add(detail(w, id, p));
            return ok(list);
        });
        server.get("api/vocabulary/userStudyPlan", req -> {
            if (req.user == null) return fail("请先登录");
            Progress p = progress(req.user);
            Map<String, Object> m = new LinkedHashMap<>();
            synchronized (p) {
                m.put("vocabularyCount", p.studied.size());
                m.put("toDayStudyCount", Collections.frequency(p.studied.values(), LocalDate.now().toString()));
            }
            return ok(m);
        });
        server.get("api/vocabulary/recordUserStudy", req -> {
            if (req.user == null) return fail("请先登录");
            Kana w = kana(req.intParam("vocabularyId", 0));
            if (w == null) return fail("没有这个假名");
            Progress p = progress(req.user);
            synchronized (p) {
                p.studied.putIfAbsent(w.id, LocalDate.now().toString());
                return ok(p.studied.size());
            }
        });
        server.post("api/vocabulary/getTestTopic", req -> {
            JsonObject body = req.json().getAsJsonObject();
            int filter = body.get("filter").getAsInt();
            int count = body.get("type").getAsInt();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("vocabularyIds")) {
                Kana w = kana(id.getAsInt());
                if (w == null) return fail("没有这个假名");
                for (int i = 0; i < count; i++) list.add(question(w, filter != 0 ? filter : i % 4 + 1));
            }
            return ok(list);
        });
        server.get("api/vocabulary/testFinish", req -> {
            if (req.user == null) return fail("请先登录");
            Kana w = kana(req.intParam("id", 0));
            if (w == null) return fail("没有这个假名");
            Progress p = progress(req.user);
            synchronized (p) {
                p.tested.add(w.id);
            }
            return ok(null);
        });
        server.get("api/vocabulary/getOneLineTestTopic", req -> {
            int id = req.intParam("hierarchyId", 0);
            if (id < 1 || id > rows().size()) return fail("没有这一行");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Kana w : rows().get(id - 1).kana) {
                if (w != null) list.add(question(w, list.size() % 4 + 1));
            }
            return ok(list);
        });
        server.post("api/vocabularyUserTest/submitScore", req -> {
            if (req.user == null) return fail("请先登录");
            Progress p = progress(req.user);
            synchronized (p) {
                p.lineTests.add(req.json());
                return ok(p.lineTests.size());
            }
        });
        server.post("api/vocabularyUserMistake/saveResult", req -> {
            if (req.user == null) return fail("请先登录");
            Progress p = progress(req.user);
            synchronized (p) {
                for (JsonElement e : req.json().getAsJsonArray()) {
                    JsonObject result = e.getAsJsonObject();
                    int wordId = result.get("wordId").getAsInt();
                    int type = result.get("type").getAsInt();
                    if (kana(wordId) == null || type < 1 || type > 8) return fail("没有这道题");
                    p.answers.put(wordId + ":" + (type + 1) / 2, result.get("isCorrect").getAsBoolean());
                    p.reviewed.add(wordId);
                }
            }
            return ok(null);
        });
        server.get("api/vocabularyUserMistake/info", req -> counts(req));
        server.get("api/vocabularyUserReview/getReviewCount", req -> counts(req));
        server.get("api/vocabularyUserMistake/reloadTestTopic", req -> {
            if (req.user == null) return fail("请先登录");
            int filter = req.intParam("filter", 0);
            Progress p = progress(req.user);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (p) {
                if ("1".equals(req.param("type"))) {
                    // the mistakes: each kana and category whose last answer was wrong
                    for (Map.Entry<String, Boolean> e : p.answers.entrySet()) {
                        String[] key = e.getKey().split(":");
                        int category = Integer.parseInt(key[1]);
                        if (!e.getValue() && (filter == 0 || filter == category)) {
                            list.add(question(kana(Integer.parseInt(key[0])), category));
                        }
                    }
                } else {
                    // the review: studied kana, those not yet reviewed first
                    List<Integer> ids = new ArrayList<>();
                    for (int id : p.studied.keySet()) if (!p.reviewed.contains(id)) ids.add(id);
                    for (int id : p.studied.keySet()) if (p.reviewed.contains(id)) ids.add(id);
                    for (int id : ids.subList(0, Math.min(REVIEW_SIZE, ids.size()))) {
                        list.add(question(kana(id), filter != 0 ? filter : random.nextInt(4) + 1));
                    }
                }
            }
            return ok(list);
        });
    }

    private Object counts(StubServer.Req req) {
        if (req.user == null) return fail("请先登录");
        Progress p = progress(req.user);
        Map<String, Object> m = new LinkedHashMap<>();
        synchronized (p) {
            Set<Integer> reviewed = new HashSet<>(p.reviewed);
            reviewed.retainAll(p.studied.keySet());
            m.put("mistake", Collections.frequency(p.answers.values(), false));
            m.put("correct", Collections.frequency(p.answers.values(), true));
            m.put("studyCount", p.studied.size());
            m.put("appReviewCount", reviewed.size());
            m.put("reviewCount", p.reviewed.size());
        }
        return ok(m);
    }

    private Progress progress(Users.User user) {
        return progress.computeIfAbsent(user.uid, uid -> new Progress());
    }

    private Kana kana(int id) {
        rows();
        return kana.get(id);
    }

    /** The rows of the seed, read on first use (the seed's URLs need the server's address). */
    private synchronized List<Row> rows() {
        if (seed == null) {
            seed = server.seed("fifty.json");
            for (JsonElement e : seed.getAsJsonArray("rows")) {
                JsonObject o = e.getAsJsonObject();
                Row row = new Row();
                row.id = rows.size() + 1;
                row.tone = o.get("tone").getAsString();
                row.name = o.get("name").getAsString();
                row.skill = o.get("skill").getAsString();
                for (String token : o.get("kana").getAsString().split(" ")) {
                    String[] part = token.split("/");
                    Kana w = null;
                    if (part.length == 3) {
                        w = new Kana();
                        w.id = kana.size() + 1;
                        w.row = row;
                        w.h = part[0];
                        w.k = part[1];
                        w.r = part[2];
                        kana.put(w.id, w);
                    }
                    row.kana.add(w); // null: an empty place in the row ("-")
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private String media(String key) {
        return server.media(seed.getAsJsonObject("media").get(key).getAsString());
    }

    /** One placeholder sound serves every kana; the query tells them apart. */
    private String audio(Kana w) {
        return media("audio") + "?kana=" + w.r;
    }

    private Map<String, Object> detail(Kana w, int rowId, Progress p) {
        Map<String, Object> m = new LinkedHashMap<>();
        boolean blank = w == null;
        m.put("id", blank ? 0 : w.id);
        m.put("hierarchyId", rowId);
        // an empty place has nothing to learn, so it counts as learned
        synchronized (p) {
            m.put("study", blank || p.studied.containsKey(w.id));
        }
        m.put("isBlank", blank ? 1 : 0);
        m.put("hiraganaWord", blank ? "" : w.h);
        m.put("katakanaWord", blank ? "" : w.k);
        m.put("rome", blank ? "" : w.r);
        if (blank) return m;
        String memory = seed.get("memoryText").getAsString().replace("{rome}", w.r);
        m.put("hiraganaInterestingImageUrl", media("memory") + "?kana=" + w.h);
        m.put("hiraganaInterestingText", memory.replace("{kana}", w.h));
        m.put("katakanaInterestingImageUrl", media("memory") + "?kana=" + w.k);
        m.put("katakanaInterestingText", memory.replace("{kana}", w.k));
        m.put("pronounceSkill", w.row.skill);
        m.put("videoUrl", media("video") + "?kana=" + w.r);
        m.put("videoCoverImageUrl", media("cover"));
        m.put("audioUrl", audio(w));
        m.put("hiraganaDynamicImage", media("strokeGif") + "?kana=" + w.h);
        m.put("hiraganaStaticImage", media("stroke") + "?kana=" + w.h);
        m.put("katakanaDynamicImage", media("strokeGif") + "?kana=" + w.k);
        m.put("katakanaStaticImage", media("stroke") + "?kana=" + w.k);
        return m;
    }

    private String show(Kana w, String what) {
        switch (what) {
            case "h":
                return w.h;
            case "k":
                return w.k;
            case "a":
                return audio(w);
            default:
                return w.r;
        }
    }

    /** A question of the category about kana w: its type's topic and four options, one right. */
    private Map<String, Object> question(Kana w, int category) {
        int type = category * 2 - random.nextInt(2);
        // wrong options: other kana of the same kind (清音/浊音/拗音) that show differently
        List<Kana> others = new ArrayList<>();
        for (Kana o : kana.values()) if (o != w && o.row.tone.equals(w.row.tone)) others.add(o);
        Collections.shuffle(others, random);
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(option(show(w, OPTION[type]), true, type));
        Set<String> shown = new HashSet<>(Collections.singleton(show(w, OPTION[type])));
        for (Kana o : others) {
            if (options.size() == 4) break;
            if (shown.add(show(o, OPTION[type]))) options.add(option(show(o, OPTION[type]), false, type));
        }
        Collections.shuffle(options, random);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("topic", show(w, TOPIC[type]));
        m.put("wordId", w.id);
        m.put("options", options);
        return m;
    }

    private static Map<String, Object> option(String text, boolean correct, int type) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("option", text);
        m.put("isCorrect", correct);
        m.put("type", type);
        return m;
    }
}
