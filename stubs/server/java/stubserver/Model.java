package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The records the stand-in backend (StubServer) keeps in memory. Public fields are sent as JSON
 * under their own names, as the app's beans read them; transient fields stay on the server.
 * Money is kept in coins: 10 000 coins = 1 元, the unit the app displays.
 */
public final class Model {
    private Model() {
    }

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Coins as a 元 string: "0.30", "0.0088". */
    static String yuan(long coins) {
        BigDecimal v = BigDecimal.valueOf(coins, 4).stripTrailingZeros();
        return v.scale() < 2 ? v.setScale(2, RoundingMode.UNNECESSARY).toPlainString() : v.toPlainString();
    }

    /** A 元 string as coins: "0.3" gives 3000. */
    static long coins(String yuan) {
        return new BigDecimal(yuan).movePointRight(4).longValue();
    }

    /** A user as UserLoginEntity reads it. */
    public static final class User {
        public int id;
        public int parent_id;
        public String uuid;
        public String username;
        public String phone = "";
        public String dip;
        public String nickname;
        public String avatar = "";
        public String status = "enabled";
        public String openid;
        public String registered_at;
        public String last_login_at;
        public String last_login_ip = "";
        public String created_at;
        public String updated_at;
        public String parent_uuid = "";
        public String ali_login_id = "";
        public String real_name = "";
        public String points = "0";
        public int withdrawable_coins;
        public int today_coins;
        public int is_group;
        public int is_advanced_group;
        public int is_show_ad = 1;
        public String is_group_leader = "0";

        transient LocalDate coinsDay = LocalDate.now();
        transient LocalDate invitedOn;
        transient boolean groupInvite;
        transient String cid = "";
        /** The red packet priced by the last /api/adrewards, not yet received. */
        transient Integer pendingCoins;
        /** Coins withdrawn from the coin wallet so far, for the master-reward ladder. */
        transient long withdrawnCoins;
        transient final Set<Integer> laddersPaid = new HashSet<>();
        public transient final List<Entry> incomes = new ArrayList<>();
        public transient final List<Entry> outcomes = new ArrayList<>();
        public transient final List<Commission> commissions = new ArrayList<>();
        public transient final List<PointsRow> pointsLog = new ArrayList<>();

        /** Resets today_coins when a new day has begun. */
        User today() {
            if (!LocalDate.now().equals(coinsDay)) {
                coinsDay = LocalDate.now();
                today_coins = 0;
            }
            return this;
        }

        public boolean banned() {
            return !"enabled".equals(status) || is_show_ad == 0;
        }
    }

    /** A wallet row as IncomeExpenditureEntity reads it (income or withdrawal). */
    public static final class Entry {
        public int id;
        public int user_id;
        public int user_withdraw_id;
        public String wallet_type;
        public String action;
        public int coins;
        public String status;
        public String changed_at = now();
        public String status_lable;
        public String withdraw_lable = "";
        public String source = "";
    }

    /** A commission earned from a disciple, in coins. kind: invite, activity or popularize. */
    public static final class Commission {
        public final LocalDate date = LocalDate.now();
        public final String kind;
        public final long coins;
        public final String uuid;
        public final String remark;

        Commission(String kind, long coins, String uuid, String remark) {
            this.kind = kind;
            this.coins = coins;
            this.uuid = uuid;
            this.remark = remark;
        }
    }

    /** A row of the 欢钻 points ledger (/api/account/incomes). */
    public static final class PointsRow {
        public String remark;
        public String updated_at = now();
        public String points;
    }

    /** A group-membership order made by /api/group/prepay; status "created" until paid. */
    public static final class Order {
        public String order_id;
        public String uuid;
        public String type;
        public String amount;
        public String status = "created";
        public String created_at = now();
    }

    /** One ad type with its placement, reward rate and the slot id of its ad config. */
    public static final class AdType {
        public int id;
        public String name;
        public String position;
        public String status = "enabled";
        public String reward_rate;
        public String lowest_interval = "25";
        public String highest_interval = "40";
        public String created_at = "2024-01-01 00:00:00";
        public String updated_at = "2024-01-01 00:00:00";
        transient String slot;

        AdType(int id, String name, String position, String rewardRate) {
            this.id = id;
            this.name = name;
            this.position = position;
            this.reward_rate = rewardRate;
            this.slot = "88700000" + id;
        }
    }

    /** The global settings, as SettingEntity reads them. */
    public static final class Settings {
        public int exchange_rate = 100;
        public List<Withdrawal> withdrawals = new ArrayList<>(List.of(
                new Withdrawal("1", "0.3", "新人专享"), new Withdrawal("2", "1", ""),
                new Withdrawal("3", "5", ""), new Withdrawal("4", "10", ""),
                new Withdrawal("5", "20", ""), new Withdrawal("6", "50", "")));
        public int max_redpack_amount = 650;
        public double withdraw_limit = 150.0;
        public Earnings earnings = new Earnings();
        public Invites invites = new Invites();
        public String agreement;
        public String privicy;
        public int app_code = 110;
        public String app_version = "1.1.0";
        public String group_entry;
        public String player_group_url;
        public String service_url;
        public int is_volc_enabled;
        public int is_jiyan_enabled;
        public int is_risked_enabled;
        public String short_episode_id = "0";
        public String block_transfer_status = "1";

        Withdrawal withdrawal(String id) {
            for (Withdrawal w : withdrawals) {
                if (w.id.equals(id)) {
                    return w;
                }
            }
            return null;
        }
    }

    public static final class Withdrawal {
        public String id;
        public String value;
        public String amount;
        public String label;

        public Withdrawal(String id, String value, String label) {
            this.id = id;
            this.value = value;
            this.amount = value;
            this.label = label;
        }
    }

    public static final class Earnings {
        public int max_per_guest = 10;
        public List<Ratio> b_to_a_ratios = new ArrayList<>(List.of(
                new Ratio(1, 0.2f, 0f), new Ratio(10, 1.0f, 0.1f), new Ratio(50, 0f, 0.1f)));
    }

    /** A master-reward step: when a disciple has withdrawn b_value 元, the master gets a_value (or b_value × ratio) 元. */
    public static final class Ratio {
        public String condition = "=";
        public float a_value;
        public int b_value;
        public float ratio;

        public Ratio(int bValue, float aValue, float ratio) {
            this.b_value = bValue;
            this.a_value = aValue;
            this.ratio = ratio;
        }

        long rewardCoins() {
            float yuan = a_value > 0 ? a_value : b_value * ratio;
            return Math.round(yuan * 10000.0);
        }
    }

    public static final class Invites {
        public String ulinkid = "";
        public String download_app_url;
        public String local_download_url = "";
    }
}
