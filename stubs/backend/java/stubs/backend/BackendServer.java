// Stand-in for the operator's backend, not the real service: a small HTTP server on 127.0.0.1 that
// answers the calls the app makes (main API, update check, APK, client statistics, streams and
// images) from the data in backend.json. This class does the HTTP side and the routing.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

public final class BackendServer {

    private static final String API = "/api/json/";
    private static final Set<String> MAIN_API = Set.of("logout", "account", "settings", "settings_set",
            "channel_list", "v2/epg_guide", "get_url", "vod_genres", "vod_list", "vod_info", "vod_geturl",
            "vod_favadd", "vod_favsub", "vod_favlist");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final BackendData data = new BackendData();
    private final ExecutorService pool;
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getHostAndPort() {
        return "127.0.0.1:" + getPort();
    }

    public String getBaseUrl() {
        return "http://" + getHostAndPort() + "/";
    }

    /** The in-memory store, for tests that need a second client's login or an expired packet. */
    public BackendData data() {
        return data;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in listening on " + server.getBaseUrl()
                + " (main API " + server.getBaseUrl() + "api/json/)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String base = "http://" + host(ex) + "/";
            String[] parts = path.substring(1).split("/");
            String lower = path.toLowerCase(Locale.ROOT);

            if (path.equals(API + "stats") || path.equals(API + "stats/")) {
                json(ex, reply(() -> data.stats(new String(body, StandardCharsets.UTF_8)), false));
            } else if (path.startsWith(API)) {
                String function = path.substring(API.length()).replaceAll("/+$", "");
                json(ex, reply(() -> {
                    if (function.equals("login")) {
                        return data.login(p.get("login"), p.get("pass"));
                    }
                    if (!MAIN_API.contains(function)) {
                        throw new BackendData.ApiError(BackendData.UNKNOWN_FUNCTION, "Unknown API function");
                    }
                    return data.call(function, p, base);
                }, true));
            } else if (path.equals("/api/stick/update/") || path.equals("/api/stick/update")) {
                json(ex, data.update(p, base));
            } else if (parts[0].equals("hls") && parts.length >= 3) {
                if (!number(parts[1]) || !data.hasChannel(Integer.parseInt(parts[1]))) {
                    json(ex, error(BackendData.NO_CHANNEL, "No such channel", true));
                } else if (parts.length == 3 && parts[2].equals("index.m3u8")) {
                    send(ex, "application/vnd.apple.mpegurl", Media.livePlaylist(BackendData.now()).getBytes(StandardCharsets.UTF_8));
                } else if (parts.length == 5 && parts[2].equals("archive") && parts[3].matches("\\d{1,12}") && parts[4].equals("index.m3u8")) {
                    send(ex, "application/vnd.apple.mpegurl", Media.vodPlaylist().getBytes(StandardCharsets.UTF_8));
                } else if (lower.endsWith(".ts")) {
                    send(ex, "video/mp2t", Media.tsSegment());
                } else {
                    json(ex, error(BackendData.UNKNOWN_FUNCTION, "Unknown path", true));
                }
            } else if (parts[0].equals("vod") && parts.length == 3) {
                if (!number(parts[1]) || !data.hasVideo(Integer.parseInt(parts[1]))) {
                    json(ex, error(BackendData.BAD_PARAMS, "No such file", true));
                } else if (parts[2].equals("index.m3u8")) {
                    send(ex, "application/vnd.apple.mpegurl", Media.vodPlaylist().getBytes(StandardCharsets.UTF_8));
                } else if (lower.endsWith(".ts")) {
                    send(ex, "video/mp2t", Media.tsSegment());
                } else {
                    json(ex, error(BackendData.UNKNOWN_FUNCTION, "Unknown path", true));
                }
            } else if (parts[0].equals("files") && parts.length == 2 && data.apkSize(parts[1]) >= 0) {
                long size = data.apkSize(parts[1]);
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                if (ex.getRequestMethod().equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(size));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, size);
                    Media.writeApk(ex.getResponseBody(), size);
                }
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
                send(ex, "image/png", Media.png(path));
            } else {
                json(ex, error(BackendData.UNKNOWN_FUNCTION, "Unknown path " + path, true));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, error(BackendData.BAD_PARAMS, "Request failed: " + e, true));
        } finally {
            ex.close();
        }
    }

    /** Runs a call; an ApiError becomes the error object. Main-API replies carry the server time. */
    private static JsonObject reply(Supplier<JsonObject> call, boolean withTime) {
        JsonObject r;
        try {
            r = call.get();
        } catch (BackendData.ApiError e) {
            return error(e.code, e.getMessage(), withTime);
        }
        if (withTime) {
            r.addProperty("servertime", BackendData.now());
        }
        return r;
    }

    private static JsonObject error(int code, String message, boolean withTime) {
        JsonObject e = new JsonObject(), r = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("message", message);
        r.add("error", e);
        if (withTime) {
            r.addProperty("servertime", BackendData.now());
        }
        return r;
    }

    private static void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    /** The host the client used (for URLs that point back here), or 127.0.0.1 and the port. */
    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host != null && host.matches("[A-Za-z0-9.\\-]+(:\\d+)?") ? host : getHostAndPort();
    }

    private static boolean number(String s) {
        return s.matches("\\d{1,9}");
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
