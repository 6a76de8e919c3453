/*
 * Packs many unrelated roles into one class: kind picks the role, and the two untyped slots
 * primary and secondary hold whatever that role works on. The singleton from getInstance is a
 * synchronized registry of clients grouped by key, with listeners told after each add or remove.
 * Kind 6 chains a local and a default attribute context, and modifyFilter reuses or rebuilds
 * precomputed curve point data. The remaining roles answer list clicks and network replies by
 * opening screens, writing to the database, sending chat messages or sending package-local
 * broadcasts. Many methods cast the slots without checking kind, so each instance must only be
 * used through the methods of its own role.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.irozon.sneaker.Sneaker;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.activity.PlaySingActivity;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.activity.RemindSettingActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserCipher;
import com.tordafen.miao.model.UserRole;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskDispatcher implements ReqCallBack, OnLvItemClickListener, AttributeContext, PrecomputeCallback, ViewBinding, ItemClickCallback {
    /**
     * Holds the registry singleton; getInstance creates it lazily under the class lock, so
     * concurrent first calls still share one instance.
     */
    public static TaskDispatcher instance;
    // Selects which of the shared behaviours this instance carries out
    public final int kind;
    /**
     * What primary and secondary hold depends on kind and on the method used: the group map and
     * listener list for the registry singleton, the local and default contexts for kind 6, a
     * layout, a list view, a screen or a request value elsewhere. Each method casts them to the
     * types it expects, so a mismatch fails with ClassCastException.
     */
    public Object primary;
    public Object secondary;

    /**
     * Builds the kind-6 attribute chain, where lookups try local first and fall back to defaults;
     * only local is null-checked here.
     */
    public TaskDispatcher(AttributeContext local, AttributeContext defaults) {
        kind = 6;
        Objects.requireNonNull(local, "HTTP context");
        this.primary = local;
        this.secondary = defaults;
    }

    /**
     * The second argument goes to secondary and the third to primary, the reverse of the
     * four-argument constructor.
     */
    public TaskDispatcher(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Takes primary before secondary, unlike the three-argument constructor.
     */
    public TaskDispatcher(Object primary, int kind, Object secondary, boolean marker) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Leaves both slots null; getInstance fills them right after calling this.
     */
    public TaskDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * In the registry, primary maps a group key to a HashMap from stripped user id to client, and
     * secondary is the list of ClientListener objects told about every add or remove. The registry
     * methods don't switch on kind.
     */
    public static synchronized TaskDispatcher getInstance() {
        if (instance == null) {
            TaskDispatcher dispatcher = new TaskDispatcher(0);
            dispatcher.primary = new ConcurrentHashMap<>();
            dispatcher.secondary = new ArrayList<>();
            instance = dispatcher;
        }
        return instance;
    }

    // Returns the part before '@', or the whole value when there is none
    public static String stripDomain(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int atIndex = value.indexOf("@");
        // Null and empty input both give null. Because the test is atIndex > 0, "user@host" gives
        // "user" while a value starting with '@', such as "@host", comes back whole.
        return atIndex > 0 ? value.substring(0, atIndex) : value;
    }

    /**
     * With non-empty data, this decrypts data under secret and returns exactly data.length bytes.
     * With null or empty data, it returns cipherId's low byte followed by secret, so a 16-byte
     * secret gives 17 bytes. Any failure, including a null secret, comes out as
     * KeyMaterialException.
     */
    public static byte[] recoverSessionInfo(int cipherId, byte[] secret, byte[] data) throws KeyMaterialException {
        try {
            if (data != null && data.length > 0) {
                // CipherFactory picks the block engine from cipherId; that engine's block size
                // then fixes both the IV length and the feedback width.
                BlockCipherEngine engine = CipherFactory.create(cipherId);
                byte[] iv = new byte[engine.getBlockSize()];
                BlockCipherEngine feedbackCipher;
                // The feedback mode works on whole blocks: a 16-byte block gives 16 * 8 = 128
                // bits. The buffered wrapper supplies the processBytes and doFinal calls used
                // below.
                BufferedCipher buffered = new BufferedCipher(feedbackCipher = new FeedbackModeCipher(engine, engine.getBlockSize() * 8));
                KeyWithIv params = new KeyWithIv(new KeyParameter(secret), iv);
                // Decryption is chosen both on the wrapper flag and in init(false, ...), and the
                // wrapper is reset before the inner cipher is initialised with the key and IV.
                buffered.encrypting = false;
                buffered.reset();
                feedbackCipher.init(false, params);
                byte[] output = new byte[data.length];
                // The count returned by processBytes is the offset at which doFinal writes, so
                // together they fill output from index 0 up to data.length.
                buffered.doFinal(buffered.processBytes(data, 0, data.length, output), output);
                return output;
            }
            // Without data the cipher id is prefixed to the secret
            byte[] result = new byte[secret.length + 1];
            // The cast keeps only the low 8 bits, so cipherId 258 is stored as 2. A null secret
            // throws at secret.length and is wrapped below.
            result[0] = (byte) cipherId;
            System.arraycopy(secret, 0, result, 1, secret.length);
            return result;
        } catch (Exception e) {
            throw new KeyMaterialException("Exception recovering session info", e);
        }
    }

    /**
     * Returns the data to store in place of existing. Kind 7 imports one point into a mapper's
     * curve, and any other kind copies a window table from primary into the curve held by
     * secondary. Existing data that already fits is returned as is, so repeated calls skip the
     * import work.
     */
    @Override
    public PrecomputedData modifyFilter(PrecomputedData existing) {
        WindowPrecompData window = null;
        MappedPointData mapped = null;
        switch (kind) {
            case 7: {
                PointMapper mapper = (PointMapper) this.primary;
                if (existing instanceof MappedPointData) {
                    mapped = (MappedPointData) existing;
                }
                // Reuse only data built from this same mapper with a point already set; data from
                // another mapper or of another type is replaced.
                if (mapped == null || mapped.source != mapper || mapped.point == null) {
                    DomainParameters holder = mapper.holder;
                    // secondary holds the point to import into the curve of the mapper's domain
                    // parameters.
                    ECPointAffine point = holder.curve.importPoint((ECPointAffine) this.secondary);
                    mapped = new MappedPointData();
                    mapped.source = mapper;
                    mapped.point = point;
                }
                return mapped;
            }
            default: {
                if (existing instanceof WindowPrecompData) {
                    window = (WindowPrecompData) existing;
                }
                WindowPrecompData source = (WindowPrecompData) this.primary;
                int width = source.width;
                int length = source.points.length;
                // Reuse the existing data when it is wide and large enough
                if (window != null && window.width >= width) {
                    ECPointAffine[] points = window.points;
                    if (points != null && points.length >= length) {
                        ECPointAffine[] negated = window.negatedPoints;
                        if (negated != null && negated.length >= length) {
                            // Example: a source of width 4 with 8 points. Existing data of width 5
                            // with 8 points and 8 negated points is returned, but width 3, or only
                            // 7 entries in either array, forces a rebuild. Each reuse lowers a
                            // positive countdown by one, and it stops at 0.
                            int countdown = window.countdown;
                            if (countdown > 0) {
                                countdown--;
                                window.countdown = countdown;
                            }
                            return window;
                        }
                    }
                }
                // The rebuild keeps the source's countdown and width and imports each point into
                // secondary's curve in order. It then fills negatedPoints so that index i holds
                // the negation of points[i].
                window = new WindowPrecompData();
                window.countdown = source.countdown;
                ECPointAffine extra = ((WindowPrecompData) this.primary).extraPoint;
                // extraPoint is optional; when the source has none, the new data leaves it null.
                if (extra != null) {
                    window.extraPoint = ((DomainParameters) this.secondary).curve.importPoint(extra);
                }
                ECPointAffine[] sourcePoints = ((WindowPrecompData) this.primary).points;
                int count = sourcePoints.length;
                ECPointAffine[] imported = new ECPointAffine[count];
                int index = 0;
                for (int i = 0; i < sourcePoints.length; i++) {
                    DomainParameters holder = (DomainParameters) this.secondary;
                    imported[i] = holder.curve.importPoint(sourcePoints[i]);
                }
                window.points = imported;
                window.width = width;
                ECPointAffine[] negated = new ECPointAffine[count];
                // The negations are taken from the imported points, not the source ones, so both
                // arrays belong to the same curve.
                for (; index < count; index++) {
                    negated[index] = imported[index].negate();
                }
                window.negatedPoints = negated;
                return window;
            }
        }
    }

    /**
     * Writes go only to the local context in primary. The defaults in secondary are read by
     * getAttribute but never changed here.
     */
    @Override
    public void setAttribute(Object value, String name) {
        ((AttributeContext) this.primary).setAttribute(value, name);
    }

    /**
     * Locks this only around the lookup. The user id is reduced with stripDomain just as addClient
     * stores it, so "a@b" and "a" find the same client. Returns null when the group or user is
     * absent.
     */
    public com.xiaomi.push.service.a getClient(String groupKey, String userId) {
        synchronized (this) {
            HashMap map = (HashMap) ((ConcurrentHashMap) primary).get(groupKey);
            if (map != null) {
                return (com.xiaomi.push.service.a) map.get(stripDomain(userId));
            }
        }
        return null;
    }

    /**
     * Flattens every group into one new list. The list is new, but the clients in it are the
     * registry's own objects.
     */
    public synchronized ArrayList getAllClients() {
        ArrayList clients = new ArrayList<>();
        for (HashMap map : (Collection<HashMap>) ((ConcurrentHashMap) primary).values()) {
            clients.addAll(map.values());
        }
        return clients;
    }

    /**
     * Collects client.h from each client whose field a equals name. There is one entry per
     * matching client, so a group key can appear more than once. name must not be null, since
     * equals is called on it.
     */
    public synchronized ArrayList getGroupKeysFor(String name) {
        ArrayList keys = new ArrayList<>();
        Iterator iterator = ((ConcurrentHashMap) primary).values().iterator();
        while (iterator.hasNext()) {
            for (com.xiaomi.push.service.a client : (Collection<com.xiaomi.push.service.a>) ((HashMap) iterator.next())
                    .values()) {
                if (name.equals(client.a)) {
                    keys.add(client.h);
                }
            }
        }
        return keys;
    }

    /**
     * The local value wins; the defaults are asked only when the local context returns null for
     * name.
     */
    @Override
    public final Object getAttribute(String name) {
        Object attribute = ((AttributeContext) this.primary).getAttribute(name);
        return attribute == null ? ((AttributeContext) this.secondary).getAttribute(name) : attribute;
    }

    /**
     * In the view-binding role, primary holds the root layout itself.
     */
    @Override
    public final View getRoot() {
        return (ConstraintLayout) this.primary;
    }

    /**
     * An absent group gives a new empty list. Otherwise the group's HashMap is cloned first, so
     * the returned values view does not follow later adds or removes in the registry, though the
     * clients themselves are shared.
     */
    public synchronized Collection getClientsInGroup(String groupKey) {
        if (!((ConcurrentHashMap) primary).containsKey(groupKey)) {
            return new ArrayList<>();
        }
        return ((HashMap) ((HashMap) ((ConcurrentHashMap) primary).get(groupKey)).clone()).values();
    }

    /**
     * Calls d on every client of every group with SessionState.unbind, 2 and reason. The clients
     * stay registered afterwards.
     */
    public synchronized void unbindAll(int reason) {
        Iterator iterator = ((ConcurrentHashMap) primary).values().iterator();
        while (iterator.hasNext()) {
            for (com.xiaomi.push.service.a client : (Collection<com.xiaomi.push.service.a>) ((HashMap) iterator.next())
                    .values()) {
                client.d(SessionState.unbind, 2, reason, null, null);
            }
        }
    }

    /**
     * The group is keyed by client.h and created on first use. Within it the client is keyed by
     * stripDomain(client.b), so a later client with the same stripped id replaces the earlier one.
     * Listeners are told only after the maps are updated.
     */
    public synchronized void addClient(com.xiaomi.push.service.a client) {
        HashMap map = (HashMap) ((ConcurrentHashMap) primary).get(client.h);
        if (map == null) {
            map = new HashMap<>();
            ((ConcurrentHashMap) primary).put(client.h, map);
        }
        map.put(stripDomain(client.b), client);
        Logger2.log("add active client. " + client.a);
        ArrayList listeners = (ArrayList) this.secondary;
        // The size is read once, then each listener's onClientsChanged runs in list order while
        // the lock on this is still held.
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((ClientListener) listener).onClientsChanged();
        }
    }

    /**
     * Calls b on each client of the group before clearing the map and dropping the key. Listeners
     * are notified even when the group did not exist.
     */
    public synchronized void removeGroup(String groupKey) {
        HashMap map = (HashMap) ((ConcurrentHashMap) primary).get(groupKey);
        if (map != null) {
            for (com.xiaomi.push.service.a client : (Collection<com.xiaomi.push.service.a>) map.values()) {
                client.b();
            }
            map.clear();
            ((ConcurrentHashMap) primary).remove(groupKey);
        }
        ArrayList listeners = (ArrayList) this.secondary;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((ClientListener) listener).onClientsChanged();
        }
    }

    /**
     * Removes one client by stripped user id, calling b on it first if it is present. The group
     * map is dropped once it becomes empty, so getClientsInGroup then returns a fresh empty list.
     * Listeners are notified even when nothing was removed.
     */
    public synchronized void removeClient(String groupKey, String userId) {
        HashMap map = (HashMap) ((ConcurrentHashMap) primary).get(groupKey);
        if (map != null) {
            com.xiaomi.push.service.a client = (com.xiaomi.push.service.a) map.get(stripDomain(userId));
            if (client != null) {
                client.b();
            }
            map.remove(stripDomain(userId));
            if (map.isEmpty()) {
                ((ConcurrentHashMap) primary).remove(groupKey);
            }
        }
        ArrayList listeners = (ArrayList) this.secondary;
        int size = listeners.size();
        int i = 0;
        while (i < size) {
            Object listener = listeners.get(i);
            i++;
            ((ClientListener) listener).onClientsChanged();
        }
    }

    /**
     * Shifts the adapter position past the list's header rows before forwarding to the dispatcher
     * in secondary. Example: with 2 headers, position 5 forwards 3, while position 1 gives -1 and
     * is ignored, so header clicks never reach the inner handler.
     */
    public final void dispatchItemClick(int position, View view) {
        int adjusted = position - ((SwipeRecyclerView) this.primary).getHeaderCount();
        if (adjusted >= 0) {
            ((TaskDispatcher) this.secondary).dispatchItemClick(adjusted, view);
        }
    }

    /**
     * Adds one EncodedEntry to secondary's collector holding the flags' bitmask as bytes, then
     * returns the next builder step on this.
     */
    public BuilderStep addFlags(OptionFlag... flags) {
        EntryCollector collector = (EntryCollector) this.secondary;
        int bitmask = OptionFlag.toBitmask(flags);
        ArrayList entries = (ArrayList) collector.entries;
        // Little-endian bytes of the mask, trailing zero bytes dropped (at least one byte kept)
        byte[] bytes = new byte[4];
        int lastNonZero = 0;
        for (int i = 0; i != 4; i++) {
            if ((bytes[i] = (byte) (bitmask >> i * 8)) != 0) {
                lastNonZero = i;
            }
        }
        // Example: mask 0x0102 gives bytes 02 01 00 00 and lastNonZero 1, so the two bytes 02 01
        // are kept. Mask 0 leaves lastNonZero at 0 and keeps the single byte 00.
        lastNonZero++;
        byte[] trimmed = new byte[lastNonZero];
        System.arraycopy(bytes, 0, trimmed, 0, lastNonZero);
        entries.add(new EncodedEntry(trimmed, false, false, 27));
        return new BuilderStep(this, 15);
    }

    /**
     * Uses id rather than position as the chosen menu entry, and returns true for every kind, so
     * the click always counts as handled.
     */
    @Override
    public boolean onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 4: {
                AddBellActivity bellActivity = (AddBellActivity) this.secondary;
                int which = (int) id;
                // Kind 4: entry 0 opens the topic screen with type 1, sub 1 and the topic in
                // primary; entry 1 clears the cipher input; other entries do nothing.
                if (which != 0) {
                    if (which == 1) {
                        bellActivity.cipherInput.setText("");
                    }
                } else {
                    (bellActivity.intent = new Intent(bellActivity, PostTopicActivity.class)).putExtra("type", 1);
                    bellActivity.intent.putExtra("sub", 1);
                    bellActivity.intent.putExtra("topic", (String) this.primary);
                    bellActivity.startActivity(bellActivity.intent);
                }
                return true;
            }
            case 9: {
                ChatActionListener reply = (ChatActionListener) this.secondary;
                // Kind 9: primary is the array of reply texts and id picks one, which is stored
                // after a fixed prefix as the session's last text before the reply is sent. An id
                // past the array end throws ArrayIndexOutOfBoundsException.
                reply.session.last_text = "\u55e8\uff0c" + ((String[]) this.primary)[(int) id];
                HomeActivity.sendMatchReply(reply.activity, reply.match, reply.session, reply.rowId);
                return true;
            }
            default: {
                int which = (int) id;
                MyPostAdapter adapter = (MyPostAdapter) this.secondary;
                MyPostActivity appActivity = adapter.appActivity;
                MyPostActivity activity = adapter.activity;
                MyPostItem post = (MyPostItem) this.primary;
                // selectedItem is set before any branch runs, so the started screens and editPost
                // all see this post.
                activity.selectedItem = post;
                // position on the activity is the post type shown. Type 7 with wish_finished 0
                // gets six entries: 0 buy screen, 1 topic, 2 edit, 3 reminder, 4 privacy, 5
                // editPost with 2. Every other post gets four: 0 topic, 1 edit, 2 privacy, 3
                // editPost with 2. An id outside these ranges does nothing.
                int postType = activity.position;
                if (postType == 7 && post.wish_finished == 0) {
                    switch (which) {
                        case 0:
                            activity.intent = new Intent(activity, BuySthActivity.class);
                            activity.intent.putExtra("type", 5);
                            activity.intent.putExtra("pid", activity.selectedItem.pid);
                            ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                            break;
                        case 1:
                            activity.intent = new Intent(activity, PostTopicActivity.class);
                            activity.intent.putExtra("position", activity.position);
                            activity.intent.putExtra("topic", post.topic);
                            activity.intent.putExtra("pid", post.pid);
                            activity.startActivity(activity.intent);
                            break;
                        case 2:
                            // Types 0, 5 and 6 edit through the real-photo screen with hid, topic,
                            // pid and rid. Every other type goes to AddPostActivity, which also
                            // gets the text content.
                            if (postType != 0 && postType != 5 && postType != 6) {
                                activity.intent = new Intent(activity, AddPostActivity.class);
                                activity.intent.putExtra("position", activity.position);
                                activity.intent.putExtra("topic", activity.selectedItem.topic);
                                activity.intent.putExtra("rid", activity.selectedItem.rid);
                                activity.intent.putExtra("pid", activity.selectedItem.pid);
                                activity.intent.putExtra("content", activity.selectedItem.content);
                                ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                            } else {
                                activity.intent = new Intent(appActivity, PostRealPhotoActivity.class);
                                activity.intent.putExtra("hid", activity.selectedItem.hid);
                                activity.intent.putExtra("topic", activity.selectedItem.topic);
                                activity.intent.putExtra("pid", activity.selectedItem.pid);
                                activity.intent.putExtra("rid", activity.selectedItem.rid);
                                activity.startActivity(activity.intent);
                            }
                            break;
                        case 3:
                            activity.intent = new Intent(activity, RemindSettingActivity.class);
                            activity.intent.putExtra("pid", activity.selectedItem.pid);
                            ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                            break;
                        case 4:
                            if (post.is_private == 0) {
                                MyPostActivity.editPost(activity, 1);
                            } else {
                                MyPostActivity.editPost(activity, 0);
                            }
                            break;
                        case 5:
                            MyPostActivity.editPost(activity, 2);
                            break;
                    }
                } else {
                    switch (which) {
                        case 0:
                            activity.intent = new Intent(activity, PostTopicActivity.class);
                            activity.intent.putExtra("position", activity.position);
                            activity.intent.putExtra("topic", post.topic);
                            activity.intent.putExtra("pid", post.pid);
                            activity.startActivity(activity.intent);
                            break;
                        case 1:
                            // Here types 3 and 4 open the play screen with the whole post as
                            // "data". Types 0, 5 and 6 use the real-photo screen, and the rest use
                            // AddPostActivity.
                            if (postType != 0 && postType != 5 && postType != 6) {
                                if (postType != 4 && postType != 3) {
                                    activity.intent = new Intent(activity, AddPostActivity.class);
                                    activity.intent.putExtra("position", activity.position);
                                    activity.intent.putExtra("topic", activity.selectedItem.topic);
                                    activity.intent.putExtra("rid", activity.selectedItem.rid);
                                    activity.intent.putExtra("pid", activity.selectedItem.pid);
                                    activity.intent.putExtra("content", activity.selectedItem.content);
                                    ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                                } else {
                                    activity.intent = new Intent(appActivity, PlaySingActivity.class);
                                    activity.intent.putExtra("data", activity.selectedItem);
                                    activity.startActivity(activity.intent);
                                }
                            } else {
                                activity.intent = new Intent(appActivity, PostRealPhotoActivity.class);
                                activity.intent.putExtra("hid", activity.selectedItem.hid);
                                activity.intent.putExtra("topic", activity.selectedItem.topic);
                                activity.intent.putExtra("pid", activity.selectedItem.pid);
                                activity.intent.putExtra("rid", activity.selectedItem.rid);
                                activity.startActivity(activity.intent);
                            }
                            break;
                        case 2:
                            // editPost gets 1 when is_private is 0, and 0 for any other value.
                            if (post.is_private == 0) {
                                MyPostActivity.editPost(activity, 1);
                            } else {
                                MyPostActivity.editPost(activity, 0);
                            }
                            break;
                        case 3:
                            MyPostActivity.editPost(activity, 2);
                            break;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Only kind 3 reacts to a failure, sending the same role-sync broadcast as its success path,
     * so receivers get it whether or not the request worked. setPackage limits the broadcast to
     * this app's package.
     */
    @Override
    public void onReqFailed(Object obj) {
        switch (this.kind) {
            case 3:
                UserRoleCache userRoleCache = (UserRoleCache) this.secondary;
                Intent intent = new Intent();
                intent.setAction("action_role_sync");
                intent.setPackage(((Context) userRoleCache.password).getPackageName());
                ((Context) userRoleCache.password).sendBroadcast(intent);
                return;
            default:
                return;
        }
    }

    @Override
    public void onReqSuccess(Object obj) {
        switch (this.kind) {
            case 1: {
                // Kind 1 handles the reply to saving a post. An empty body or a non-zero code does
                // nothing. Success records the time or announces the edit, may upload the
                // location, shows a banner and schedules a follow-up task.
                String response = (String) obj;
                User user = (User) this.primary;
                AddPostActivity activity = (AddPostActivity) this.secondary;
                if (!AppUtils.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new PostResultType().getType());
                    if (result != null && result.code == 0) {
                        // An empty parentId means a new post, so the time of this success is
                        // stored under lastTimeKey. An existing post of type 0 instead broadcasts
                        // its pid and new content within the package.
                        if (AppUtils.isEmpty(activity.parentId)) {
                            long now = System.currentTimeMillis();
                            SharedPreferences.Editor editor = activity.roleShowPrefs.edit();
                            editor.putLong(activity.lastTimeKey, now);
                            editor.apply();
                        } else if (activity.postType == 0) {
                            Intent intent = new Intent();
                            intent.setAction("action_edit_post");
                            intent.putExtra("pid", activity.parentId);
                            intent.putExtra("content", activity.content);
                            intent.setPackage(activity.getPackageName());
                            activity.sendBroadcast(intent);
                        }
                        Object data = result.data;
                        if (data != null) {
                            // parentId is replaced by the pid from the result map, or by "" when
                            // that key is missing. A null data leaves the earlier parentId in
                            // place.
                            activity.parentId = ((Map) data).get("pid") == null ? "" : ((Map) result.data).get("pid").toString();
                        }
                        // The location is sent only with a pid and both coordinates non-zero, so
                        // an exact 0 on either axis skips it. The "0.00" format keeps two
                        // decimals, so 31.236 is sent as "31.24".
                        if (!AppUtils.isEmpty(activity.parentId) && Math.abs(LocationState.latitude) > 0.0 && Math.abs(LocationState.longitude) > 0.0) {
                            FormBuilder form = new FormBuilder();
                            form.add("user_id", user.user_id);
                            form.add("access_token", user.access_token);
                            form.add("lat", new DecimalFormat("0.00").format(LocationState.latitude));
                            form.add("lng", new DecimalFormat("0.00").format(LocationState.longitude));
                            form.add("pid", activity.parentId);
                            activity.requestBody = form.build();
                            activity.request = JsonUtils.buildRequest(new RequestBuilder(4), activity.requestBody, "hole_post_add_location");
                            // The request runs asynchronously; its result goes to the callback and
                            // does not hold back the banner below.
                            OKHttpClientFactory.getAsyncHttpClient().newCall(activity.request).enqueue(new OKhttpCallback<>(new DividerConfigurator(9)));
                        }
                        String message = activity.getString(2131755918);
                        Sneaker sneaker = Sneaker.with(activity);
                        int color = 2131034191;
                        try {
                            // getColor throws for an id it can't resolve, and the catch then keeps
                            // the raw resource id as the color value.
                            color = ContextCompat.getColor(activity, 2131034191);
                        } catch (Exception e) {
                            // the resource id itself is kept when the color can't be resolved
                        }
                        sneaker.setTitle(message, color);
                        sneaker.setMessage("");
                        sneaker.setDuration(700);
                        sneaker.autoHide(true);
                        sneaker.sneak(2131034165);
                        // The Handler uses the calling thread's Looper, so this callback must run
                        // on a thread that has one. The follow-up task runs 1000 ms later, after
                        // the banner's 700 ms duration.
                        new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable2(this, 2), 1000L);
                    }
                }
                return;
            }
            case 2: {
                // Kind 2 handles the cipher list for a chat: primary is the message timeline, and
                // secondary is the menu listener holding the adapter and the XML buffer.
                String response = (String) obj;
                Long timeline = (Long) this.primary;
                ChatMenuClickListener task = (ChatMenuClickListener) this.secondary;
                ChatMessageAdapter adapter = task.adapter;
                if (!AppUtils.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new CipherListType().getType());
                    if (result != null && result.code == 0) {
                        Object data = result.data;
                        if (data != null) {
                            List list = (List) data;
                            String peerCipher = "";
                            String ownCipher = "";
                            for (int i = 0; i < list.size(); i++) {
                                // Entries without a uid are skipped. The one matching the current
                                // user becomes ownCipher and any other becomes peerCipher, and a
                                // later entry overwrites an earlier one on the same side.
                                UserCipher cipher = (UserCipher) list.get(i);
                                if (!AppUtils.isEmpty(cipher.uid)) {
                                    boolean isOwn = cipher.uid.equals(adapter.chatActivity.currentUser.user_id);
                                    String value = cipher.cipher;
                                    if (isOwn) {
                                        ownCipher = value;
                                    } else {
                                        peerCipher = value;
                                    }
                                }
                            }
                            if (!AppUtils.isEmpty(peerCipher) || !AppUtils.isEmpty(ownCipher)) {
                                // The media XML lists the own cipher first, then the peer's.
                                // Example: ownCipher "X" and peerCipher "Y" give the opening tag,
                                // a cipher element with the current user's uid holding X, one with
                                // the session's uid holding Y, then "</media>".
                                task.mediaXml = "<media xmlns='jabber:client:exampleapp' type='command' action='void'>";
                                ChatMsgActivity activity = adapter.chatActivity;
                                if (!AppUtils.isEmpty(ownCipher)) {
                                    task.mediaXml = task.mediaXml + "<cipher xmlns='sdm:quickchat' uid='" + activity.currentUser.user_id + "'>"
                                            + ownCipher + "</cipher>";
                                }
                                if (!AppUtils.isEmpty(peerCipher)) {
                                    task.mediaXml = task.mediaXml + "<cipher xmlns='sdm:quickchat' uid='" + activity.chatSession.uid + "'>" + peerCipher
                                            + "</cipher>";
                                }
                                task.mediaXml = JsonUtils.concat(new StringBuilder(), task.mediaXml, "</media>");
                                // A peer cipher is shown locally. A message record with viewed "1"
                                // and the given timeline is written to the message table and added
                                // to the on-screen list with a null state entry. The session is
                                // then updated and saved with locked "0".
                                if (!AppUtils.isEmpty(peerCipher)) {
                                    // The body fills a format string with one of two strings,
                                    // chosen by whether the session's gender is "F", followed by a
                                    // separator and the peer cipher.
                                    String body = JsonUtils.concat(String.format(activity.getString(2131755920),
                                            activity.getString(activity.chatSession.gender.equals("F") ? 2131755359
                                            : 2131755482)), "\uff1a", peerCipher);
                                    activity.currentMessage = new HashMap<>();
                                    activity.currentMessage.put("from_uid", activity.currentUser.user_id);
                                    activity.currentMessage.put("to_uid", activity.chatSession.uid);
                                    activity.currentMessage.put("from_rid", activity.chatSession.my_rid);
                                    activity.currentMessage.put("to_rid", activity.chatSession.rid);
                                    activity.currentMessage.put("hid", activity.chatSession.hid);
                                    activity.currentMessage.put("thread", activity.threadId);
                                    activity.currentMessage.put("body", body);
                                    activity.currentMessage.put("id", activity.messageId);
                                    activity.currentMessage.put("media", task.mediaXml);
                                    activity.currentMessage.put("viewed", "1");
                                    activity.currentMessage.put("timeline", timeline);
                                    StringUtils2.getDatabase(activity).insert(activity.currentMessage, ApiConfig.messageTable());
                                    activity.messages.add(activity.currentMessage);
                                    activity.messageStates.add(null);
                                    ChatSession session = activity.chatSession;
                                    session.last_text = "[" + activity.getString(2131755274) + "]";
                                    session.last_time = "" + timeline;
                                    session.last_flag = "0";
                                    activity.chatLockState = 0;
                                    activity.chatSession.locked = "0";
                                    session.locked = "0";
                                    activity.sessionManager.saveSession(activity, session, "send");
                                }
                                // An own cipher is sent to the session's uid as a message carrying
                                // two extension elements: one with the media XML and one with
                                // amrExtraData.
                                if (!AppUtils.isEmpty(ownCipher)) {
                                    (activity.mediaContentElement = new MiaoExtensionElement(1)).mediaText = task.mediaXml;
                                    (activity.textContentElement = new MiaoExtensionElement(0)).miaoText = activity.amrExtraData;
                                    activity.messageSender.sendMessage(activity.chatSession.uid, activity.getString(2131755274), activity.threadId,
                                            activity.messageId, activity.textContentElement, activity.mediaContentElement);
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                // Kind 3 syncs roles. The list from the reply replaces username on the cache, and
                // each role is saved in order, which leaves currentRole on the last one.
                String response = (String) obj;
                Context context = (Context) this.primary;
                UserRoleCache userRoleCache = (UserRoleCache) this.secondary;
                if (!AppUtils.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new RoleListType().getType());
                    if (result != null && result.code == 0) {
                        Object data = result.data;
                        if (data != null) {
                            userRoleCache.username = (List) data;
                            for (int i = 0; i < ((List) userRoleCache.username).size(); i++) {
                                UserRole role = (UserRole) ((List) userRoleCache.username).get(i);
                                userRoleCache.currentRole = role;
                                // Only a role with hid "8" checks the role table for an existing
                                // row with that hid, saving with 1 when one exists; all other
                                // roles save with 0. role.hid must be non-null, since equals is
                                // called on it.
                                if (role.hid.equals("8")) {
                                    HashMap map = new HashMap<>();
                                    map.put("hid", ((UserRole) userRoleCache.currentRole).hid);
                                    List stored = StringUtils2.getDatabase(context).query(map, ApiConfig.roleTable(), "hid", null, null, "");
                                    if (stored != null && stored.size() > 0) {
                                        UserRoleCache.saveRole(userRoleCache, context, (UserRole) userRoleCache.currentRole, 1);
                                    } else {
                                        UserRoleCache.saveRole(userRoleCache, context, (UserRole) userRoleCache.currentRole, 0);
                                    }
                                } else {
                                    UserRoleCache.saveRole(userRoleCache, context, (UserRole) userRoleCache.currentRole, 0);
                                }
                            }
                        }
                    }
                }
                // The role-sync broadcast goes out after every reply, including empty or
                // unsuccessful ones, and is addressed to this app's package.
                Intent intent = new Intent();
                intent.setAction("action_role_sync");
                intent.setPackage(((Context) userRoleCache.password).getPackageName());
                ((Context) userRoleCache.password).sendBroadcast(intent);
                return;
            }
            default: {
                // Any other kind confirms a topic edit. On code 0 it broadcasts
                // action_edit_post_topic within the app's package, with the screen's postId and
                // the new topic held in primary.
                String response = (String) obj;
                PostTopicActivity activity = (PostTopicActivity) this.secondary;
                if (!AppUtils.isEmpty(response)) {
                    JSONResult result = JSONCommonResult.fromJsonString(response);
                    if (result != null && result.code == 0) {
                        (activity.resultIntent = new Intent()).setAction("action_edit_post_topic");
                        activity.resultIntent.putExtra("pid", activity.postId);
                        activity.resultIntent.putExtra("topic", (String) this.primary);
                        activity.resultIntent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(activity.resultIntent);
                    }
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Kind 6 prints the local and default contexts; other kinds use Object's default form.
        switch (kind) {
            case 6:
                return "[local: " + primary + "defaults: " + secondary + "]";
            default:
                return super.toString();
        }
    }
}
