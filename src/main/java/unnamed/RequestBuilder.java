/*
 * Plays unrelated roles chosen by kind: 0 the shared like state, 1 a chat session store over the
 * app's database, 3 a voice upload callback, and 4 a builder copied from an okhttp request. As a
 * builder, the setters collect URL, method, body and headers, build turns them into an
 * HttpRequest, and execute sends it without waiting. As a session store, saveSession merges a
 * ChatSession into its row keyed by rid and hid, and refreshSession zeroes the unread count; both
 * can broadcast to the lists. As an upload callback, success swaps the local path for the uploaded
 * URL and sends the message, and failure marks it unsent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.ReqCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds an HTTP request: its URL, method, body and headers. Other roles: the shared like state
 * ({@link #getInstance}), the chat session store ({@link #getSessionInstance}, {@link #create}),
 * a curve point (kind 2: {@link #first}..{@link #third}) and the voice upload callback.
 */
public class RequestBuilder implements ReqCallBack<String> {
    /**
     * Which role this object plays: 0 like state, 1 session store, 3 upload callback, 4 copy of an
     * okhttp request. The public int constructor accepts any value.
     */
    public final int kind;
    public final HeadersBuilder headers;
    private String url;
    /**
     * GET until method or one of the post aliases changes it; build hands method and body to
     * okhttp together, and okhttp rejects a GET that has a body or a POST that has none.
     */
    private String method = "GET";
    private okhttp3.RequestBody body;

    /**
     * Created lazily under the class lock by getInstance and kept for the life of the process.
     */
    private static RequestBuilder instance;
    /**
     * Created lazily by getSessionInstance; create can still make further, independent session
     * stores.
     */
    private static RequestBuilder sessionInstance;

    /** Like state: the current user, the hole_like_info request and its answer in list. */
    public Object user;
    public Object params;
    public Object request;
    /** Like infos, or the session rows of {@link #loadSessions}. */
    public Object list;
    /** Role infos, or a session query filter. */
    public Object data;
    public Object first;
    public Object second;
    public Object third;
    public String sessionCookie;
    public String sessionToken;

    private ChatMsgActivity activity;
    private String path;
    private String id;
    private String messageBody;
    private String thread;

    public static synchronized RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder(0);
        }
        return instance;
    }

    public static synchronized RequestBuilder getSessionInstance() {
        if (sessionInstance == null) {
            sessionInstance = create();
        }
        return sessionInstance;
    }

    /** A new chat session store. */
    public static RequestBuilder create() {
        return new RequestBuilder(1);
    }

    /** Callback of the voice upload of message {@code id}, whose media names the file {@code path}. */
    public RequestBuilder(ChatMsgActivity activity, String path, String id, String body, String thread) {
        // Goes through the int constructor so that the final kind and headers fields are set here
        // too.
        this(3);
        this.activity = activity;
        this.path = path;
        this.id = id;
        this.messageBody = body;
        this.thread = thread;
    }

    /** Drops the like and role state. */
    public void reset() {
        // first, second, third, the cookie and the token are left untouched.
        user = null;
        params = null;
        request = null;
        list = null;
        data = null;
    }

    /** Puts this hole's stored sessions in {@link #list}. */
    public void loadSessions(Context context, String hid) {
        Map<String, Object> filter = new HashMap<>();
        filter.put("hid", hid);
        // Whatever the query returns replaces list, discarding any like infos that were held
        // there.
        list = StringUtils2.getDatabase(context).query(filter, ApiConfig.sessionTable(), "hid", null, null, null);
    }

    /**
     * Stores the session (by rid and hid). Empty fields become "0" or "". A sent message keeps the
     * stored unread count and tells the lists (action_add_session); a received one sets its
     * unread_count, or adds one without it.
     */
    public void saveSession(Context context, ChatSession session, String direction) {
        ChatDatabase database = StringUtils2.getDatabase(context);
        Map<String, Object> values = new HashMap<>();
        // rid and hid are put in first so the same map serves as the lookup filter and later as
        // the row to write; empty ids become "0" in both.
        values.put("rid", orDefault(session.rid, "0"));
        values.put("hid", orDefault(session.hid, "0"));
        List<Map> rows = database.query(values, ApiConfig.sessionTable(), "rid", "hid", null, null);
        // Starts from the stored count, or from 0 when no row exists yet.
        long unread = rows.isEmpty() ? 0 : (long) JsonUtils.getNumber("unread_count", rows.get(0));
        // Worked cases with a stored count of 3: a receive without unread_count gives 4; a receive
        // with unread_count "7" gives 7; a send gives 3 whatever the session says; any other
        // direction with an empty unread_count keeps 3.
        if (!StringUtils2.isEmpty(session.unread_count) && !"send".equals(direction)) {
            // Parsed as a double, so "2.0" is accepted and cut down to 2; a non-numeric value
            // throws NumberFormatException.
            unread = (long) Double.parseDouble(session.unread_count);
        } else if ("receive".equals(direction)) {
            unread++;
        }
        values.put("my_rid", orDefault(session.my_rid, "0"));
        values.put("uid", orDefault(session.uid, "0"));
        values.put("nickname", orDefault(session.nickname, ""));
        values.put("avatar", orDefault(session.avatar, ""));
        values.put("gender", orDefault(session.gender, "0"));
        values.put("active", orDefault(session.active, "0"));
        values.put("locked", orDefault(session.locked, "0"));
        values.put("unread_count", unread);
        values.put("last_flag", orDefault(session.last_flag, "0"));
        values.put("last_text", orDefault(session.last_text, ""));
        values.put("last_time", orDefault(session.last_time, "0"));
        // The earlier lookup decides: no row for this rid and hid means an insert, otherwise that
        // row is updated with the same defaulted ids.
        if (rows.isEmpty()) {
            database.insert(values, ApiConfig.sessionTable());
        } else {
            database.update(values, ApiConfig.sessionTable(), "rid=? AND hid=?", new String[]{(String) values.get("rid"), (String) values.get("hid")});
        }
        // Only sent messages broadcast action_add_session; received ones are saved without any
        // broadcast.
        if ("send".equals(direction)) {
            context.sendBroadcast(new Intent("action_add_session"));
        }
    }

    /** Marks the session with {@code rid} in hole {@code hid} as read and tells the lists (action_update_msg_unread). */
    public void refreshSession(Context context, String rid, String hid) {
        Map<String, Object> values = new HashMap<>();
        values.put("unread_count", 0);
        StringUtils2.getDatabase(context).update(values, ApiConfig.sessionTable(), "rid=? AND hid=?", new String[]{rid, hid});
        // The broadcast carries the rid and the new count of 0, so listeners can update just that
        // row.
        context.sendBroadcast(new Intent("action_update_msg_unread").putExtra("rid", rid).putExtra("unread_count", 0));
    }

    private static String orDefault(String value, String fallback) {
        return StringUtils2.isEmpty(value) ? fallback : value;
    }

    /** The voice is uploaded: its message goes out with the file's URL in place of the path. */
    @Override
    public void onReqSuccess(String json) {
        // An empty body skips parsing and goes straight to the failure path.
        JSONResult<Map<String, Object>> result = StringUtils2.isEmpty(json) ? null
                : JsonUtils.fromJson(json, new MapResultTypeToken().getType());
        // Anything short of code 0 with a data object holding url counts as failure; code 0
        // without a url field also fails.
        Object url = result == null || result.code != 0 || result.data == null ? null : result.data.get("url");
        if (url == null) {
            onReqFailed(json);
            return;
        }
        String media = null;
        // Scans the activity's loaded messages for this id. If several match, the last one wins,
        // and its stored media text has the local path replaced by the uploaded URL.
        for (Object message : activity.messages) {
            if (id.equals(((Map) message).get("id"))) {
                media = String.valueOf(((Map) message).get("media")).replace(path, url.toString());
            }
        }
        // If the message is no longer in the list, nothing is sent and the message is not marked
        // unsent either.
        if (media == null) {
            return;
        }
        sendUploaded(activity, id, media, messageBody, thread);
    }

    /** The upload failed: the message is marked unsent (state 2). */
    @Override
    public void onReqFailed(String error) {
        markUnsent(activity, id);
    }

    /** Stores the uploaded media of message {@code id} and sends the message with it. */
    static void sendUploaded(ChatMsgActivity activity, String id, String media, String body, String thread) {
        // The new media is stored first and then sent. The message carries two extension elements:
        // type 0 holding the activity's amrExtraData and type 1 holding the media.
        ChatMsgActivity.updateMessageMedia(activity, id, media);
        MiaoExtensionElement miao = new MiaoExtensionElement(0);
        miao.miaoText = activity.amrExtraData;
        MiaoExtensionElement mediaElement = new MiaoExtensionElement(1);
        mediaElement.mediaText = media;
        activity.messageSender.sendMessage(activity.chatSession.uid, body, thread, id, miao, mediaElement);
    }

    /** Marks message {@code id} unsent (state 2), on screen and in the store. */
    static void markUnsent(ChatMsgActivity activity, String id) {
        // Both the on-screen list and the database get state 2, so the mark is still there after
        // the chat is reopened.
        ChatMsgActivity.updateMessageState(activity, id, 2);
        ChatMsgActivity.updateStateInDatabase(activity, id, 2);
    }

    public RequestBuilder(int kind) {
        this.kind = kind;
        // Every instance gets a fresh header builder, whatever its kind.
        this.headers = new HeadersBuilder(new okhttp3.Headers.Builder());
    }

    /** A builder holding everything of {@code request}. */
    public RequestBuilder(okhttp3.Request request) {
        this(4);
        // The URL is kept as text and parsed again by okhttp in build.
        this.url = request.url().toString();
        this.method = request.method();
        this.body = request.body();
        // addAll keeps repeated header names as separate entries.
        this.headers.builder.addAll(request.headers());
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * setUrl and setPath are other names for url.
     */
    public RequestBuilder setUrl(String url) {
        return url(url);
    }

    public RequestBuilder setPath(String url) {
        return url(url);
    }

    public RequestBuilder method(String method, ChannelOptions body) {
        this.method = method;
        // A null body clears any body that was copied from the original request.
        this.body = body == null ? null : body.body;
        return this;
    }

    public RequestBuilder setMethod(String method, ChannelOptions body) {
        return method(method, body);
    }

    public RequestBuilder post(ChannelOptions body) {
        return method("POST", body);
    }

    /**
     * body, setBody and setParams all mean post, so each of them also sets the method to POST.
     */
    public RequestBuilder body(ChannelOptions body) {
        return post(body);
    }

    public RequestBuilder setBody(ChannelOptions body) {
        return post(body);
    }

    public RequestBuilder setParams(ChannelOptions body) {
        return post(body);
    }

    /**
     * @throws IllegalStateException if no URL was given
     * @throws IllegalArgumentException if the URL is not http or https, or the method does not
     *                                  fit the body
     */
    public HttpRequest build() {
        // A missing URL is caught here with a clear message before okhttp is touched.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        // The headers are built fresh on every call, so build can be called again after more
        // headers are added.
        return new HttpRequest(new okhttp3.Request.Builder()
                .url(url)
                .headers(headers.builder.build())
                .method(method, body)
                .build());
    }

    /**
     * Sends the request through the app's shared client in the background; the answer is
     * discarded.
     */
    public void execute() {
        // The call is queued and this returns at once; both callbacks ignore what they receive, so
        // no outcome reaches the caller.
        OKHttpClientFactory.getAsyncHttpClient().newCall(build()).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }
}
