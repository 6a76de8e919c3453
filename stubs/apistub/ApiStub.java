package apistub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.logging.Logger;

/**
 * Stand-in for the app's API server (replaces the product's backend, which is not available):
 * one HTTP server on loopback keeping its state in memory. Each endpoint is a POST (or GET) to
 * /&lt;name&gt; with form or multipart fields; each answer is {"code", "msg", "data"}, code 0 on
 * success. Uploaded files are kept and served at /files/&lt;name&gt;. SMS codes are written to this
 * program's log instead of being sent. Payments are never taken: pay_for_item answers unpaid
 * unless {@link #recordPayment} (a test's own call) recorded one.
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

    /** An answer with a non-zero code. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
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
    final List<Map<String, Object>> stickers = new ArrayList<>();
    final Map<String, Map<String, Object>> homepages = new HashMap<>();
    final List<Map<String, Object>> clocks = new ArrayList<>();
    final List<Map<String, Object>> voices = new ArrayList<>();
    final List<Map<String, Object>> places = new ArrayList<>();
    final List<Map<String, Object>> actions = new ArrayList<>();
    final List<Map<String, Object>> records = new ArrayList<>();
    final Map<String, Upload> files = new HashMap<>();
    final Set<String> payments = new HashSet<>();
    final Map<String, Object> config = new LinkedHashMap<>();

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
            Map<String, Object> u = r.user();
            String phone = r.need("phone");
            checkSms(phone, r);
            if ("reset_phone".equals(r.get("action"))) {
                u.put("mobile_phone", phone);
                u.put("bind_phone", 1);
            } else {
                passwords.put((String) u.get("user_id"), r.need("password"));
            }
            return u;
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
            Object value = u.get(name) instanceof Integer ? (Object) r.num("value", 0) : r.get("value");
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
        handlers.put("user_transfer_list", r -> {
            r.user();
            return new ArrayList<>();
        });
        handlers.put("user_log", r -> record(r, "log"));
        handlers.put("user_register_device", r -> record(r, "device"));
        handlers.put("user_promise", r -> record(r, "promise"));
        handlers.put("user_unregister", r -> {
            users.remove(r.uid());
            return null;
        });
        handlers.put("user_roles", r -> rows(roles, "uid", r.uid()));
        handlers.put("user_role_create", r -> {
            Map<String, Object> role = map("rid", id(), "uid", r.uid(), "hid", r.need("hid"), "nickname", r.get("nickname"),
                    "avatar", upload(r, "avatar"), "update_time", now());
            roles.add(role);
            return role;
        });
        handlers.put("user_role_edit", r -> {
            Map<String, Object> role = one(roles, x -> x.get("uid").equals(r.get("user_id")) && x.get("hid").equals(r.get("hid")));
            r.user();
            role.put("nickname", r.get("nickname"));
            role.put("update_time", now());
            if (r.files.containsKey("avatar")) {
                role.put("avatar", upload(r, "avatar"));
            }
            return role;
        });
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
            r.user();
            return rows(records, "kind", "chat");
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
                post = map("pid", id(), "uid", uid, "hid", r.get("hid"), "rid", r.get("rid"), "items", new ArrayList<>(),
                        "post_time", now(), "status", "0", "review_status", "0", "like_flag", "0", "photo_cost", "0");
                posts.put((String) post.get("pid"), post);
            }
            for (String f : new String[]{"type", "content", "topic", "location", "pdate", "duration"}) {
                if (r.p.containsKey(f)) {
                    post.put(f, r.get(f));
                }
            }
            if (r.files.containsKey("attach")) {
                post.put("attach", upload(r, "attach"));
            }
            return post;
        });
        handlers.put("hole_post_detail", r -> {
            r.user();
            return post(r);
        });
        handlers.put("hole_post_brief", r -> {
            r.user();
            Map<String, Object> post = post(r);
            return map("pid", post.get("pid"), "topic", post.get("topic"), "content", post.get("content"));
        });
        handlers.put("hole_post_data", r -> {
            r.user();
            return post(r).get("items");
        });
        handlers.put("hole_post_list", r -> rows(new ArrayList<>(posts.values()), "uid", r.uid()));
        handlers.put("qchat_post_list", r -> rows(new ArrayList<>(posts.values()), "uid", r.uid()));
        handlers.put("hole_post_demo", r -> {
            String uid = r.uid();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> post : posts.values()) {
                if (!uid.equals(post.get("uid"))) {
                    out.add(post);
                }
            }
            return out;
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
            Map<String, Object> like = map("uid", uid, "rid", r.get("my_rid"), "like_uid", r.get("like_uid"),
                    "like_rid", r.get("like_rid"), "hid", r.get("hid"), "obj_id", r.get("obj_id"), "flag", r.get("flag"));
            likes.removeIf(l -> l.get("uid").equals(uid) && l.get("obj_id").equals(like.get("obj_id")));
            likes.add(like);
            return like;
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
        handlers.put("hole_like_list", r -> {
            String uid = r.uid();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : likes) {
                if (uid.equals(l.get("like_uid")) && r.get("hid").equals(l.get("hid"))) {
                    Map<String, Object> role = new LinkedHashMap<>(one(roles, x -> x.get("rid").equals(l.get("rid"))));
                    role.put("my_rid", l.get("like_rid"));
                    out.add(role);
                }
            }
            return out;
        });
        handlers.put("hole_item_upload", r -> {
            r.user();
            Map<String, Object> item = map("item_id", id(), "pid", r.get("pid"), "photo", upload(r, "file"),
                    "txt", r.get("txt"), "sort", itemsOf(r).size());
            item.put("large_photo", item.get("photo"));
            item.put("thumb", item.get("photo"));
            if (r.files.containsKey("mask")) {
                item.put("mask_photo", upload(r, "mask"));
                item.put("mask_thumb", item.get("mask_photo"));
            }
            itemsOf(r).add(item);
            return item;
        });
        handlers.put("hole_item_edit", r -> {
            r.user();
            Map<String, Object> item = one(itemsOf(r), i -> i.get("item_id").equals(r.get("item_id")));
            if (r.p.containsKey("txt")) {
                item.put("txt", r.get("txt"));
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
            List<Map<String, Object>> items = itemsOf(r);
            for (Map<String, Object> o : order) {
                one(items, i -> i.get("item_id").equals(String.valueOf(o.get("item_id")))).put("sort", toInt(o.get("sort")));
            }
            items.sort((a, b) -> toInt(a.get("sort")) - toInt(b.get("sort")));
            return items;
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
                            "lng", toDouble(place.get("lng"))));
                }
            }
            return out;
        });
    }

    private void qchatEndpoints() {
        handlers.put("qchat_homepage", r -> {
            r.user();
            return homepage(r.need("uid"));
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
                clock = map("clock_id", id(), "uid", uid);
                clocks.add(clock);
            }
            clock.put("name", r.get("name"));
            clock.put("time", r.get("time"));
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
                place.put(f, r.get(f));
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
        handlers.put("qchat_actions", r -> rows(actions, "uid", r.uid()));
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
                try {
                    Object data = handlers.get(path).handle(parse(ex));
                    answer.put("code", 0);
                    answer.put("msg", "ok");
                    answer.put("data", data);
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                }
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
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
        users.put((String) u.get("user_id"), u);
        return u;
    }

    private Map<String, Object> login(Map<String, Object> u) {
        u.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        return u;
    }

    private Map<String, Object> findUser(Predicate<Map<String, Object>> test) {
        return users.values().stream().filter(test).findFirst().orElse(null);
    }

    private Map<String, Object> settingsOf(String uid) {
        return settings.computeIfAbsent(uid, k -> map("notification_enabled", 1, "notification_showdetail", 1,
                "msg_playsound", 1, "msg_playvibration", 1));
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
