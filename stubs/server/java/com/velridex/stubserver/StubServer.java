/*
 * Stand-in for the app's HTTP API server, which can't be had here. A small working replacement
 * on the JDK's com.sun.net.httpserver: it listens on 127.0.0.1, answers the app's paths with JSON
 * in the shapes the app's beans read ({"msg":"success","data":...}), keeps its state in memory,
 * serves its seed content from stubs/server/data (JSON seed files, media, static pages) and
 * returns media URLs that point back at itself. Each area's paths are in its *Routes class.
 *
 * Alone:  java -cp target/test-classes:<gson.jar> com.velridex.stubserver.StubServer [port]
 * Tests:  StubServer.ensureStarted() (one server per JVM, on a free port).
 */
package com.velridex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static StubServer shared;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final File dataDir;
    public final Users users = new Users();
    /** The dub catalogue and users' works, which the feed and the publishing paths share. */
    public final DubRoutes dub;
    public String baseUrl;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        new CoreRoutes(this);
        new FiftyRoutes(this);
        dub = new DubRoutes(this);
        new DubPublishRoutes(this);
        new CourseRoutes(this);
    }

    /** One server per JVM; returns its base URL and points the app at it (velridex.baseUrl). */
    public static synchronized String ensureStarted() throws IOException {
        if (shared == null) {
            shared = new StubServer(new File(System.getProperty("velridex.dataDir", "stubs/server/data")));
            shared.start(0);
            System.setProperty("velridex.baseUrl", shared.baseUrl);
        }
        return shared.baseUrl;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(System.getProperty("velridex.dataDir", "stubs/server/data")));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8858);
        System.out.println("stub server listening on " + server.baseUrl);
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        users.defaultIcon = media("dub_avatar.png");
    }

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /** {"msg":"success","data":data} */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("msg", "success");
        map.put("data", data);
        return map;
    }

    public static Map<String, Object> fail(String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("msg", msg);
        return map;
    }

    /** A URL of a file under data/media, served by this server. */
    public String media(String name) {
        return name == null || name.isEmpty() || name.startsWith("http") ? name : baseUrl + "media/" + name;
    }

    /** A seed file of data/, with "{base}" standing for this server's base URL. */
    public JsonObject seed(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(1);
            if (path.startsWith("media/") || path.startsWith("static/")) {
                File file = new File(dataDir, path);
                if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                    send(exchange, 200, contentType(file.getName()), Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                    Req req = new Req(this, exchange, path);
                    for (int i = 0; i < route.names.size(); i++) {
                        req.pathParams.put(route.names.get(i), m.group(i + 1));
                    }
                    Object result = route.handler.handle(req);
                    if (result instanceof byte[]) {
                        send(exchange, 200, "application/octet-stream", (byte[]) result);
                    } else {
                        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
                    }
                    return;
                }
            }
            send(exchange, 404, "application/json", gson.toJson(fail("no such path: " + path)).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", gson.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** One request: query and path parameters, body (JSON or multipart) and the user its token names. */
    public static final class Req {
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> pathParams = new HashMap<>();
        public final byte[] body;
        public final String contentType;
        public final Users.User user;

        Req(StubServer server, HttpExchange exchange, String path) throws IOException {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = out.toByteArray();
            }
            contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            user = server.users.byToken(exchange.getRequestHeaders().getFirst("token"));
        }

        private static String decode(String s) throws UnsupportedEncodingException {
            return URLDecoder.decode(s, "UTF-8");
        }

        public String param(String name) {
            String value = query.get(name);
            return value != null ? value : pathParams.get(name);
        }

        public int intParam(String name, int def) {
            String value = param(name);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value.trim());
        }

        public JsonElement json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }

        /** The parts of a multipart/form-data body, by part name. */
        public Map<String, byte[]> parts() {
            Map<String, byte[]> parts = new HashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (!b.find()) return parts;
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : text.split(Pattern.quote("--" + b.group(1)))) {
                int headerEnd = chunk.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(chunk.substring(0, headerEnd));
                String content = chunk.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                parts.put(name.find() ? name.group(1) : "part" + parts.size(), content.getBytes(StandardCharsets.ISO_8859_1));
            }
            return parts;
        }
    }
}
