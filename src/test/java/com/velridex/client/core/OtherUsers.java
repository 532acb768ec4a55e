/*
 * HTTP helpers that act on the server at HttpUrl.BaseURL.baseUrl as users other than the app's
 * own. call adds a token header, runs the request and parses the body as a JSON object, and get
 * builds a GET for a path under the base URL. signIn creates a new account and returns its token.
 * publish uploads a file and then registers a work that refers to it, returning the work id;
 * comment and like act on a work id. Tests combine these, for example signIn then like on a work
 * that the app's user published, to create server-side events for the app.
 */
package com.velridex.client.core;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velridex.client.net.HttpUrl;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What other people do on the server stand-in through its paths (the app's own user is signed in
 * with AppHost.login): sign in, publish a dub work, comment on and like works.
 */
final class OtherUsers {
    /**
     * One client is shared by every helper call.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private OtherUsers() {
    }

    static JsonObject call(Request.Builder request, String token) throws IOException {
        // A null token is sent as an empty header, because OkHttp rejects null header values. The
        // response is closed by the try block, and a body that is not a JSON object makes the
        // parse throw.
        try (Response response = HTTP.newCall(request.header("token", token == null ? "" : token).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    static JsonObject get(String path, String token) throws IOException {
        return call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl + path), token);
    }

    /** A new user signed in (with a WeChat code); returns the token. */
    static String signIn() throws IOException {
        // The nanoTime suffix gives a new code each time, so every call signs in a different new
        // user.
        return get("api/auth/loginWxClient?code=other-" + System.nanoTime(), null).getAsJsonObject("data").get("token").getAsString();
    }

    /** Uploads a dub and publishes it as the token's user (role 50011 of video 5001); returns the work id. */
    static int publish(String token, String title) throws IOException {
        // The upload needs its own token, fetched with the user's token first. The multipart POST
        // then sends that token, a unique key, the file's CRC32 and the bytes, and its response is
        // ignored.
        String uploadToken = get("api/auth/uploadToken", token).getAsJsonObject("data").get("token").getAsString();
        byte[] file = ("dub of " + title).getBytes(StandardCharsets.UTF_8);
        CRC32 crc = new CRC32();
        crc.update(file);
        String key = "work-" + System.nanoTime();
        call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl).post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", uploadToken).addFormDataPart("key", key).addFormDataPart("crc32", String.valueOf(crc.getValue()))
                .addFormDataPart("file", key, RequestBody.create(MediaType.parse("video/mp4"), file)).build()), token);
        // The work JSON refers to the uploaded file through the same key, which is what links the
        // published work to the upload.
        String work = "{\"videoId\":5001,\"roleId\":50011,\"title\":\"" + title + "\",\"key\":\"" + key + "\"}";
        JsonObject pushed = call(new Request.Builder().url(HttpUrl.BaseURL.baseUrl + "api/videoUserWork/pushWork")
                .post(RequestBody.create(MediaType.parse("application/json"), work)), token);
        return pushed.getAsJsonObject("data").get("id").getAsInt();
    }

    /**
     * Sends type=1 with fid set to the work id.
     */
    static void comment(String token, int workId, String content) throws IOException {
        get("api/videoComment/comment?type=1&fid=" + workId + "&content=" + content, token);
    }

    static void like(String token, int workId) throws IOException {
        get("api/videoUserWork/likeWork?type=1&id=" + workId, token);
    }
}
