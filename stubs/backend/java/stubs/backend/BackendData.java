// Stand-in for the operator's backend, not the real service: the data behind its calls, loaded
// from backend.json, and the logic of each call (sessions, password check, settings per account,
// EPG computed from the clock, paging, search, favourites). All state is kept in memory.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class BackendData {

    /** A reply of the form {"error":{"code":..,"message":..}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    static final int LOGIN_INCORRECT = 4, NOT_ALLOWED = 7, BAD_PARAMS = 8, ANOTHER_CLIENT = 11,
            AUTH_ERROR = 12, PACKET_EXPIRED = 13, UNKNOWN_FUNCTION = 14, CODE_WRONG = 19,
            NEED_PARAM = 23, NO_CHANNEL = 100;

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMyy");
    private static final List<String> LIST_FIELDS = Arrays.asList(
            "id", "name", "name_orig", "description", "year", "country", "poster", "genre_str");
    private static final Set<String> BUILD_FIELDS = Set.of(
            "formats", "episodes", "length", "screenshots", "codec");

    private static final class Account {
        final JsonObject data;
        final JsonObject settings;
        final Set<Integer> favourites = new LinkedHashSet<>();
        long expire;
        String parentCode;
        String sid;

        Account(JsonObject data, JsonObject settings) {
            this.data = data;
            this.settings = settings;
        }
    }

    private record Prog(long start, long end, JsonObject item) { }

    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final JsonObject root;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** Every sid handed out and not logged out; a sid other than its account's current one was replaced. */
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> channels = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> films = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> videos = new HashMap<>();
    private final Map<String, JsonObject> lastStats = new HashMap<>();
    private final Map<String, Integer> statsCount = new HashMap<>();

    BackendData() {
        try (InputStream in = BackendServer.class.getResourceAsStream("backend.json")) {
            if (in == null) {
                throw new IllegalStateException("backend.json is not on the class path");
            }
            root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        for (JsonElement e : root.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject settings = root.getAsJsonObject("settings").deepCopy();
            for (Map.Entry<String, JsonElement> s : settings.entrySet()) {
                s.getValue().getAsJsonObject().addProperty("name", s.getKey());
            }
            Account acc = new Account(a, settings);
            acc.expire = now + a.get("packet_expire_days").getAsLong() * 86400L;
            acc.parentCode = str(a, "parent_code", str(root, "parent_code", "0000"));
            accounts.put(a.get("login").getAsString(), acc);
        }
        for (JsonElement g : root.getAsJsonArray("groups")) {
            for (JsonElement c : g.getAsJsonObject().getAsJsonArray("channels")) {
                channels.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
            }
        }
        buildFilms();
    }

    /** Expands each movie of the data file into the full film of vod_info, with images and videos. */
    private void buildFilms() {
        JsonObject defaults = root.getAsJsonObject("movie_defaults");
        Map<String, int[]> sizes = Map.of("tv", new int[] {720, 404, 1500}, "dvd", new int[] {1024, 576, 2500},
                "hd", new int[] {1920, 1080, 5000});
        int imageId = 100, videoId = 1000;
        for (JsonElement e : root.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            defaults.entrySet().stream().filter(d -> !m.has(d.getKey())).forEach(d -> m.add(d.getKey(), d.getValue()));
            int id = m.get("id").getAsInt();
            JsonObject film = new JsonObject();
            m.entrySet().stream().filter(f -> !BUILD_FIELDS.contains(f.getKey())).forEach(f -> film.add(f.getKey(), f.getValue()));

            JsonArray genres = new JsonArray();
            for (JsonElement g : root.getAsJsonArray("genres")) {
                if (inGenre(film, g.getAsJsonObject())) {
                    genres.add(g);
                }
            }
            film.add("genres", genres);

            JsonArray images = new JsonArray();
            images.add(image(++imageId, film.get("poster").getAsString(), "300", "450", "poster"));
            for (JsonElement s : m.getAsJsonArray("screenshots")) {
                images.add(image(++imageId, s.getAsString(), "640", "360", "screenshot"));
            }
            film.add("images", images);

            JsonArray list = new JsonArray();
            int episodes = m.get("episodes").getAsInt(), minutes = m.get("length").getAsInt();
            for (JsonElement f : m.getAsJsonArray("formats")) {
                String format = f.getAsString();
                int[] size = sizes.get(format);
                for (int num = 1; num <= episodes; num++) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", String.valueOf(++videoId));
                    v.addProperty("id_content", id);
                    v.addProperty("num", String.valueOf(num));
                    v.addProperty("title", episodes > 1 ? film.get("name").getAsString() + ", episode " + num
                            : film.get("name").getAsString());
                    v.addProperty("size", String.valueOf(minutes * 60L * size[2] * 125L));
                    v.addProperty("width", String.valueOf(size[0]));
                    v.addProperty("height", String.valueOf(size[1]));
                    v.addProperty("length", String.valueOf(minutes * 60));
                    v.addProperty("url", "films/" + id + "/" + format + "_" + num + ".mp4");
                    v.addProperty("format", format);
                    v.addProperty("codec", m.get("codec").getAsString());
                    list.add(v);
                    videos.put(videoId, v);
                }
            }
            film.add("videos", list);
            films.put(id, film);
        }
    }

    private static JsonObject image(int id, String url, String width, String height, String type) {
        JsonObject i = new JsonObject();
        i.addProperty("id", String.valueOf(id));
        i.addProperty("url", url);
        i.addProperty("width", width);
        i.addProperty("height", height);
        i.addProperty("type", type);
        i.addProperty("format", url.substring(url.lastIndexOf('.') + 1));
        return i;
    }

    // ---- accessors for tests ----

    /** Logs the account in as another client would: its current sid then answers error 11. Returns the new sid. */
    public synchronized String loginFromAnotherClient(String login) {
        Account a = accounts.get(login);
        if (a == null) {
            throw new IllegalArgumentException("no account " + login);
        }
        return newSession(a);
    }

    /** Moves the account's packet expiry (unix seconds), e.g. into the past to get error 13 on the next call. */
    public synchronized void setPacketExpire(String login, long unixSeconds) {
        accounts.get(login).expire = unixSeconds;
    }

    /** Sets the versionCode the update check announces; one not above the app's means no update. */
    public synchronized void setUpdateVersionCode(int versionCode) {
        root.getAsJsonObject("update").addProperty("versionCode", versionCode);
    }

    // ---- sessions and account ----

    synchronized JsonObject login(String login, String pass) {
        Account a = login == null ? null : accounts.get(login);
        if (a == null || pass == null || !pass.equals(a.data.get("password").getAsString())) {
            throw new ApiError(LOGIN_INCORRECT, "Incorrect login or password");
        }
        checkExpire(a);
        JsonObject r = new JsonObject();
        r.addProperty("sid", newSession(a));
        r.addProperty("sid_name", "MWARE_SSID");
        r.add("account", accountJson(a));
        return r;
    }

    private String newSession(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) {
            sid.append(String.format("%02x", x));
        }
        a.sid = sid.toString();
        sessions.put(a.sid, a);
        return a.sid;
    }

    /** The account of a sid, or error 12 (unknown or logged out), 11 (replaced by a newer login), 13 (expired). */
    private Account auth(String sid) {
        Account a = sid == null ? null : sessions.get(sid);
        if (a == null) {
            throw new ApiError(AUTH_ERROR, "Authorization error");
        }
        if (!sid.equals(a.sid)) {
            throw new ApiError(ANOTHER_CLIENT, "Another client has logged in with this account");
        }
        checkExpire(a);
        return a;
    }

    private void checkExpire(Account a) {
        if (a.expire <= now()) {
            throw new ApiError(PACKET_EXPIRED, "Your packet has expired");
        }
    }

    private JsonObject accountJson(Account a) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"login", "packet_name", "packet_id", "serial", "app_version"}) {
            o.add(k, a.data.get(k));
        }
        o.addProperty("packet_expire", a.expire);
        return o;
    }

    /** Runs one call of the main API (anything but login) for the session sid. */
    synchronized JsonObject call(String function, Map<String, String> p, String base) {
        Account a = auth(p.get("MWARE_SSID"));
        switch (function) {
            case "logout":
                sessions.remove(a.sid);
                a.sid = null;
                return new JsonObject();
            case "account":
                return wrap("account", accountJson(a));
            case "settings":
                return wrap("settings", a.settings.deepCopy());
            case "settings_set":
                return settingsSet(a, p);
            case "channel_list":
                return channelList(a);
            case "v2/epg_guide":
                return epgGuide(a, p);
            case "get_url":
                return getUrl(a, p, base);
            case "vod_genres":
                return wrap("genres", root.getAsJsonArray("genres").deepCopy());
            case "vod_list":
                return vodList(p);
            case "vod_info":
                JsonObject film = film(p).deepCopy();
                film.addProperty("favorite", String.valueOf(a.favourites.contains(film.get("id").getAsInt())));
                return wrap("film", film);
            case "vod_geturl":
                return vodGetUrl(a, p, base);
            case "vod_favadd":
                a.favourites.add(film(p).get("id").getAsInt());
                return wrap("success", new JsonPrimitive(true));
            case "vod_favsub":
                a.favourites.remove(film(p).get("id").getAsInt());
                return wrap("success", new JsonPrimitive(true));
            case "vod_favlist":
                List<JsonObject> favs = new ArrayList<>();
                a.favourites.forEach(id -> favs.add(films.get(id)));
                JsonObject page = page(favs, optInt(p, "page", 1), root.get("vod_page_size").getAsInt());
                page.remove("type");
                return page;
            default:
                throw new ApiError(UNKNOWN_FUNCTION, "Unknown API function");
        }
    }

    // ---- settings ----

    private JsonObject settingsSet(Account a, Map<String, String> p) {
        String var = req(p, "var");
        if (var.equals("pcode")) {
            String old = p.containsKey("old_code") ? p.get("old_code") : req(p, "pcode");
            if (!codeOk(a, old)) {
                throw new ApiError(CODE_WRONG, "Current code is wrong");
            }
            String code = req(p, "new_code");
            if (!code.matches("\\d{1,8}") || (p.containsKey("confirm_code") && !code.equals(p.get("confirm_code")))) {
                throw new ApiError(BAD_PARAMS, "New code and its confirmation must be the same digits");
            }
            a.parentCode = code;
        } else {
            String key = Map.of("server", "stream_server", "bitrate", "bitrate", "timeshift", "timeshift").get(var);
            if (key == null) {
                throw new ApiError(BAD_PARAMS, "Unknown setting " + var);
            }
            String val = req(p, "val");
            JsonObject option = a.settings.getAsJsonObject(key);
            boolean allowed = false;
            for (JsonElement e : option.getAsJsonArray("list")) {
                allowed |= val.equals(e.isJsonObject() ? e.getAsJsonObject().get("ip").getAsString() : e.getAsString());
            }
            if (!allowed) {
                throw new ApiError(BAD_PARAMS, "Value not allowed for " + var);
            }
            option.addProperty("value", val);
        }
        JsonObject message = new JsonObject();
        message.addProperty("code", 0);
        message.addProperty("text", "Settings saved");
        return wrap("message", message);
    }

    /** The parent code as sent (the app sends it as an int, -1 for none) against the account's. */
    private static boolean codeOk(Account a, String given) {
        try {
            return given != null && (given.equals(a.parentCode) || Integer.parseInt(given) == Integer.parseInt(a.parentCode));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private int timeshift(Account a) {
        return a.settings.getAsJsonObject("timeshift").get("value").getAsInt();
    }

    // ---- TV ----

    private JsonObject channelList(Account a) {
        long now = now(), shift = timeshift(a) * 3600L;
        JsonArray streamParams = new JsonArray();
        for (JsonElement rate : a.settings.getAsJsonObject("bitrate").getAsJsonArray("list")) {
            JsonObject sp = new JsonObject();
            sp.addProperty("rate", rate.getAsString());
            sp.addProperty("ts", 0);
            streamParams.add(sp);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement ge : root.getAsJsonArray("groups")) {
            JsonObject g = ge.getAsJsonObject().deepCopy();
            for (JsonElement ce : g.getAsJsonArray("channels")) {
                JsonObject c = ce.getAsJsonObject();
                Prog on = programmeAt(c, now - shift);
                c.remove("epg");
                JsonObject item = on.item;
                c.addProperty("epg_progname", str(item, "name", "") + "\n" + str(item, "description", ""));
                c.addProperty("epg_start", String.valueOf(on.start + shift));
                c.addProperty("epg_end", String.valueOf(on.end + shift));
                c.add("stream_params", streamParams.deepCopy());
            }
            groups.add(g);
        }
        return wrap("groups", groups);
    }

    /** One day's programmes of a channel, from its templates, starting at local midnight. */
    private List<Prog> day(JsonObject channel, LocalDate d) {
        JsonArray t = channel.getAsJsonArray("epg");
        long s = d.atStartOfDay(zone).toEpochSecond(), end = d.plusDays(1).atStartOfDay(zone).toEpochSecond();
        int i = (int) Math.floorMod(d.toEpochDay(), (long) t.size());
        List<Prog> out = new ArrayList<>();
        while (s < end) {
            JsonObject item = t.get(i++ % t.size()).getAsJsonObject();
            long e = Math.min(end, s + item.get("length").getAsLong() * 60L);
            out.add(new Prog(s, e, item));
            s = e;
        }
        return out;
    }

    private Prog programmeAt(JsonObject channel, long t) {
        for (Prog p : day(channel, Instant.ofEpochSecond(t).atZone(zone).toLocalDate())) {
            if (p.start <= t && t < p.end) {
                return p;
            }
        }
        throw new IllegalStateException("no programme at " + t);
    }

    private JsonObject epgGuide(Account a, Map<String, String> p) {
        JsonObject channel = channels.get(reqInt(p, "cid"));
        if (channel == null) {
            throw new ApiError(NO_CHANNEL, "No such channel");
        }
        LocalDate day;
        try {
            day = LocalDate.parse(req(p, "day"), DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(BAD_PARAMS, "day must be ddMMyy");
        }
        long now = now(), shift = timeshift(a) * 3600L;
        long from = day.atStartOfDay(zone).toEpochSecond(), to = day.plusDays(1).atStartOfDay(zone).toEpochSecond();
        LocalDate today = LocalDate.now(zone);
        JsonArray epg = new JsonArray();
        if (!day.isBefore(today.minusDays(root.get("epg_days_back").getAsLong()))
                && !day.isAfter(today.plusDays(root.get("epg_days_forward").getAsLong()))) {
            List<Prog> progs = new ArrayList<>(day(channel, day.minusDays(1)));
            progs.addAll(day(channel, day));
            for (Prog prog : progs) {
                long s = prog.start + shift, e = prog.end + shift;
                if (s < from || s >= to) {
                    continue;
                }
                String type = e <= now
                        ? ("1".equals(str(channel, "have_archive", "0"))
                            && prog.start >= now - root.get("archive_days").getAsLong() * 86400L ? "archive" : "none")
                        : s <= now ? "live" : "coming";
                JsonObject o = new JsonObject();
                o.addProperty("start", s);
                o.addProperty("end", e);
                o.add("name", prog.item.get("name"));
                o.add("description", prog.item.get("description"));
                o.addProperty("type", type);
                epg.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("timeshift", timeshift(a));
        result.add("epg", epg);
        JsonObject r = wrap("result", result);
        r.addProperty("success", true);
        return r;
    }

    private JsonObject getUrl(Account a, Map<String, String> p, String base) {
        int cid = reqInt(p, "cid");
        JsonObject channel = channels.get(cid);
        if (channel == null) {
            throw new ApiError(NOT_ALLOWED, "Channel not found or not allowed");
        }
        if (channel.get("protected").getAsInt() == 1 && !codeOk(a, p.get("protect_code"))) {
            return wrap("url", new JsonPrimitive("protected"));
        }
        long gmt = p.containsKey("gmt") ? reqInt(p, "gmt") : 0, now = now();
        String url = base + "hls/" + cid + "/index.m3u8";
        if (gmt > 0 && gmt < now) {
            if (!"1".equals(str(channel, "have_archive", "0")) || gmt < now - root.get("archive_days").getAsLong() * 86400L) {
                throw new ApiError(NOT_ALLOWED, "No archive for this channel and time");
            }
            url = base + "hls/" + cid + "/archive/" + gmt + "/index.m3u8";
        }
        return wrap("url", new JsonPrimitive(url));
    }

    synchronized boolean hasChannel(int cid) {
        return channels.containsKey(cid);
    }

    // ---- video library ----

    private static boolean inGenre(JsonObject film, JsonObject genre) {
        for (String name : film.get("genre_str").getAsString().split(",")) {
            if (name.trim().equals(genre.get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject vodList(Map<String, String> p) {
        int size = root.get("vod_page_size").getAsInt();
        Predicate<JsonObject> filter;
        String type;
        List<JsonObject> all = new ArrayList<>(films.values());
        if ("text".equals(p.get("type"))) {
            String q = req(p, "query").trim().toLowerCase(Locale.ROOT);
            type = "text";
            filter = f -> f.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    || f.get("name_orig").getAsString().toLowerCase(Locale.ROOT).contains(q);
        } else if (p.containsKey("genre")) {
            String id = String.valueOf(reqInt(p, "genre"));
            JsonObject genre = null;
            for (JsonElement g : root.getAsJsonArray("genres")) {
                genre = id.equals(g.getAsJsonObject().get("id").getAsString()) ? g.getAsJsonObject() : genre;
            }
            if (genre == null) {
                throw new ApiError(BAD_PARAMS, "No such genre");
            }
            JsonObject g = genre;
            type = "genre";
            filter = f -> inGenre(f, g);
        } else {
            size = optInt(p, "nums", root.get("vod_latest_nums").getAsInt());
            type = "last";
            filter = f -> true;
            all.sort(Comparator.comparingInt((JsonObject f) -> f.get("id").getAsInt()).reversed());
        }
        all.removeIf(filter.negate());
        JsonObject r = page(all, optInt(p, "page", 1), size);
        r.addProperty("type", type);
        return r;
    }

    /** {"type","total","count","page","rows"} for one page; a page past the end has no rows. */
    private static JsonObject page(List<JsonObject> list, int page, int size) {
        if (page < 1 || size < 1) {
            throw new ApiError(BAD_PARAMS, "page and nums must be positive");
        }
        JsonArray rows = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(list.size(), (long) page * size); i++) {
            JsonObject film = list.get((int) i), row = new JsonObject();
            LIST_FIELDS.forEach(k -> row.add(k, film.get(k)));
            rows.add(row);
        }
        JsonObject r = new JsonObject();
        r.addProperty("type", "");
        r.addProperty("total", list.size());
        r.addProperty("count", rows.size());
        r.addProperty("page", page);
        r.add("rows", rows);
        return r;
    }

    private JsonObject film(Map<String, String> p) {
        JsonObject film = films.get(reqInt(p, "id"));
        if (film == null) {
            throw new ApiError(BAD_PARAMS, "No such film");
        }
        return film;
    }

    private JsonObject vodGetUrl(Account a, Map<String, String> p, String base) {
        int fileId = reqInt(p, "fileid");
        JsonObject video = videos.get(fileId);
        if (video == null) {
            throw new ApiError(BAD_PARAMS, "No such file");
        }
        JsonObject film = films.get(video.get("id_content").getAsInt());
        if ("true".equals(str(film, "pass_protect", "false")) && !codeOk(a, p.get("protect_code"))) {
            return wrap("url", new JsonPrimitive("protected"));
        }
        return wrap("url", new JsonPrimitive(base + "vod/" + fileId + "/index.m3u8"));
    }

    synchronized boolean hasVideo(int fileId) {
        return videos.containsKey(fileId);
    }

    // ---- update check, APK, client statistics ----

    synchronized JsonObject update(Map<String, String> p, String base) {
        JsonObject u = root.getAsJsonObject("update"), r = new JsonObject();
        int versionCode;
        try {
            versionCode = Integer.parseInt(p.get("versionCode"));
        } catch (NumberFormatException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", BAD_PARAMS);
            error.addProperty("message", "versionCode is required");
            r.addProperty("status", false);
            r.add("error", error);
            return r;
        }
        JsonObject resp = new JsonObject();
        resp.add("version", u.get("version"));
        resp.addProperty("versionCode", u.get("versionCode").getAsString());
        resp.addProperty("url", base + "files/" + u.get("file").getAsString());
        resp.add("releaseNotes", u.get("releaseNotes"));
        resp.addProperty("needUpdate", versionCode < u.get("versionCode").getAsInt());
        resp.add("filesize", u.get("filesize"));
        resp.add("payment", u.get("payment"));
        resp.add("fullVersion", u.get("fullVersion"));
        r.addProperty("status", true);
        r.add("response", resp);
        return r;
    }

    /** The size of the named APK file, or -1 when there is no such file. */
    synchronized long apkSize(String name) {
        JsonObject u = root.getAsJsonObject("update");
        return u.get("file").getAsString().equals(name) ? u.get("filesize").getAsLong() : -1;
    }

    synchronized JsonObject stats(String body) {
        JsonObject s;
        try {
            s = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(BAD_PARAMS, "The body must be a JSON object");
        }
        String device = str(s, "device_id", "unknown");
        lastStats.put(device, s);
        statsCount.merge(device, 1, Integer::sum);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("count", statsCount.get(device));
        JsonObject conf = root.getAsJsonObject("stats");
        if (conf != null && conf.has("server_address")) {
            r.add("server_address", conf.get("server_address"));
        }
        return r;
    }

    // ---- helpers ----

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static String req(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(NEED_PARAM, "Parameter " + name + " is required");
        }
        return v;
    }

    private static int reqInt(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(req(p, name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(BAD_PARAMS, "Parameter " + name + " must be a number");
        }
    }

    private static int optInt(Map<String, String> p, String name, int fallback) {
        return p.containsKey(name) ? reqInt(p, name) : fallback;
    }
}
