package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import stubserver.Model.Commission;
import stubserver.Model.Entry;
import stubserver.Model.User;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;

/** The stand-in backend's user side: sign-in, red packets, wallets, withdrawals, invites and group. */
final class UserRoutes {
    /** The secret the client signs /api/adrewards with (RedPacketViewModel). */
    static final String APP_SECRET = "YOUR_APP_SECRET";
    /** Share of a disciple's received red packets credited to the master as popularize_awards. */
    static final double COMMISSION_RATE = 0.1;
    static final long MAX_SKEW_SECONDS = 300;

    private final StubServer s;
    private final Set<String> usedTokens = new HashSet<>();
    private final Set<String> usedNonces = new HashSet<>();
    final List<JsonObject> impressions = new ArrayList<>();

    UserRoutes(StubServer s) {
        this.s = s;
    }

    void register() {
        s.route("POST", "/api/auth/login", this::login);
        s.route("POST", "/api/oauth/login", this::oauthLogin);
        s.route("GET", "/api/auth/userinfo", s::auth);
        s.route("POST", "/api/adrewards", this::adRewards);
        s.route("POST", "/api/adrewards/receive", this::receive);
        s.route("POST", "/api/group/bind", this::groupBind);
        s.route("GET", "/api/wallet/incomes", r -> ledger(s.auth(r).incomes, "coins"));
        s.route("GET", "/api/wallet/outcomes", r -> ledger(s.auth(r).outcomes,
                "commission".equals(r.q("wallet_type")) ? "commission" : "coins"));
        s.route("POST", "/api/user/alinfo", this::alinfo);
        s.route("POST", "/api/withdrawal/apply", r -> withdraw(r, "coins"));
        s.route("POST", "/group/mine/apply", r -> withdraw(r, "commission"));
        s.route("GET", "/group/summary/preview", this::groupSummary);
        s.route("GET", "/api/user/group-code", r -> Map.of("share_link", shareLink(s.auth(r), true)));
        s.route("POST", "/api/group/prepay", this::prepay);
        s.route("GET", "/api/user/invite-code", r -> Map.of("share_link", shareLink(s.auth(r), false)));
        s.route("GET", "/api/user/earnings", this::earnings);
        s.route("GET", "/api/popularize/summary", this::popularizeSummary);
        s.route("GET", "/api/popularize/disciples", this::disciples);
        s.route("GET", "/api/popularize/bills", this::bills);
        s.route("GET", "/api/popularize/purse", this::purse);
        s.route("GET", "/api/popularize/commissions", this::commissions);
        s.route("GET", "/api/popularize/invites", this::invites);
        s.route("GET", "/api/account/incomes", this::accountIncomes);
        s.route("GET", "/api/account/bind", r -> {
            User u = s.auth(r);
            return Map.of("ali_login_id", u.ali_login_id, "real_name", u.real_name);
        });
    }

    // ---------------------------------------------------------------- sign-in

    private Object login(Req r) {
        String openid = StubServer.str(r.body(), "openid");
        if (openid.isEmpty()) {
            throw new ApiError(400, "登录参数错误");
        }
        User u = s.findByOpenid(openid);
        return s.signIn(u != null ? u : s.createUser(openid), r);
    }

    /** WeChat sign-in: the code stands for the WeChat identity; a new user gets its inviter. */
    private Object oauthLogin(Req r) {
        JsonObject b = r.body();
        String code = StubServer.str(b, "code");
        String inviteCode = StubServer.str(b, "invite_code");
        if (code.isEmpty()) {
            throw new ApiError(400, "授权失败，请重新登录");
        }
        User inviter = s.users.get(inviteCode);
        if (!inviteCode.isEmpty() && inviter == null) {
            throw new ApiError(400, "邀请码不存在");
        }
        String openid = "wx_" + code;
        User u = s.findByOpenid(openid);
        if (u == null) {
            u = s.createUser(openid);
            u.cid = StubServer.str(b, "cid");
            String groupInvite = StubServer.str(b, "group_invite");
            s.attachParent(u, inviter != null ? inviter : s.users.get(StubServer.str(b, "pid")),
                    !groupInvite.isEmpty() && !"0".equals(groupInvite));
        }
        return s.signIn(u, r);
    }

    private Object groupBind(Req r) {
        User u = s.auth(r);
        User parent = s.users.get(StubServer.str(r.body(), "pid"));
        if (parent == null) {
            throw new ApiError(400, "邀请人不存在");
        }
        s.attachParent(u, parent, false);
        return StubServer.session(u, r.token());
    }

    // ---------------------------------------------------------------- red packets

    /** Prices the uploaded impressions with the server's rates and keeps the sum as the pending red packet. */
    private Object adRewards(Req r) {
        User u = s.auth(r);
        s.notBanned(u);
        String ts = r.header("X-App-Timestamp");
        String nonce = r.header("X-App-Nonce");
        String expected = StubServer.hmacSha256(APP_SECRET, "POST\n/api/adrewards\n" + ts + "\n" + nonce);
        if (nonce.isEmpty() || !expected.equals(r.header("X-App-Sign")) || stale(ts) || !usedNonces.add(nonce)) {
            throw new ApiError(430, "签名校验失败");
        }
        JsonObject b = r.body();
        String token = StubServer.str(b, "token");
        String details = StubServer.str(b, "details");
        String timestamp = StubServer.str(b, "timestamp");
        if (token.isEmpty() || stale(timestamp)
                || !StubServer.md5(token + details + timestamp).equalsIgnoreCase(StubServer.str(b, "signature"))) {
            throw new ApiError(430, "签名校验失败");
        }
        if (!usedTokens.add(token)) {
            throw new ApiError(430, "请求已失效");
        }
        JsonArray records;
        try {
            records = details.isEmpty() ? new JsonArray() : JsonParser.parseString(details).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(430, "广告记录无效");
        }
        long coins = records.isEmpty() ? s.baseRedPacketCoins : 0;
        for (JsonElement e : records) {
            JsonObject rec = e.getAsJsonObject();
            rec.addProperty("uuid", u.uuid);
            impressions.add(rec);
            coins += price(rec);
        }
        if (coins <= 0) {
            throw new ApiError(430, "暂无奖励");
        }
        u.pendingCoins = (int) Math.min(coins, s.settings.max_redpack_amount);
        return Map.of("coins", u.pendingCoins);
    }

    private static boolean stale(String seconds) {
        try {
            return Math.abs(StubServer.nowSeconds() - Long.parseLong(seconds)) > MAX_SKEW_SECONDS;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** floor(ecpm / 100000 × reward_rate × exchange_rate), the rate of the record's ad type. */
    long price(JsonObject rec) {
        Model.AdType type = adType(StubServer.str(rec, "admodel_id"));
        if (type == null) {
            type = adType(StubServer.str(rec, "adtype_id"));
        }
        try {
            double ecpm = Double.parseDouble(StubServer.str(rec, "ecpm"));
            if (type == null || !"enabled".equals(type.status) || ecpm <= 0) {
                return 0;
            }
            return (long) Math.floor(ecpm / 100000 * Double.parseDouble(type.reward_rate)
                    * s.settings.exchange_rate + 1e-6);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Model.AdType adType(String id) {
        for (Model.AdType t : s.adTypes) {
            if (String.valueOf(t.id).equals(id)) {
                return t;
            }
        }
        return null;
    }

    private Object receive(Req r) {
        User u = s.auth(r);
        s.notBanned(u);
        if (u.pendingCoins == null) {
            throw new ApiError(400, "暂无可领取的奖励");
        }
        int coins = u.pendingCoins;
        u.pendingCoins = null;
        u.withdrawable_coins += coins;
        u.today_coins += coins;
        u.incomes.add(entry(u, "coins", "adreward", coins, "success", "已到账", "红包"));
        User parent = s.users.get(u.parent_uuid);
        long share = (long) Math.floor(coins * COMMISSION_RATE);
        if (parent != null && share > 0) {
            parent.commissions.add(new Commission("popularize", share, u.uuid, "徒弟红包分成"));
        }
        return Map.of("coins", String.valueOf(coins), "butie", "0");
    }

    // ---------------------------------------------------------------- wallets and withdrawals

    private Entry entry(User u, String wallet, String action, int coins, String status, String label, String source) {
        Entry e = new Entry();
        e.id = s.nextRow();
        e.user_id = u.id;
        e.wallet_type = wallet;
        e.action = action;
        e.coins = coins;
        e.status = status;
        e.status_lable = label;
        e.source = source;
        return e;
    }

    private static Object ledger(List<Entry> rows, String wallet) {
        List<Entry> list = new ArrayList<>();
        long total = 0;
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (wallet.equals(rows.get(i).wallet_type)) {
                list.add(rows.get(i));
                total += rows.get(i).coins;
            }
        }
        return Map.of("total", Model.yuan(total), "list", list);
    }

    private Object alinfo(Req r) {
        User u = s.auth(r);
        JsonObject b = r.body();
        String account = StubServer.str(b, "ali_login_id").trim();
        String name = StubServer.str(b, "real_name").trim();
        if (account.isEmpty() || name.isEmpty()) {
            throw new ApiError(400, "请填写支付宝账号和姓名");
        }
        u.ali_login_id = account;
        u.real_name = name;
        u.updated_at = Model.now();
        return u;
    }

    /** A withdrawal of a settings option from the coin wallet or the commission (团长) wallet. */
    private Object withdraw(Req r, String wallet) {
        User u = s.auth(r);
        s.notBanned(u);
        Model.Withdrawal option = s.settings.withdrawal(StubServer.str(r.body(), "wid"));
        if (option == null) {
            throw new ApiError(400, "提现金额不存在");
        }
        long need = Model.coins(option.value);
        long balance = "coins".equals(wallet) ? u.withdrawable_coins : commissionBalance(u);
        if (need > balance) {
            throw new ApiError(400, "余额不足");
        }
        Entry e = entry(u, wallet, "withdraw", (int) need, "pending", "审核中", "");
        e.user_withdraw_id = e.id;
        u.outcomes.add(e);
        if ("coins".equals(wallet)) {
            u.withdrawable_coins -= (int) need;
            u.withdrawnCoins += need;
            masterRewards(u);
        }
        return Map.of("money", option.value);
    }

    /** The master-reward ladder: each step the disciple's withdrawals reach pays the master once. */
    private void masterRewards(User u) {
        User parent = s.users.get(u.parent_uuid);
        if (parent == null || s.settings.earnings == null) {
            return;
        }
        for (Model.Ratio step : s.settings.earnings.b_to_a_ratios) {
            if ("=".equals(step.condition) && u.withdrawnCoins >= step.b_value * 10000L
                    && u.laddersPaid.add(step.b_value) && step.rewardCoins() > 0) {
                parent.commissions.add(new Commission("invite", step.rewardCoins(), u.uuid,
                        "徒弟累计提现" + step.b_value + "元"));
            }
        }
    }

    static long commissionTotal(User u, String kind, LocalDate day) {
        long sum = 0;
        for (Commission c : u.commissions) {
            if ((kind == null || kind.equals(c.kind)) && (day == null || day.equals(c.date))) {
                sum += c.coins;
            }
        }
        return sum;
    }

    static long commissionOutcomes(User u) {
        long sum = 0;
        for (Entry e : u.outcomes) {
            if ("commission".equals(e.wallet_type)) {
                sum += e.coins;
            }
        }
        return sum;
    }

    static long commissionBalance(User u) {
        return commissionTotal(u, null, null) - commissionOutcomes(u);
    }

    private Object groupSummary(Req r) {
        User u = s.auth(r);
        int pending = 0;
        for (Entry e : u.outcomes) {
            if ("commission".equals(e.wallet_type) && "pending".equals(e.status)) {
                pending++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", Model.yuan(commissionTotal(u, null, null)));
        m.put("withdrawable", Model.yuan(commissionBalance(u)));
        m.put("pending", pending);
        m.put("outcomes", Model.yuan(commissionOutcomes(u)));
        return m;
    }

    // ---------------------------------------------------------------- group membership

    /** An unpaid WeChat order; membership comes only with payment (StubServer.payOrder). */
    private Object prepay(Req r) {
        User u = s.auth(r);
        String type = StubServer.str(r.body(), "type");
        if (!"normal".equals(type) && !"advanced".equals(type)) {
            throw new ApiError(400, "会员类型错误");
        }
        Model.Order o = new Model.Order();
        o.order_id = "P" + LocalDate.now().toString().replace("-", "") + String.format("%04d", s.orders.size() + 1);
        o.uuid = u.uuid;
        o.type = type;
        o.amount = "normal".equals(type) ? "99.00" : "299.00";
        s.orders.add(o);
        Map<String, String> pay = new TreeMap<>();
        // In WeChat Pay, appid and partnerid come from the merchant's registered app and account,
        // and prepayid is returned by a unified order placed with WeChat; this stub uses fixed
        // appid and partnerid values and builds prepayid from the local order id without calling
        // WeChat, so no matching order exists on WeChat's side.
        pay.put("appid", "wxstubapp0000001");
        pay.put("partnerid", "1900000109");
        pay.put("prepayid", "wx" + o.order_id);
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pay.put("timestamp", String.valueOf(StubServer.nowSeconds()));
        pay.put("package", "Sign=WXPay");
        StringBuilder text = new StringBuilder();
        pay.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        pay.put("sign", StubServer.md5(text + "key=" + APP_SECRET).toUpperCase());
        return Map.of("order_id", o.order_id, "paygateway", "wechat", "payload", pay);
    }

    /** A link that carries the inviter as pid (and the group invite as group), with a '?' for the client's "&cid=". */
    private String shareLink(User u, boolean group) {
        return s.baseUrl() + "invite?pid=" + u.uuid + (group ? "&group=" + u.uuid : "");
    }

    // ---------------------------------------------------------------- invites and commissions

    private Object earnings(Req r) {
        User u = s.auth(r);
        return Map.of("invites", s.disciples(u).size(), "earnings", Model.yuan(commissionTotal(u, null, null)),
                "withdrawable", Model.yuan(commissionBalance(u)));
    }

    private Object popularizeSummary(Req r) {
        User u = s.auth(r);
        List<User> list = s.disciples(u);
        LocalDate today = LocalDate.now();
        long newToday = list.stream().filter(c -> today.equals(c.invitedOn)).count();
        long newYesterday = list.stream().filter(c -> today.minusDays(1).equals(c.invitedOn)).count();
        return Map.of("fans", list.size(),
                "invites", Map.of("total", String.valueOf(list.size()), "today", String.valueOf(newToday),
                        "yesterday", String.valueOf(newYesterday)),
                "commissions", Map.of("total", Model.yuan(commissionTotal(u, null, null)),
                        "today", Model.yuan(commissionTotal(u, null, today)),
                        "yesterday", Model.yuan(commissionTotal(u, null, today.minusDays(1)))));
    }

    private Object disciples(Req r) {
        User u = s.auth(r);
        int page = Math.max(1, r.qInt("page", 1));
        int size = Math.max(1, r.qInt("page_size", 20));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User c : s.disciples(u)) {
            if (!r.q("search_id").isEmpty() && !r.q("search_id").equals(c.uuid)
                    || !r.q("nickname").isEmpty() && !c.nickname.contains(r.q("nickname"))) {
                continue;
            }
            long fromChild = 0;
            for (Commission k : u.commissions) {
                fromChild += c.uuid.equals(k.uuid) ? k.coins : 0;
            }
            rows.add(Map.of("avatar", c.avatar, "nickname", c.nickname, "uuid", c.uuid,
                    "total_commission", Model.yuan(fromChild)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("commissions", Model.yuan(commissionTotal(u, null, null)));
        m.put("page", page);
        m.put("total_page", Math.max(1, (rows.size() + size - 1) / size));
        m.put("page_size", size);
        m.put("disciples", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        return m;
    }

    private Object bills(Req r) {
        User u = s.auth(r);
        Map<LocalDate, long[]> days = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Commission c : u.commissions) {
            long[] d = days.computeIfAbsent(c.date, k -> new long[3]);
            d["invite".equals(c.kind) ? 0 : "activity".equals(c.kind) ? 1 : 2] += c.coins;
        }
        List<Map<String, String>> bills = new ArrayList<>();
        days.forEach((day, d) -> bills.add(Map.of("date", day.toString(), "commissions", Model.yuan(d[0] + d[1] + d[2]),
                "invite_awards", Model.yuan(d[0]), "activity_awards", Model.yuan(d[1]),
                "popularize_awards", Model.yuan(d[2]))));
        return Map.of("total_commissions", Model.yuan(commissionTotal(u, null, null)), "bills", bills);
    }

    private Object purse(Req r) {
        User u = s.auth(r);
        LocalDate today = LocalDate.now();
        return Map.of("withdrawable", Model.yuan(commissionBalance(u)),
                "incomes", Map.of("yesterday", Model.yuan(commissionTotal(u, null, today.minusDays(1))),
                        "today", Model.yuan(commissionTotal(u, null, today)),
                        "total", Model.yuan(commissionTotal(u, null, null))));
    }

    private Object commissions(Req r) {
        User u = s.auth(r);
        return Map.of("invite_awards", Model.yuan(commissionTotal(u, "invite", null)),
                "activity_awards", Model.yuan(commissionTotal(u, "activity", null)),
                "popularize_awards", Model.yuan(commissionTotal(u, "popularize", null)),
                "total_commissions", Model.yuan(commissionTotal(u, null, null)));
    }

    private Object invites(Req r) {
        User u = s.auth(r);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = u.commissions.size() - 1; i >= 0; i--) {
            Commission c = u.commissions.get(i);
            if ("invite".equals(c.kind)) {
                rows.add(Map.of("date", c.date.toString(), "commission", Model.yuan(c.coins), "uuid", c.uuid,
                        "remark", c.remark));
            }
        }
        return Map.of("total_commissions", Model.yuan(commissionTotal(u, "invite", null)), "invites", rows);
    }

    private Object accountIncomes(Req r) {
        User u = s.auth(r);
        List<Model.PointsRow> rows = new ArrayList<>(u.pointsLog);
        java.util.Collections.reverse(rows);
        return Map.of("current_page", "1", "total", String.valueOf(rows.size()), "per_page", String.valueOf(Math.max(20, rows.size())),
                "total_points", u.points, "list", rows);
    }
}
