package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Raw;
import stubserver.StubServer.Req;

/**
 * The stand-in backend's catalogue side: settings and ad configs, the app list, billboards, the
 * task wall (闪游), movies and series, Countly, and the files and pages it hands out links to.
 */
final class CatalogRoutes {
    static final String TASK_SECRET = "stub-task-secret";
    static final String TASK_CHANNEL = "10005";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    record Task(long taskId, String taskTitle, String taskTypeStr, String projectName, int rewardNum,
                String rewardPrice, int[] counts) {
    }

    record Program(String programId, String objectId, String name, String displayType, String genre,
                   String description, String performer, int episodes) {
    }

    private final StubServer s;
    final List<String> billboards = new ArrayList<>(List.of("欢迎使用！看广告领红包，满0.3元即可提现。"));
    final List<Task> tasks = new ArrayList<>(List.of(
            new Task(100000001L, "下载并注册", "下载注册", "示例商城", 100, "0.50", new int[] {10, 20}),
            new Task(100000002L, "关注公众号", "简单任务", "示例资讯", 500, "0.10", new int[] {120, 200}),
            new Task(100000003L, "完成首单体验", "高价任务", "示例生活", 50, "3.00", new int[] {2, 8})));
    private final Set<String> joined = new HashSet<>();
    final List<Program> programs = List.of(
            new Program("9001", "7001", "示例电影一", "1000", "动作", "一部示例电影。", "演员甲", 1),
            new Program("9002", "7002", "示例电影二", "1000", "喜剧", "另一部示例电影。", "演员乙", 1),
            new Program("9003", "7003", "示例剧集", "1001", "都市", "一部示例剧集。", "演员丙", 3),
            new Program("9004", "7004", "示例短剧", "1001", "古装", "一部示例短剧。", "演员丁", 5));

    CatalogRoutes(StubServer s) {
        this.s = s;
    }

    void register() {
        s.route("GET", "/api/settings", r -> s.settings);
        s.route("GET", "/api/adtypes/list", r -> s.adTypes);
        s.route("GET", "/api/admodel/configs", r -> adConfigs());
        s.route("GET", "/api/app/list", r -> appList());
        s.route("GET", "/api/billboards", r -> {
            s.auth(r);
            return billboards.stream().map(b -> Map.of("content", b)).toList();
        });
        s.route("GET", "/taskapi/tasks/Home", r -> taskHome());
        s.route("GET", "/taskapi/tasks/GetSign", this::taskSign);
        s.route("POST", "/sdkApi/task/getList", this::taskList);
        s.route("GET", "/taskapi/tasks/IsJoinInfo", this::taskJoin);
        s.route("GET", "/taskapi/taskIncomeLog/GetTaskIncomeLogListBrevity", r -> Map.of(
                "total", "0", "page", r.q("page"), "pageSize", r.q("pageSize"), "list", List.of()));
        s.route("GET", "/api/adJkDataList/list", this::movieList);
        s.route("GET", "/api/adDramaDetail/list", this::dramaDetail);
        s.route("GET", "/api/adPlayUrl/getPlayUrlFor", this::playUrl);
        for (String method : List.of("GET", "POST")) {
            s.route(method, "/i", this::countly);
            // Any path under /i, such as Countly's /i/bulk, is handled here as one plain /i
            // request. A bulk request's requests array is never unpacked into events, as a Countly
            // server would do.
            s.route(method, "/i/*", this::countly);
            // Every /o read answers an empty JSON object here, where a Countly server returns the
            // data asked for.
            s.route(method, "/o", r -> Raw.json(Map.of()));
            s.route(method, "/o/*", r -> Raw.json(Map.of()));
        }
        s.route("GET", "/download/app.apk", r -> apk("app"));
        s.route("GET", "/apk/*", r -> apk(r.path));
        s.route("GET", "/img/*", r -> new Raw(200, "image/png", PNG));
        s.route("GET", "/v/*", r -> new Raw(200, "video/mp4", ("stand-in video " + r.path).getBytes(StandardCharsets.UTF_8)));
        s.route("GET", "/agreement.html", r -> Raw.html("用户协议", "<p>本协议是示例服务器提供的用户协议。</p>"));
        s.route("GET", "/privacy.html", r -> Raw.html("隐私政策", "<p>本政策是示例服务器提供的隐私政策。</p>"));
        s.route("GET", "/group-admin/", r -> Raw.html("团长后台", "<p>请使用手机号和密码登录。</p>"));
        s.route("GET", "/kf", r -> Raw.html("在线客服", "<p>客服工作时间 9:00-18:00。</p>"));
        s.route("GET", "/join-group", r -> Raw.html("玩家入群", "<p>扫码加入玩家群。</p>"));
        s.route("GET", "/invite", r -> Raw.html("邀请", "<p>邀请人：" + r.q("pid") + "</p><a href=\""
                + s.settings.invites.download_app_url + "\">下载应用</a>"));
        s.route("GET", "/newbie.html", r -> Raw.html("新手教程", "<p>选择任务，按要求完成并提交。</p>"));
        s.route("GET", "/notice.html", r -> Raw.html("结算公告", "<p>任务奖励审核通过后到账。</p>"));
    }

    private Object adConfigs() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Model.AdType t : s.adTypes) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("adtype_id", t.id);
            m.put("value", t.slot);
            m.put("status", t.status);
            m.put("reward_rate", t.reward_rate);
            m.put("position", t.position);
            m.put("adtype", t);
            list.add(m);
        }
        return Map.of("media_id", s.mediaId, "list", list);
    }

    private Object appList() {
        String base = s.baseUrl();
        return List.of(
                Map.of("id", 1, "icon", base + "img/app1.png", "title", "示例应用", "remark", "看视频领红包",
                        "down_url", base + "apk/1.apk"),
                Map.of("id", 2, "icon", base + "img/app2.png", "title", "示例游戏", "remark", "休闲小游戏",
                        "down_url", base + "apk/2.apk"));
    }

    /** A small placeholder APK body (a zip archive), for the download links. */
    private static Raw apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("stand-in package " + name).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Raw(200, "application/vnd.android.package-archive", out.toByteArray());
    }

    // ---------------------------------------------------------------- task wall

    private Object taskHome() {
        String base = s.baseUrl();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newPeople", Map.of("title", "新手教程", "filepath", base + "img/new.png", "url", base + "newbie.html"));
        m.put("settlement", Map.of("title", "结算公告", "filepath", base + "img/notice.png", "url", base + "notice.html"));
        Task first = tasks.get(0);
        m.put("taskBanner", List.of(
                Map.of("iD", 1, "name", first.taskTitle(), "filepath", base + "img/b1.png", "url", "",
                        "isInner", 1, "taskId", String.valueOf(first.taskId()), "type", 1),
                Map.of("iD", 2, "name", "新手教程", "filepath", base + "img/b2.png", "url", base + "newbie.html",
                        "isInner", 1, "taskId", "", "type", 2)));
        m.put("taskclassify", List.of(Map.of("name", "全部", "value", "0"), Map.of("name", "高价", "value", "1"),
                Map.of("name", "简单", "value", "2")));
        return m;
    }

    static String taskSignature(Map<String, String> p) {
        StringBuilder b = new StringBuilder();
        for (String k : List.of("isApply", "orderType", "pageNum", "pageSize", "sdkChannelId", "sdkUserId", "sdkVersion", "timestamp")) {
            b.append(k).append('=').append(p.getOrDefault(k, "")).append('&');
        }
        return StubServer.md5(b + "key=" + TASK_SECRET);
    }

    private Object taskSign(Req r) {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("orderType", r.q("orderType").isEmpty() ? "0" : r.q("orderType"));
        p.put("pageNum", r.q("pageNum").isEmpty() ? "1" : r.q("pageNum"));
        p.put("pageSize", r.q("pageSize").isEmpty() ? "50" : r.q("pageSize"));
        p.put("sdkChannelId", TASK_CHANNEL);
        p.put("sdkUserId", r.q("sdkUserId"));
        p.put("sdkVersion", "1.0");
        p.put("isApply", r.q("isApply"));
        p.put("timestamp", String.valueOf(StubServer.nowSeconds()));
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("sign", taskSignature(p));
        m.put("limitTaskIds", List.of());
        return m;
    }

    /** The task list, with its own envelope: code 2000 and the payload in extend. */
    private Object taskList(Req r) {
        JsonObject b = r.body();
        Map<String, String> p = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            p.put(e.getKey(), StubServer.str(b, e.getKey()));
        }
        if (!taskSignature(p).equals(p.get("sign"))) {
            return Raw.json(Map.of("code", 4001, "message", "签名错误"));
        }
        int page = Math.max(1, parse(p.get("pageNum"), 1));
        int size = Math.max(1, parse(p.get("pageSize"), 50));
        String order = p.getOrDefault("orderType", "0");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task t : tasks) {
            double price = Double.parseDouble(t.rewardPrice());
            if ("1".equals(order) && price < 1 || "2".equals(order) && price >= 1) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("taskId", t.taskId());
            m.put("taskTitle", t.taskTitle());
            m.put("taskTypeStr", t.taskTypeStr());
            m.put("projectName", t.projectName());
            m.put("rewardNum", t.rewardNum());
            m.put("rewardPrice", t.rewardPrice());
            m.put("rewardPriceUnit", Model.coins(t.rewardPrice()));
            m.put("completedNum", t.counts()[0]);
            m.put("appliedNum", t.counts()[1]);
            m.put("remainNum", t.rewardNum() - t.counts()[1]);
            rows.add(m);
        }
        List<Map<String, Object>> pageRows = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("hasData", pageRows.isEmpty() ? 0 : 1);
        extend.put("pageNum", page);
        extend.put("pageSize", size);
        extend.put("ratio", 0.0001);
        extend.put("unit", "元");
        extend.put("list", pageRows);
        return Raw.json(Map.of("code", 2000, "message", "success", "extend", extend));
    }

    /** isJoin 1 when the user holds the task or a place is left (taking it); 0 otherwise. */
    private Object taskJoin(Req r) {
        for (Task t : tasks) {
            if (String.valueOf(t.taskId()).equals(r.q("taskId"))) {
                String key = t.taskId() + "/" + r.q("userId");
                if (joined.contains(key)) {
                    return Map.of("isJoin", 1);
                }
                if (t.counts()[1] < t.rewardNum()) {
                    joined.add(key);
                    t.counts()[1]++;
                    return Map.of("isJoin", 1);
                }
            }
        }
        return Map.of("isJoin", 0);
    }

    private static int parse(String v, int fallback) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- movies and series

    private Map<String, Object> item(Program p) {
        return Map.of("programId", p.programId(), "objectId", p.objectId(), "name", p.name(),
                "vImageURL", s.baseUrl() + "img/p" + p.programId() + ".png", "secondaryClassificationType", p.genre());
    }

    private Object movieList(Req r) {
        int page = Math.max(1, r.qInt("numPage", 1));
        int size = Math.max(1, r.qInt("sizePage", 20));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Program p : programs) {
            if (r.q("displayType").isEmpty() || p.displayType().equals(r.q("displayType"))) {
                rows.add(item(p));
            }
        }
        return rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
    }

    private Program program(String programId, String objectId) {
        for (Program p : programs) {
            if (p.programId().equals(programId) && (objectId.isEmpty() || p.objectId().equals(objectId))) {
                return p;
            }
        }
        throw new ApiError(400, "节目不存在");
    }

    private Object dramaDetail(Req r) {
        Program p = program(r.q("jkProgramId"), r.q("jkObjectId"));
        List<Map<String, String>> episodes = new ArrayList<>();
        for (int i = 1; i <= p.episodes(); i++) {
            episodes.add(Map.of("dramaNo", String.valueOf(i), "playContId", "c-" + p.programId() + "-" + i,
                    "jkProgramId", p.programId(), "jkObjectId", p.objectId()));
        }
        Map<String, Object> info = new LinkedHashMap<>(item(p));
        info.put("description", p.description());
        info.put("performer", p.performer());
        return Map.of("adDramaDetail", episodes, "adJkDataList", info);
    }

    private Object playUrl(Req r) {
        Program p = program(r.q("programId"), r.q("objectId"));
        String prefix = "c-" + p.programId() + "-";
        int no = r.q("contId").startsWith(prefix) ? parse(r.q("contId").substring(prefix.length()), 0) : 0;
        if (no < 1 || no > p.episodes()) {
            throw new ApiError(400, "剧集不存在");
        }
        return List.of(Map.of("playurl", s.baseUrl() + "v/" + p.programId() + "-" + no + ".mp4"));
    }

    // ---------------------------------------------------------------- Countly

    /** Countly's /i: parameters from the query and a form body; the events kept in order. */
    private Object countly(Req r) {
        Map<String, String> p = new LinkedHashMap<>(r.query);
        p.putAll(StubServer.form(new String(r.raw, StandardCharsets.UTF_8).trim()));
        s.countlyRequests.add(p);
        if (p.containsKey("events")) {
            for (JsonElement e : JsonParser.parseString(p.get("events")).getAsJsonArray()) {
                s.countlyEvents.add(e.getAsJsonObject());
            }
        }
        return Raw.json(Map.of("result", "Success"));
    }
}
