package apistub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.logging.Logger;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's API server (replaces the product's backend, which is not available):
 * one HTTP server on loopback keeping its state in memory. Each endpoint is a POST (or GET) to
 * /&lt;name&gt; with form or multipart fields; each answer is {"code", "msg", "data"}, code 0 on
 * success. Uploaded files are kept and served at /files/&lt;name&gt;. SMS codes are written to this
 * program's log instead of being sent. Payments are never taken: pay_for_item answers unpaid
 * unless {@link #recordPayment} (a test's own call) recorded one, and prepay orders stay unpaid. It
 * also answers the addresses the app once called elsewhere (documents, regions, version check,
 * prepay, WeChat sign-in, default avatar), which go through ApiConfig's base URL. A login makes
 * the user's chat account on the prosody of stubs/prosody when one is reachable (settings
 * miao.xmpp.host/port/domain/data as system properties or MIAO_XMPP_* variables).
 *
 * <p>Start: {@code java -cp <gson.jar> stubs/apistub/ApiStub.java [port]} (port 8960 by default, 0
 * for a free one).
 */
public final class ApiStub {
    private static final Logger LOG = Logger.getLogger("apistub");
    private static final String[] USER_FIELDS = {"user_id", "mobile_phone", "uflag", "sex_first", "gender", "vip_end",
            "is_vip", "viewusers_enable", "birthday", "emotion", "location", "height", "diamond_count", "superlike",
            "photo_cost", "access_token", "wx_id", "wx_nickname", "block_end", "bind_phone", "user_pay_action",
            "show_code", "qc_enable", "qc_sex", "qc_clock", "qc_bell", "show_wants", "wants"};
    /** The WeChat app id the app is built with, and the merchant's id and key a prepay order is signed with. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID", WX_PARTNER_ID = "1900000109", WX_PAY_KEY = UUID.randomUUID().toString();

    /** A post's items in the order written. */
    private static final Comparator<Map<String, Object>> BY_SORT = Comparator.comparingInt(item -> toInt(item.get("sort")));

    /** An answer with a non-zero code. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the {code, msg, data} envelope. */
    record Raw(String type, byte[] body) {
    }

    /** An uploaded file. */
    record Upload(String filename, byte[] bytes) {
    }

    /** One request: its fields and files, and the user it authenticates, if any. */
    final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        String get(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        String need(String name) throws ApiError {
            String v = p.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(2, "missing " + name);
            }
            return v;
        }

        int num(String name, int dflt) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The user whose user_id and access_token came with the request. */
        Map<String, Object> user() throws ApiError {
            Map<String, Object> u = users.get(get("user_id"));
            if (u == null || !get("access_token").equals(u.get("access_token"))) {
                throw new ApiError(1, "login required");
            }
            return u;
        }

        String uid() throws ApiError {
            return (String) user().get("user_id");
        }
    }

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final Map<String, Handler> handlers = new HashMap<>();
    private long nextId = 1000;

    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Map<String, Object>> settings = new HashMap<>();
    final List<Map<String, Object>> locations = new ArrayList<>();
    final List<Map<String, Object>> blocks = new ArrayList<>();
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    final List<Map<String, Object>> likes = new ArrayList<>();
    final List<Map<String, Object>> roles = new ArrayList<>();
    /** How many times each user made or edited a board's role, by uid/hid. */
    final Map<String, Integer> roleEdits = new HashMap<>();
    /** The boards whose role edits are counted for ordinary users (hole_role_info). */
    static final List<String> ROLE_BOARDS = List.of("1", "2", "3", "4", "9", "5", "6", "7");
    final List<Map<String, Object>> stickers = new ArrayList<>();
    final Map<String, Map<String, Object>> homepages = new HashMap<>();
    final List<Map<String, Object>> clocks = new ArrayList<>();
    final List<Map<String, Object>> voices = new ArrayList<>();
    final List<Map<String, Object>> places = new ArrayList<>();
    final List<Map<String, Object>> actions = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Set<String> payments = new HashSet<>();
    final Map<String, Map<String, Object>> orders = new HashMap<>();
    final Set<String> seen = new HashSet<>();
    final Set<String> chatAccounts = new HashSet<>();
    final Map<String, String> wxTokens = new HashMap<>();
    /** What app_config, emotions, wants and hole_topics answer; the app has no call that fills them. */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /**
     * Each user's transfers by month ({month, items: [{month, amount, brief, time}]}), as
     * user_transfer_list answers them; the app has no call that makes them.
     */
    public final Map<String, List<Object>> transfers = new HashMap<>();
    /** Words post_filter turns a topic down for. */
    public final Set<String> bannedWords = new HashSet<>();
    /** What the version check answers: version code v above the installed one offers an update. */
    public final Map<String, Object> appVersion = map("v", 0, "description", "", "url", "");

    private ApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        config.put("policy_version", 1);
        config.put("wx_invite", 0);
        config.put("diamond", new ArrayList<>());
        config.put("vip", new ArrayList<>());
        config.put("superlike", new ArrayList<>());
        config.put("unlocklikers", new ArrayList<>());
        config.put("emotions", new ArrayList<>());
        config.put("wants", new ArrayList<>());
        config.put("topics", new ArrayList<>());
        userEndpoints();
        postEndpoints();
        qchatEndpoints();
        outsideEndpoints();
    }

    /** Starts a stand-in on loopback; port 0 takes a free port. */
    public static ApiStub start(int port) throws IOException {
        ApiStub stub = new ApiStub(port);
        stub.server.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        ApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8960);
        LOG.info("API stand-in at " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made for {@code phone}, as logged; null if none. */
    public synchronized String smsCode(String phone) {
        String[] sms = smsCodes.get(phone);
        return sms == null ? null : sms[0];
    }

    /** Records that user {@code uid} paid for {@code item} (pay_for_item's item_id or wish_pid). */
    public synchronized void recordPayment(String uid, String item) {
        payments.add(uid + "/" + item);
    }

    /** Records that user {@code uid} bought VIP: its is_vip is 1. */
    public synchronized void recordVip(String uid) {
        users.get(uid).put("is_vip", 1);
    }

    /** The prepay order numbered {@code orderNo} (its "paid" stays 0); null if none was asked for. */
    public synchronized Map<String, Object> prepayOrder(String orderNo) {
        return orders.get(orderNo);
    }

    private void userEndpoints() {
        handlers.put("app_config", r -> config);
        handlers.put("emotions", r -> config.get("emotions"));
        handlers.put("wants", r -> config.get("wants"));
        handlers.put("user_sms_code", r -> {
            String phone = r.need("phone");
            String code = String.format("%06d", random.nextInt(1000000));
            String timestamp = Long.toString(System.currentTimeMillis() / 1000);
            String token = UUID.randomUUID().toString();
            smsCodes.put(phone, new String[]{code, token, timestamp});
            LOG.info("SMS code for " + phone + " (" + r.get("action") + "): " + code);
            // The app compares the typed code with "code" itself before going on.
            return map("code", code, "sms_token", token, "timestamp", timestamp);
        });
        handlers.put("user_register", r -> {
            String phone = r.need("phone");
            checkSms(phone, r);
            if (findUser(u -> phone.equals(u.get("mobile_phone"))) != null) {
                throw new ApiError(20006, "phone already registered");
            }
            Map<String, Object> u = newUser(phone);
            passwords.put((String) u.get("user_id"), r.need("password"));
            for (String f : new String[]{"gender", "birthday", "emotion", "location"}) {
                u.put(f, r.get(f));
            }
            u.put("height", r.num("height", 0));
            return login(u);
        });
        handlers.put("user_login", r -> {
            String phone = r.need("mobile_phone");
            Map<String, Object> u = findUser(x -> phone.equals(x.get("mobile_phone")));
            if (u == null || !r.get("password").equals(passwords.get((String) u.get("user_id")))) {
                throw new ApiError(3, "wrong phone or password");
            }
            return login(u);
        });
        handlers.put("user_refresh", Req::user);
        handlers.put("user_reset", r -> {
            String phone = r.need("phone");
            boolean forgotten = r.get("user_id").isEmpty() && "reset_pw".equals(r.get("action"));
            Map<String, Object> u = forgotten ? findUser(x -> phone.equals(x.get("mobile_phone"))) : r.user();
            checkSms(phone, r);
            if (u == null) {
                throw new ApiError(3, "no account with this phone");
            }
            if ("reset_phone".equals(r.get("action"))) {
                u.put("mobile_phone", phone);
                u.put("bind_phone", 1);
            } else {
                passwords.put((String) u.get("user_id"), r.need("password"));
            }
            return forgotten ? null : u;
        });
        handlers.put("user_submit_code", r -> {
            Map<String, Object> u = r.user();
            u.put("invite_code", r.need("invite_code"));
            u.put("show_code", 0);
            return u;
        });
        handlers.put("user_account_bind", r -> {
            Map<String, Object> u = r.user();
            boolean unbind = "unbind".equals(r.get("action"));
            u.put("wx_id", unbind ? "" : r.need("openid"));
            u.put("wx_nickname", unbind ? "" : r.get("nickname"));
            return u;
        });
        handlers.put("user_profile_edit", r -> {
            Map<String, Object> u = r.user();
            for (String f : new String[]{"birthday", "emotion", "location"}) {
                u.put(f, r.get(f));
            }
            u.put("height", r.num("height", 0));
            return u;
        });
        handlers.put("user_settings", r -> settingsOf(r.uid()));
        handlers.put("user_setting_edit", r -> {
            Map<String, Object> u = r.user();
            String name = r.need("name");
            Object old = u.containsKey(name) ? u.get(name) : settingsOf(r.uid()).get(name);
            Object value = old instanceof Integer ? (Object) r.num("value", 0) : r.get("value");
            settingsOf(r.uid()).put(name, value);
            if (u.containsKey(name) && !name.equals("user_id") && !name.equals("access_token")) {
                u.put(name, value);
            }
            return map("name", name, "value", value);
        });
        handlers.put("user_location_edit", r -> {
            String location = r.need("location");
            r.user().put("location", location);
            Map<String, Object> row = map("id", id(), "uid", r.uid(), "location", location);
            locations.add(row);
            return row;
        });
        handlers.put("user_locations", r -> rows(locations, "uid", r.uid()));
        handlers.put("user_income", r -> {
            Map<String, Object> u = r.user();
            int income = 0;
            for (String key : payments) {
                Map<String, Object> post = posts.get(key.substring(key.indexOf('/') + 1));
                if (post != null && u.get("user_id").equals(post.get("uid"))) {
                    income += toInt(post.get("photo_cost"));
                }
            }
            return map("total_diamonds", u.get("diamond_count"), "income", income, "withdraw_amount", 0);
        });
        handlers.put("item_set", r -> {
            Map<String, Object> u = r.user();
            u.put("photo_cost", r.num("cost", 0));
            return u;
        });
        handlers.put("user_transfer_list", r -> transfers.getOrDefault(r.uid(), new ArrayList<>()));
        handlers.put("user_log", r -> record(r, "log"));
        handlers.put("feedback", r -> record(r, "feedback"));
        handlers.put("user_register_device", r -> record(r, "device"));
        handlers.put("user_promise", r -> {
            record(r, "promise");
            return map("video", upload(r, "video"));
        });
        handlers.put("user_unregister", r -> {
            users.remove(r.uid());
            return null;
        });
        handlers.put("user_roles", r -> {
            long since = Long.parseLong(r.get("update_time").isEmpty() ? "0" : r.get("update_time"));
            return rows(roles, "uid", r.uid()).stream().filter(x -> Long.parseLong((String) x.get("update_time")) > since).toList();
        });
        // One role per user and board: a create for a board the user has a role in edits it, and an edit of none makes it.
        // An ordinary user's save past two on a counted board is refused with code 13 (VIP only).
        Handler saveRole = r -> {
            String uid = r.uid(), hid = r.need("hid");
            if (toInt(r.user().get("is_vip")) != 1 && ROLE_BOARDS.contains(hid) && roleEdits.getOrDefault(uid + "/" + hid, 0) >= 2) {
                throw new ApiError(13, "vip only");
            }
            Map<String, Object> role = roleOf(uid, hid).orElseGet(() -> {
                Map<String, Object> made = map("rid", id(), "uid", uid, "hid", hid, "avatar", "", "avatar_large", "");
                roles.add(made);
                return made;
            });
            role.put("nickname", r.get("nickname"));
            role.put("update_time", now());
            roleEdits.merge(uid + "/" + hid, 1, Integer::sum);
            if (r.files.containsKey("avatar")) {
                role.put("avatar", upload(r, "avatar"));
                role.put("avatar_large", role.get("avatar"));
            }
            return role;
        };
        handlers.put("user_role_create", saveRole);
        handlers.put("user_role_edit", saveRole);
        handlers.put("hole_role", r -> {
            r.user();
            return one(roles, x -> x.get("rid").equals(r.get("rid")));
        });
        handlers.put("chat_block_set", r -> {
            String rid = r.need("rid"), blockRid = r.need("block_rid");
            r.user();
            Map<String, Object> row = blocks.stream().filter(b -> b.get("rid").equals(rid) && b.get("block_rid").equals(blockRid))
                    .findFirst().orElseGet(() -> {
                        Map<String, Object> b = map("uid", r.get("user_id"), "rid", rid, "block_rid", blockRid);
                        blocks.add(b);
                        return b;
                    });
            row.put("state", r.get("flag"));
            row.put("update_time", now());
            return row;
        });
        handlers.put("chat_block_list", r -> {
            String uid = r.uid();
            long since = Long.parseLong(r.get("update_time").isEmpty() ? "0" : r.get("update_time"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : blocks) {
                if (uid.equals(b.get("uid")) && Long.parseLong((String) b.get("update_time")) > since) {
                    out.add(b);
                }
            }
            return out;
        });
        handlers.put("chat_upload", r -> {
            r.user();
            return map("url", upload(r, "file"), "duration", r.get("duration"));
        });
        handlers.put("chat_query", r -> {
            // data is the month typed in a board's chat ("yyyy年M月" or "yyyy-M"); the answer is
            // {date} of the newest day of that month with the user's posts on board hid, or null.
            if (!r.get("data").matches("\\d{4}(年\\d{1,2}月|-\\d{1,2})")) {
                throw new ApiError(2, "bad month");
            }
            String[] ym = r.get("data").split("\\D+");
            String month = String.format("%s-%02d-", ym[0], Integer.parseInt(ym[1]));
            for (Map<String, Object> day : castList(postDays(r))) {
                if (((String) day.get("date")).startsWith(month)) {
                    return map("date", day.get("date"));
                }
            }
            return null;
        });
        handlers.put("pay_for_item", r -> {
            String uid = r.uid();
            String item = r.get("item_id").isEmpty() ? r.get("wish_pid") : r.get("item_id");
            if (!payments.contains(uid + "/" + item)) {
                throw new ApiError(4, "unpaid");
            }
            return map("item_id", item, "paid", 1);
        });
    }

    private void postEndpoints() {
        handlers.put("hole_post_one", r -> {
            String uid = r.uid();
            Map<String, Object> post = r.get("pid").isEmpty() ? null : posts.get(r.get("pid"));
            if (post == null) {
                int cost = toInt(r.user().get("photo_cost"));
                post = map("pid", id(), "uid", uid, "hid", r.get("hid"), "rid", r.get("rid"), "items", new ArrayList<>(),
                        "post_time", now(), "status", "0", "review_status", "0", "like_flag", "0",
                        "photo_cost", String.valueOf(cost == 0 ? 7 : cost));
                posts.put((String) post.get("pid"), post);
            }
            for (String f : new String[]{"type", "content", "topic", "location", "pdate"}) {
                if (r.p.containsKey(f)) {
                    post.put(f, r.get(f));
                }
            }
            if (r.p.containsKey("duration")) {
                post.put("duration", r.num("duration", 0));
            }
            if (r.files.containsKey("attach")) {
                post.put("attach", upload(r, "attach"));
            }
            if (String.valueOf(post.getOrDefault("pdate", "")).isEmpty()) {
                post.put("pdate", day(post.get("post_time")));
            }
            return post;
        });
        handlers.put("hole_post_detail", r -> {
            r.user();
            Map<String, Object> detail = whisper(post(r));
            detail.put("items", post(r).get("items"));
            return detail;
        });
        handlers.put("hole_post_brief", r -> {
            r.user();
            Map<String, Object> post = post(r);
            return map("pid", post.get("pid"), "topic", post.get("topic"), "content", post.get("content"));
        });
        handlers.put("hole_post_data", r -> {
            r.user();
            Map<String, Object> post = new LinkedHashMap<>(post(r));
            post.put("plocation", post.get("location"));
            return post;
        });
        handlers.put("hole_post_list", this::postDays);
        handlers.put("qchat_post_list", this::postDays);
        handlers.put("hole_post_demo", r -> {
            String uid = r.uid();
            Map<String, Object> out = new TreeMap<>();
            for (Map<String, Object> post : posts.values()) {
                if (!uid.equals(post.get("uid"))) {
                    out.put(String.valueOf(post.get("hid")), whisper(post));
                }
            }
            return out;
        });
        handlers.put("hole_look_one", r -> {
            String uid = r.uid(), hid = r.need("hid");
            for (Map<String, Object> post : posts.values()) {
                if (hid.equals(post.get("hid")) && !uid.equals(post.get("uid")) && seen.add(uid + "/" + post.get("pid"))) {
                    return whisper(post);
                }
            }
            throw new ApiError(20031, "none left today");
        });
        handlers.put("post_filter", r -> {
            r.user();
            String content = r.need("content");
            for (String word : bannedWords) {
                if (content.contains(word)) {
                    throw new ApiError(7, "");
                }
            }
            return null;
        });
        handlers.put("hole_post_edit", r -> {
            r.user();
            Map<String, Object> post = post(r);
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (!Arrays.asList("user_id", "access_token", "pid").contains(e.getKey())) {
                    post.put(e.getKey(), e.getValue());
                }
            }
            return post;
        });
        handlers.put("hole_post_add_location", r -> {
            r.user();
            Map<String, Object> post = post(r);
            post.put("lat", r.get("lat"));
            post.put("lng", r.get("lng"));
            return post;
        });
        handlers.put("hole_post_like", r -> {
            String uid = r.uid();
            Map<String, Object> like = map("uid", uid, "rid", r.get("rid"), "like_uid", r.get("like_uid"),
                    "like_rid", r.get("like_rid"), "hid", r.get("hid"), "obj_id", r.get("obj_id"), "flag", r.get("flag"));
            likes.removeIf(l -> l.get("uid").equals(uid) && l.get("obj_id").equals(like.get("obj_id")));
            likes.add(like);
            // A like back makes a match: the answer is both roles, otherwise no data.
            if (likes.stream().noneMatch(l -> l.get("uid").equals(like.get("like_uid")) && uid.equals(l.get("like_uid")))) {
                return null;
            }
            return roles.stream().filter(x -> x.get("rid").equals(like.get("rid")) || x.get("rid").equals(like.get("like_rid"))).toList();
        });
        handlers.put("hole_like_info", r -> {
            String uid = r.uid();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> l : likes) {
                if (uid.equals(l.get("like_uid"))) {
                    counts.merge((String) l.get("hid"), 1, Integer::sum);
                }
            }
            List<Object> out = new ArrayList<>();
            counts.forEach((hid, n) -> out.add(map("hid", hid, "lc", n)));
            return out;
        });
        // Every board's role info for the user: et is how many times its role was made or edited.
        handlers.put("hole_role_info", r -> {
            String uid = r.uid();
            return ROLE_BOARDS.stream().map(hid -> map("hid", hid, "et", roleEdits.getOrDefault(uid + "/" + hid, 0))).toList();
        });
        handlers.put("hole_like_list", r -> {
            String uid = r.uid();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : likes) {
                if (uid.equals(l.get("like_uid")) && r.get("hid").equals(l.get("hid"))) {
                    Map<String, Object> role = new LinkedHashMap<>(one(roles, x -> x.get("rid").equals(l.get("rid"))));
                    Map<String, Object> liker = users.getOrDefault(String.valueOf(l.get("uid")), new HashMap<>());
                    for (String f : new String[]{"gender", "location", "height", "birthday", "emotion"}) {
                        role.put(f, liker.get(f));
                    }
                    role.put("my_rid", l.get("like_rid"));
                    role.put("flag", l.get("flag"));
                    role.put("my_flag", likes.stream().anyMatch(b -> uid.equals(b.get("uid")) && l.get("uid").equals(b.get("like_uid"))) ? 1 : 0);
                    out.add(role);
                }
            }
            int page = Math.max(1, r.num("page", 1));
            return out.subList(Math.min(out.size(), (page - 1) * 20), Math.min(out.size(), page * 20));
        });
        handlers.put("hole_item_upload", r -> {
            r.user();
            Map<String, Object> item = map("item_id", id(), "pid", r.get("pid"), "photo", upload(r, "file"),
                    "txt", r.get("txt"), "sort", r.num("sort", itemsOf(r).size()));
            item.put("large_photo", item.get("photo"));
            item.put("thumb", item.get("photo"));
            if (r.files.containsKey("mask")) {
                item.put("mask_photo", upload(r, "mask"));
                item.put("mask_thumb", item.get("mask_photo"));
            }
            itemsOf(r).add(item);
            itemsOf(r).sort(BY_SORT);
            return item;
        });
        handlers.put("hole_item_edit", r -> {
            r.user();
            Map<String, Object> item = one(allItems(), i -> i.get("item_id").equals(r.get("item_id")));
            if (r.p.containsKey("txt")) {
                item.put("txt", r.get("txt"));
            }
            if ("1".equals(r.get("clear"))) {
                item.remove("mask_photo");
                item.remove("mask_thumb");
            }
            if (r.files.containsKey("mask")) {
                item.put("mask_photo", upload(r, "mask"));
                item.put("mask_thumb", item.get("mask_photo"));
            }
            return item;
        });
        handlers.put("hole_item_delete", r -> {
            r.user();
            List<String> ids = Arrays.asList(r.need("item_ids").split(","));
            for (Map<String, Object> post : posts.values()) {
                itemsOf(post).removeIf(i -> ids.contains(i.get("item_id")));
            }
            return null;
        });
        handlers.put("hole_item_sort", r -> {
            r.user();
            List<Map<String, Object>> order = gson.fromJson(r.need("data"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            List<Map<String, Object>> items = allItems();
            for (Map<String, Object> o : order) {
                one(items, i -> i.get("item_id").equals(String.valueOf(o.get("item_id")))).put("sort", toInt(o.get("sort")));
            }
            posts.values().forEach(post -> itemsOf(post).sort(BY_SORT));
            return order;
        });
        handlers.put("hole_topics", r -> config.get("topics"));
        handlers.put("stickers", r -> {
            r.user();
            int since = r.num("updatetime", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> s : stickers) {
                if (toInt(s.get("updatetime")) > since) {
                    out.add(s);
                }
            }
            return out;
        });
        handlers.put("poi_search_v2", r -> {
            r.user();
            String keyword = r.get("keyword");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> place : places) {
                if (String.valueOf(place.get("name")).contains(keyword) || String.valueOf(place.get("info")).contains(keyword)) {
                    out.add(map("name", place.get("name"), "address", place.get("info"), "lat", toDouble(place.get("lat")),
                            "lng", toDouble(place.get("lng")), "location", map("lat", toDouble(place.get("lat")), "lng", toDouble(place.get("lng")))));
                }
            }
            return out;
        });
    }

    private void qchatEndpoints() {
        handlers.put("qchat_homepage", r -> {
            r.user();
            Map<String, Object> page = new LinkedHashMap<>(homepage(r.need("uid")));
            roleOf(r.get("uid"), "8").ifPresent(page::putAll);
            return page;
        });
        handlers.put("qchat_homepage_check", r -> {
            Map<String, Object> page = homepages.get(r.uid());
            return map("created", page == null ? 0 : 1, "status", "0", "review_status", 0);
        });
        handlers.put("qchat_homepage_edit_v2", r -> {
            Map<String, Object> page = homepage(r.uid());
            if (r.files.containsKey("cover")) {
                page.put("cover", upload(r, "cover"));
            }
            if (r.files.containsKey("video")) {
                page.put("video", upload(r, "video"));
            }
            return page;
        });
        handlers.put("qchat_homepage_items", r -> {
            r.user();
            return homepage(r.need("uid")).get("items");
        });
        handlers.put("qchat_homepage_item_remove", r -> {
            List<Map<String, Object>> items = castList(homepage(r.uid()).get("items"));
            items.removeIf(i -> String.valueOf(i.get("pid")).equals(r.get("pid")));
            return items;
        });
        handlers.put("qchat_clock_edit", r -> {
            String uid = r.uid();
            Map<String, Object> clock = r.get("clock_id").isEmpty() ? null
                    : one(clocks, c -> c.get("clock_id").equals(r.get("clock_id")) && c.get("uid").equals(uid));
            if (clock == null) {
                clock = map("clock_id", id(), "uid", uid, "name", "", "time", "");
                clocks.add(clock);
            }
            for (String f : new String[]{"name", "time"}) {
                if (r.p.containsKey(f)) {
                    clock.put(f, r.get(f));
                }
            }
            clock.put("enable", r.num("enable", 1));
            return clock;
        });
        handlers.put("qchat_clock_list", r -> rows(clocks, "uid", r.uid()));
        handlers.put("qchat_clock_voice_upload", r -> {
            Map<String, Object> voice = map("id", id(), "uid", r.uid(), "clock_id", r.get("clock_id"),
                    "voice", upload(r, "file"), "timeline", now());
            voices.add(voice);
            return voice;
        });
        handlers.put("qchat_clock_voices", r -> {
            r.user();
            List<String> ids = Arrays.asList(r.get("clockids").split(","));
            long since = r.num("lasttime", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> v : voices) {
                if (ids.contains(v.get("clock_id")) && Long.parseLong((String) v.get("timeline")) > since) {
                    out.add(v);
                }
            }
            return out;
        });
        handlers.put("qchat_place_edit", r -> {
            String uid = r.uid();
            Map<String, Object> place = r.get("place_id").isEmpty() ? null
                    : one(places, c -> c.get("place_id").equals(r.get("place_id")) && c.get("uid").equals(uid));
            if (place == null) {
                place = map("place_id", id(), "uid", uid);
                places.add(place);
            }
            for (String f : new String[]{"name", "cipher", "lat", "lng", "info", "same"}) {
                if (r.p.containsKey(f) || !place.containsKey(f)) {
                    place.put(f, r.get(f));
                }
            }
            place.put("enable", r.num("enable", 1));
            return place;
        });
        handlers.put("qchat_place_list", r -> rows(places, "uid", r.uid()));
        handlers.put("qchat_place_cipher", r -> {
            r.user();
            List<String> ids = Arrays.asList(r.get("placeids").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> place : places) {
                if (r.get("placeids").isEmpty() ? place.get("uid").equals(r.get("user_id")) : ids.contains(place.get("place_id"))) {
                    out.add(map("uid", place.get("uid"), "cipher", place.get("cipher")));
                }
            }
            return out;
        });
        handlers.put("qchat_action_record", r -> {
            Map<String, Object> action = map("uid", r.uid(), "t", r.get("t"), "time", now());
            actions.add(action);
            return action;
        });
        handlers.put("qchat_actions", r -> {
            List<Map<String, Object>> mine = rows(actions, "uid", r.uid());
            return map("bell_times", mine.stream().filter(a -> "bell".equals(a.get("t"))).count(),
                    "clock_times", mine.stream().filter(a -> "clock".equals(a.get("t"))).count(), "try_times", 5);
        });
    }

    /**
     * What the app's code once fetched from other hosts and now asks of ApiConfig's base URL: its
     * documents, the region tree, the version check, prepay orders (never paid here), the WeChat
     * sign-in calls and the default avatar.
     */
    private void outsideEndpoints() {
        String[][] docs = {{"agreement", "User agreement"}, {"privacy_policy", "Privacy policy"},
                {"diamond/about", "About diamonds"}, {"diamond/help", "Diamond help"}, {"user_notice", "User notice"},
                {"personal_info_collection", "Personal information collected"}, {"sdks", "Third-party SDKs"}};
        for (String[] doc : docs) {
            handlers.put("app/" + doc[0] + ".html", r -> raw("text/html; charset=utf-8", "<!DOCTYPE html><html><head>"
                    + "<meta charset=\"utf-8\"><title>" + doc[1] + "</title></head><body><h1>" + doc[1] + "</h1><p>The "
                    + doc[1].toLowerCase() + " page of the local API stand-in.</p></body></html>"));
        }
        handlers.put("api/district.json", r -> Arrays.asList(
                region("北京", "110000", region("北京市", "110100", region("东城区", "110101"), region("西城区", "110102"))),
                region("上海", "310000", region("上海市", "310100", region("黄浦区", "310101"), region("徐汇区", "310104"))),
                region("广东", "440000", region("广州市", "440100", region("越秀区", "440104"), region("天河区", "440106")),
                        region("深圳市", "440300", region("福田区", "440304"), region("南山区", "440305")))));
        handlers.put("api/app_version.php", r -> raw("application/json", gson.toJson(appVersion)));
        handlers.put("callback/alipay/alipay_prepay.php", r -> {
            Map<String, Object> order = order(r, "body");
            return raw("text/plain; charset=utf-8", "out_trade_no=" + order.get("order_no") + "&total_amount="
                    + order.get("total_fee") + "&subject=" + URLEncoder.encode(r.get("subject"), StandardCharsets.UTF_8));
        });
        handlers.put("callback/wxpay/prepay.php", r -> {
            Map<String, Object> order = order(r, "attach");
            Map<String, Object> pay = new TreeMap<>(map("appid", WX_APP_ID, "partnerid", WX_PARTNER_ID, "prepayid",
                    order.get("prepay_id"), "noncestr", UUID.randomUUID().toString().replace("-", ""), "package", "Sign=WXPay",
                    "timestamp", Integer.parseInt(now())));
            StringBuilder text = new StringBuilder();
            pay.forEach((name, value) -> text.append(name).append('=').append(value).append('&'));
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest((text + "key=" + WX_PAY_KEY).getBytes(StandardCharsets.UTF_8));
                pay.put("sign", HexFormat.of().withUpperCase().formatHex(md5));
            } catch (NoSuchAlgorithmException e) {
                throw new ApiError(9, e.toString());
            }
            return pay;
        });
        // Any non-empty code is accepted, as often as it comes, and no appid or secret is checked.
        // The openid is derived from the code's hash, so one code always yields the same openid.
        // WeChat takes each code only once and checks the app's credentials.
        handlers.put("sns/oauth2/access_token", r -> r.get("code").isEmpty() ? wxError(40029, "invalid code")
                : wxToken("o" + Integer.toHexString(r.get("code").hashCode())));
        handlers.put("sns/oauth2/refresh_token", r -> wxTokens.containsKey("r:" + r.get("refresh_token"))
                ? wxToken(wxTokens.get("r:" + r.get("refresh_token"))) : wxError(40030, "invalid refresh_token"));
        handlers.put("sns/auth", r -> r.get("openid").equals(wxTokens.get(r.get("access_token")))
                ? wxError(0, "ok") : wxError(42001, "access_token expired"));
        handlers.put("sns/userinfo", r -> {
            String openid = wxTokens.get(r.get("access_token"));
            // Only openid, nickname (set to the openid) and unionid come back, while WeChat's
            // answer also holds sex, province, city, country, headimgurl and privilege.
            return openid == null || !openid.equals(r.get("openid")) ? wxError(40001, "invalid credential")
                    : raw("application/json", gson.toJson(map("openid", openid, "nickname", openid, "unionid", openid)));
        });
        handlers.put("avatar/default.png", r -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            image.getGraphics().fillRect(0, 0, 64, 64);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new ApiError(9, e.toString());
            }
            return new Raw("image/png", png.toByteArray());
        });
    }

    /** Records an unpaid order from a prepay request; bodyField names the field holding "uid-product-token". */
    private Map<String, Object> order(Req r, String bodyField) throws ApiError {
        Map<String, Object> order = map("order_no", r.need("order_no"), "total_fee", r.need("total_fee"),
                "subject", r.get("subject"), "body", r.get(bodyField), "prepay_id", "wx" + id(), "paid", 0);
        orders.put(r.get("order_no"), order);
        return order;
    }

    private Raw wxToken(String openid) {
        String token = UUID.randomUUID().toString().replace("-", ""), refresh = UUID.randomUUID().toString().replace("-", "");
        wxTokens.put(token, openid);
        wxTokens.put("r:" + refresh, openid);
        // expires_in says 7200 seconds, yet no token here ever expires: sns/auth and sns/userinfo
        // accept it for as long as the process runs. WeChat answers errcode 42001 once that time
        // has passed.
        return raw("application/json", gson.toJson(map("access_token", token, "expires_in", 7200, "refresh_token", refresh,
                "openid", openid, "scope", "snsapi_userinfo", "unionid", openid)));
    }

    private Raw wxError(int code, String msg) {
        return raw("application/json", gson.toJson(map("errcode", code, "errmsg", msg)));
    }

    private static Raw raw(String type, String text) {
        return new Raw(type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> region(String name, String code, Object... subs) {
        return map("name", name, "code", code, "subs", Arrays.asList(subs));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
                out = files.get(path.substring(6)).bytes();
                type = "application/octet-stream";
            } else if (!handlers.containsKey(path)) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            } else {
                Map<String, Object> answer = new LinkedHashMap<>();
                Object data = null;
                try {
                    data = handlers.get(path).handle(parse(ex));
                    answer.put("code", 0);
                    answer.put("msg", "ok");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                }
                if (data instanceof Raw raw) {
                    out = raw.body();
                    type = raw.type();
                } else {
                    out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            parseForm(r, new String(body, StandardCharsets.UTF_8));
        }
        if (ex.getRequestURI().getRawQuery() != null) {
            parseForm(r, ex.getRequestURI().getRawQuery());
        }
        return r;
    }

    private static void parseForm(Req r, String form) {
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                r.p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename == null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                r.files.put(name, new Upload(filename, content));
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf("; " + name + "=\"");
        return i < 0 ? null : headers.substring(i + name.length() + 4, headers.indexOf('"', i + name.length() + 4));
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = from; i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void checkSms(String phone, Req r) throws ApiError {
        String[] sms = smsCodes.get(phone);
        if (sms == null || !sms[1].equals(r.get("sms_token")) || !sms[2].equals(r.get("timestamp"))) {
            throw new ApiError(5, "sms code expired");
        }
    }

    private Map<String, Object> newUser(String phone) {
        Map<String, Object> u = new LinkedHashMap<>();
        for (String f : USER_FIELDS) {
            u.put(f, "");
        }
        for (String f : new String[]{"uflag", "sex_first", "is_vip", "viewusers_enable", "height", "diamond_count", "superlike",
                "photo_cost", "bind_phone", "user_pay_action", "show_code", "qc_enable", "qc_sex", "qc_clock", "qc_bell", "show_wants"}) {
            u.put(f, 0);
        }
        u.put("user_id", id());
        u.put("mobile_phone", phone);
        u.put("bind_phone", 1);
        u.put("im", map("hostname", "", "port", 0, "password", UUID.randomUUID().toString().replace("-", "")));
        users.put((String) u.get("user_id"), u);
        return u;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> login(Map<String, Object> u) {
        u.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> im = (Map<String, Object>) u.get("im");
        im.put("hostname", xmpp("host", "127.0.0.1"));
        im.put("port", Integer.parseInt(xmpp("port", "5222")));
        registerChat((String) u.get("user_id"), (String) im.get("password"));
        return u;
    }

    /** A chat server setting: system property miao.xmpp.NAME, else variable MIAO_XMPP_NAME, else dflt. */
    private static String xmpp(String name, String dflt) {
        String env = System.getenv("MIAO_XMPP_" + name.toUpperCase());
        return System.getProperty("miao.xmpp." + name, env == null ? dflt : env);
    }

    /**
     * Makes the chat account uid/password with prosodyctl and stubs/prosody's config (or the file
     * in miao.xmpp.config) when a server answers at the chat host and port; else does nothing.
     */
    private void registerChat(String uid, String password) {
        File config = new File(System.getProperty("miao.xmpp.config", "stubs/prosody/prosody.cfg.lua"));
        if (chatAccounts.contains(uid) || !config.exists()) {
            return;
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(xmpp("host", "127.0.0.1"), Integer.parseInt(xmpp("port", "5222"))), 500);
        } catch (IOException e) {
            return;
        }
        ProcessBuilder pb = new ProcessBuilder("prosodyctl", "--config", config.getAbsolutePath(), "register", uid,
                xmpp("domain", "localhost"), password).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD);
        for (String name : new String[]{"host", "port", "domain", "data"}) {
            String value = xmpp(name, null);
            if (value != null) {
                pb.environment().put("MIAO_XMPP_" + name.toUpperCase(), value);
            }
        }
        try {
            Process process = pb.start();
            if (process.waitFor(30, TimeUnit.SECONDS) && process.exitValue() == 0) {
                chatAccounts.add(uid);
            } else {
                LOG.warning("prosodyctl register " + uid + " failed");
            }
        } catch (IOException e) {
            LOG.warning("prosodyctl: " + e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private Map<String, Object> findUser(Predicate<Map<String, Object>> test) {
        return users.values().stream().filter(test).findFirst().orElse(null);
    }

    private Map<String, Object> settingsOf(String uid) {
        return settings.computeIfAbsent(uid, k -> map("notification.enabled", 1, "notification.showdetail", 1,
                "msg.playsound", 1, "msg.playvibration", 1));
    }

    private Map<String, Object> post(Req r) throws ApiError {
        Map<String, Object> post = posts.get(r.need("pid"));
        if (post == null) {
            throw new ApiError(6, "no such post");
        }
        return post;
    }

    private List<Map<String, Object>> itemsOf(Req r) throws ApiError {
        return itemsOf(post(r));
    }

    private static List<Map<String, Object>> itemsOf(Map<String, Object> post) {
        return castList(post.get("items"));
    }

    /** The items of every post. */
    private List<Map<String, Object>> allItems() {
        List<Map<String, Object>> all = new ArrayList<>();
        posts.values().forEach(post -> all.addAll(itemsOf(post)));
        return all;
    }

    /** The user's role in board hid: one at most. */
    private Optional<Map<String, Object>> roleOf(String uid, String hid) {
        return roles.stream().filter(x -> x.get("uid").equals(uid) && x.get("hid").equals(hid)).findFirst();
    }

    /** The user's posts as days [{date, posts}], newest day first, narrowed by hid, date and keyword when given. */
    private Object postDays(Req r) throws ApiError {
        String uid = r.uid();
        Map<String, List<Object>> days = new TreeMap<>(Collections.reverseOrder());
        for (Map<String, Object> post : posts.values()) {
            String day = (String) post.get("pdate");
            String text = post.get("topic") + " " + post.get("content");
            if (uid.equals(post.get("uid")) && (r.get("hid").isEmpty() || r.get("hid").equals(post.get("hid")))
                    && (r.get("date").isEmpty() || r.get("date").equals(day)) && text.contains(r.get("keyword"))) {
                days.computeIfAbsent(day, k -> new ArrayList<>()).add(post);
            }
        }
        List<Object> out = new ArrayList<>();
        days.forEach((day, list) -> out.add(map("date", day, "posts", list)));
        return out;
    }

    /** A post as another user finds it: with its author's role name and avatar, gender, city and height. */
    private Map<String, Object> whisper(Map<String, Object> post) {
        Map<String, Object> w = new LinkedHashMap<>(post);
        w.remove("items");
        w.put("plocation", post.get("location"));
        Map<String, Object> author = users.getOrDefault(String.valueOf(post.get("uid")), new HashMap<>());
        for (String f : new String[]{"gender", "location", "height"}) {
            w.put(f, author.get(f));
        }
        for (Map<String, Object> role : roles) {
            if (role.get("rid").equals(post.get("rid"))) {
                w.put("nickname", role.get("nickname"));
                w.put("avatar", role.get("avatar"));
            }
        }
        return w;
    }

    private Map<String, Object> homepage(String uid) {
        return homepages.computeIfAbsent(uid, k -> map("uid", uid, "items", new ArrayList<>(), "cover", "", "video", ""));
    }

    private Object record(Req r, String kind) throws ApiError {
        Map<String, Object> row = new LinkedHashMap<>(r.p);
        row.remove("access_token");
        row.put("kind", kind);
        row.put("uid", r.uid());
        records.add(row);
        return null;
    }

    /** Keeps the uploaded file {@code field} and returns its URL, or "" when none came. */
    private String upload(Req r, String field) {
        Upload file = r.files.get(field);
        if (file == null) {
            return "";
        }
        String name = id() + "_" + file.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, file);
        return baseUrl() + "files/" + name;
    }

    private static Map<String, Object> one(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) throws ApiError {
        return rows.stream().filter(test).findFirst().orElseThrow(() -> new ApiError(6, "not found"));
    }

    private static List<Map<String, Object>> rows(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    private String id() {
        return Long.toString(++nextId);
    }

    private static String now() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /** The yyyy-MM-dd day of a post_time in seconds. */
    private static String day(Object postTime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) postTime) * 1000));
    }

    private static int toInt(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : o == null || o.toString().isEmpty() ? 0 : Integer.parseInt(o.toString());
    }

    private static double toDouble(Object o) {
        return o == null || o.toString().isEmpty() ? 0 : Double.parseDouble(o.toString());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> castList(Object o) {
        return (List<Map<String, Object>>) o;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
