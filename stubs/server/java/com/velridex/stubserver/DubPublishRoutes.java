/*
 * Part of the stand-in for the app's HTTP API server: publishing a dub: the upload token, the upload host and the new work.
 * The upload host is this server (the app points its Qiniu SDK at HttpUrl.BaseURL.baseUrl's host) and answers the part of
 * Qiniu's form upload that the SDK sends for a small file: a multipart POST to "/" with token, key, crc32 and file. It
 * checks the token (access key, HMAC-SHA1 signature, deadline) and the crc32, keeps the file and serves it under
 * upload/{key}; pushWork turns an uploaded key into a work in the dub store. No muxing here: the work's media URL is the
 * uploaded mixed audio.
 */
package com.velridex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.velridex.stubserver.StubServer.fail;
import static com.velridex.stubserver.StubServer.ok;

public class DubPublishRoutes {
    private static final String ACCESS_KEY = "stub-access-key";
    private static final byte[] SECRET_KEY = "stub-secret-key".getBytes(StandardCharsets.UTF_8);
    private final StubServer server;
    /** Uploaded files by key. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    DubPublishRoutes(StubServer server) {
        this.server = server;
        server.get("api/auth/uploadToken", req -> {
            if (req.user == null) return fail("请先登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token(System.currentTimeMillis() / 1000 + 3600));
            return ok(data);
        });
        server.post("", this::upload);
        server.get("upload/{key}", req -> files.containsKey(req.param("key")) ? files.get(req.param("key")) : fail("文件不存在"));
        server.post("api/videoUserWork/pushWork", this::pushWork);
    }

    /** accessKey:urlsafe-base64(HMAC-SHA1(policy)):policy, policy = urlsafe-base64({"scope","deadline"}). */
    private static String token(long deadline) throws Exception {
        String policy = base64(("{\"scope\":\"dub\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(policy) + ":" + policy;
    }

    private static String sign(String policy) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
        return base64(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** A refused upload throws, which the server answers with 500 (the SDK then reports a failed upload). */
    private Object upload(StubServer.Req req) throws Exception {
        Map<String, byte[]> parts = req.parts();
        String[] token = new String(parts.getOrDefault("token", new byte[0]), StandardCharsets.UTF_8).split(":");
        // The policy's scope is never read, whereas Qiniu only lets a token store files into the
        // bucket its scope names.
        if (token.length != 3 || !token[0].equals(ACCESS_KEY) || !token[1].equals(sign(token[2]))) {
            throw new IllegalArgumentException("bad token");
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new IllegalArgumentException("expired token");
        }
        byte[] file = parts.get("file");
        CRC32 crc = new CRC32();
        crc.update(file);
        // A form without a crc32 part fails here, though Qiniu's crc32 field is optional and
        // checked only when sent.
        if (!String.valueOf(crc.getValue()).equals(new String(parts.get("crc32"), StandardCharsets.UTF_8))) {
            throw new IllegalArgumentException("crc32 mismatch");
        }
        // Likewise a missing key part fails, though Qiniu accepts a form without one and names the
        // file by its hash.
        String key = new String(parts.get("key"), StandardCharsets.UTF_8);
        files.put(key, file);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("key", key);
        // This hash is the hex CRC32, unlike Qiniu, whose hash is the file's etag.
        result.put("hash", Long.toHexString(crc.getValue()));
        return result;
    }

    /** {videoId, roleId, title, key}: the uploaded key becomes the new work of the signed-in user. */
    private Object pushWork(StubServer.Req req) {
        if (req.user == null) return fail("请先登录");
        JsonObject body = req.json().getAsJsonObject();
        String key = body.get("key").getAsString();
        if (!files.containsKey(key)) return fail("配音文件未上传");
        DubRoutes.Work work = server.dub.addWork(req.user.uid, body.get("videoId").getAsInt(), body.get("roleId").getAsInt(),
                body.get("title").getAsString(), server.baseUrl + "upload/" + key);
        if (work == null) return fail("素材没有这个角色");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", work.id);
        return ok(data);
    }
}
