/*
 * Stand-in for the app's backend, for runs and tests here: one small HTTP server on 127.0.0.1
 * that answers every path the app's Retrofit services call (HttpApiService, BackstageApiService,
 * MoneyTaskService, MovieService) and the Countly analytics requests, in the shapes the app's
 * beans read. State is kept in memory and every answer is computed from the request and that
 * state. Request bodies are read as the app writes them: AES (the app's AESUtils cipher, key
 * and mode mirrored here), JSON quoted as a string, or plain JSON.
 *
 * Run alone: main(port) — the port is args[0], else the one in the string resource http_url
 * (src/main/res/values/app_settings.xml). Tests: new StubServer().start(port), the public
 * methods below to act on the state, stop().
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    /** The key AESUtils encrypts with at run time: AdLibApplication's fallback key. */
    static final String AES_KEY = "qebf78XWucK/sGpNS9RM9w==";
    static final Gson GSON = new Gson();
    static final int TOKEN_SECONDS = 7 * 24 * 3600;

    public final Model.Settings settings = new Model.Settings();
    public final List<Model.AdType> adTypes = new ArrayList<>(List.of(
            new Model.AdType(1, "开屏", "openscene", "0.5"), new Model.AdType(2, "插屏", "interrupt", "1"),
            new Model.AdType(3, "信息流", "stream", "0.8"), new Model.AdType(4, "激励视频", "stimulate", "1.2"),
            new Model.AdType(5, "横幅", "banner", "0.3"), new Model.AdType(6, "短剧", "shorts", "1")));
    public String mediaId = "5000001";
    /** Coins of a red packet whose upload holds no impressions; 0 refuses it (430 暂无奖励). */
    public int baseRedPacketCoins;
    /** The back office retires the app's version: signed-in requests answer 420 "app_version|#|download URL". */
    public boolean forceUpdate;
    /** Risk control flags the device: with is_risked_enabled 1, signed-in requests answer 567 until they carry a captcha pass (W-PTK). */
    public boolean captchaRequired;

    final Map<String, Model.User> users = new LinkedHashMap<>();
    final Map<String, Object[]> sessions = new HashMap<>(); // token -> {uuid, expiry seconds}
    final List<Model.Order> orders = new ArrayList<>();
    final List<JsonObject> countlyEvents = new ArrayList<>();
    final List<Map<String, String>> countlyRequests = new ArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private int nextUser = 1001;
    private int nextRow = 1;

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** An answer the envelope must not wrap. */
    record Raw(int status, String type, byte[] body) {
        static Raw json(Object o) {
            return new Raw(200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
            return new Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A business error: HTTP 200 with this code and message in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the routes read it. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] raw;
        final HttpExchange ex;
        private final StubServer server;

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = form(ex.getRequestURI().getRawQuery());
            raw = ex.getRequestBody().readAllBytes();
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        int qInt(String key, int fallback) {
            try {
                return Integer.parseInt(q(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        String ip() {
            return ex.getRemoteAddress().getAddress().getHostAddress();
        }

        JsonObject body() {
            return server.decodeBody(raw);
        }

        /** The token HttpRequest sends: "Authorization: Bearer <access_token>". */
        String token() {
            String auth = header("Authorization");
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
        }
    }

    public StubServer() {
        new UserRoutes(this).register();
        new CatalogRoutes(this).register();
    }

    void route(String method, String path, Route r) {
        if (path.endsWith("*")) {
            prefixRoutes.put(method + " " + path.substring(0, path.length() - 1), r);
        } else {
            routes.put(method + " " + path, r);
        }
    }

    // ---------------------------------------------------------------- life cycle

    public synchronized StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
        String base = baseUrl();
        settings.invites.download_app_url = base + "download/app.apk";
        settings.agreement = base + "agreement.html";
        settings.privicy = base + "privacy.html";
        settings.group_entry = base + "group-admin/";
        settings.player_group_url = base + "join-group";
        settings.service_url = base + "kf";
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the base of every URL the server hands out. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : portFromSettings();
        StubServer server = new StubServer().start(port);
        System.out.println("Stub backend listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** The port of the app's base URL, the string resource http_url. */
    static int portFromSettings() throws IOException {
        String xml = Files.readString(Path.of("src/main/res/values/app_settings.xml"));
        Matcher m = Pattern.compile("name=\"http_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(xml);
        if (!m.find()) {
            throw new IllegalStateException("no port in http_url of app_settings.xml; pass one as args[0]");
        }
        return Integer.parseInt(m.group(1));
    }

    // ---------------------------------------------------------------- hooks for tests

    public synchronized Model.User user(String uuid) {
        return users.get(uuid);
    }

    public synchronized List<Model.User> users() {
        return new ArrayList<>(users.values());
    }

    /** Bans a user as the back office would: no ads, no withdrawals (code 456). */
    public synchronized void ban(String uuid) {
        Model.User u = users.get(uuid);
        u.status = "disabled";
        u.is_show_ad = 0;
    }

    /** Grants group membership as a paid order of that type ("normal" or "advanced") does. */
    public synchronized void setGroup(String uuid, String type) {
        Model.User u = users.get(uuid);
        u.is_group = 1;
        if ("advanced".equals(type)) {
            u.is_advanced_group = 1;
            u.is_group_leader = "1";
        }
    }

    /** Marks an order paid, as the payment notice would, and grants its membership. */
    public synchronized Model.Order payOrder(String orderId) {
        for (Model.Order o : orders) {
            if (o.order_id.equals(orderId) && "created".equals(o.status)) {
                o.status = "paid";
                setGroup(o.uuid, o.type);
                return o;
            }
        }
        return null;
    }

    public synchronized List<Model.Order> orders() {
        return new ArrayList<>(orders);
    }

    /** Adds 欢钻 points to a user's points ledger and balance. */
    public synchronized void addPoints(String uuid, int points, String remark) {
        Model.User u = users.get(uuid);
        Model.PointsRow row = new Model.PointsRow();
        row.remark = remark;
        row.points = String.valueOf(points);
        u.pointsLog.add(row);
        u.points = String.valueOf(Integer.parseInt(u.points) + points);
    }

    /** Credits a commission from a disciple (kind: invite, activity or popularize), as the back office does. */
    public synchronized void addCommission(String uuid, String kind, long coins, String fromUuid, String remark) {
        users.get(uuid).commissions.add(new Model.Commission(kind, coins, fromUuid, remark));
    }

    /** The Countly events received so far, in order (each as Countly sent it: key, count, segmentation…). */
    public synchronized List<JsonObject> countlyEvents() {
        return new ArrayList<>(countlyEvents);
    }

    /** Every Countly request's parameters, in order (begin_session, events, end_session…). */
    public synchronized List<Map<String, String>> countlyRequests() {
        return new ArrayList<>(countlyRequests);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            Req r = new Req(this, ex);
            Route route = routes.get(r.method + " " + r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if ((r.method + " " + r.path).startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            Object out;
            if (route == null) {
                out = new Raw(404, "text/plain", ("no route " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    synchronized (this) {
                        out = route.handle(r);
                    }
                    if (!(out instanceof Raw)) {
                        out = Raw.json(envelope(200, "ok", out == null ? Map.of() : out));
                    }
                } catch (ApiError e) {
                    out = Raw.json(envelope(e.code, e.getMessage(), null));
                } catch (Exception e) {
                    e.printStackTrace();
                    out = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            }
            Raw raw = (Raw) out;
            ex.getResponseHeaders().set("Content-Type", raw.type());
            ex.sendResponseHeaders(raw.status(), raw.body().length == 0 ? -1 : raw.body().length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body());
            }
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** A POST body: a JSON object, a JSON string holding JSON, or a JSON string holding AES text. */
    JsonObject decodeBody(byte[] raw) {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(s);
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                String inner = e.getAsString().trim();
                e = JsonParser.parseString(inner.startsWith("{") ? inner : decrypt(inner));
            }
            return e.getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError(400, "请求参数错误");
        }
    }

    /** The inverse of AESUtils.encrypt: AES/ECB/PKCS5Padding, the key text's UTF-8 bytes as key, Base64. */
    static String decrypt(String base64) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String md5(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacSha256(String key, String msg) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- users and sessions

    /** The signed-in user of a request; 401 for a missing, unknown or expired token. */
    Model.User auth(Req r) {
        Object[] s = sessions.get(r.token());
        if (s == null || (long) s[1] < nowSeconds()) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        if (forceUpdate) {
            throw new ApiError(420, settings.app_version + "|#|" + settings.invites.download_app_url);
        }
        if (captchaRequired && settings.is_risked_enabled == 1 && r.header("W-PTK").isEmpty()) {
            throw new ApiError(567, "请完成安全验证");
        }
        return users.get((String) s[0]).today();
    }

    /** 456 with the stored user after the |#| mark, as ErrorEntity reads it, for a banned user. */
    void notBanned(Model.User u) {
        if (u.banned()) {
            throw new ApiError(456, "你已被封禁|#|" + GSON.toJson(u));
        }
    }

    Model.User findByOpenid(String openid) {
        for (Model.User u : users.values()) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    Model.User createUser(String openid) {
        Model.User u = new Model.User();
        u.id = nextUser++;
        u.uuid = String.valueOf(99000 + u.id);
        u.username = "u" + u.uuid;
        u.nickname = "用户" + u.uuid;
        u.openid = openid;
        u.dip = String.valueOf(100000 + Math.floorMod(openid.hashCode(), 900000));
        u.registered_at = u.created_at = u.updated_at = Model.now();
        users.put(u.uuid, u);
        return u;
    }

    /** Makes parent the user's master (an invite dated today), unless that would make a loop. */
    boolean attachParent(Model.User child, Model.User parent, boolean groupInvite) {
        if (parent == null || child.parent_id != 0) {
            return false;
        }
        for (Model.User p = parent; p != null; p = users.get(p.parent_uuid)) {
            if (p == child) {
                return false;
            }
        }
        child.parent_id = parent.id;
        child.parent_uuid = parent.uuid;
        child.invitedOn = LocalDate.now();
        child.groupInvite = groupInvite;
        return true;
    }

    List<Model.User> disciples(Model.User u) {
        List<Model.User> list = new ArrayList<>();
        for (Model.User c : users.values()) {
            if (u.uuid.equals(c.parent_uuid)) {
                list.add(c);
            }
        }
        return list;
    }

    /** A new token for the user, as UserDataEntity: {access_token, token_type, expires_in, user}. */
    Map<String, Object> signIn(Model.User u, Req r) {
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        sessions.put(token, new Object[] {u.uuid, nowSeconds() + TOKEN_SECONDS});
        u.last_login_at = u.updated_at = Model.now();
        u.last_login_ip = r.ip();
        return session(u, token);
    }

    static Map<String, Object> session(Model.User u, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("access_token", token);
        m.put("token_type", "bearer");
        m.put("expires_in", TOKEN_SECONDS);
        m.put("user", u.today());
        return m;
    }

    int nextRow() {
        return nextRow++;
    }
}
