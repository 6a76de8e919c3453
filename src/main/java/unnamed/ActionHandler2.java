/*
 * Bundles several unrelated behaviours into one class, and the final `mode` field picks which one
 * an instance performs. `payload` and `value` mean different things per mode: a host and port, a
 * cached settings flag, a heap of LatchState entries with its size, a MAC engine with its output
 * length, a list with a cursor, or an activity or fragment with an index or request type. Each
 * constructor fixes the mode, and the interface methods (`getDigest`, `getOutputStream`,
 * `onItemClick`, `onReqSuccess`, `toString`) switch on it, so a method only works on an instance
 * built for the mode it expects. List clicks in the quick-chat mode enqueue a network call whose
 * callback is a second instance in mode 10. That callback reaches back through its payload to the
 * first instance to update the shared list and adapter.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.LikeEachOtherActivity;
import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DatafieldBean;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.PostItem;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mutable holder whose interpretation depends entirely on `mode`; casting `payload` to a type
 * that does not match the mode fails with ClassCastException.
 */
public final class ActionHandler2 implements ReqCallBack, ResultListener2, OnLvItemClickListener {
    /**
     * Process-wide instance created on the first `getInstance` call and returned by every later
     * call.
     */
    public static ActionHandler2 instance;
    /**
     * Mode-specific object: a DigestOutput or CipherOutput, a host string, the application
     * context, a LatchState array, a MacAlgorithm, an ArrayList, a screen reference, or another
     * ActionHandler2.
     */
    public Object payload;
    /**
     * Mode-specific number, for example a port, a cached provisioning flag, the live heap size,
     * the MAC output length, a cursor, a list index or a request type.
     */
    public int value;
    // Selects which of the behaviours below this instance performs.
    public final int mode;

    /**
     * Builds a mode-6 instance; a null digest is rejected before `Digests.create` runs, so
     * `payload` is never built from null.
     */
    public ActionHandler2(int value, ObjectIdentifier digest) {
        this.mode = 6;
        if (digest == null) {
            ThrowingFunctions.throwNullPointer("digest == null");
            throw null;
        }
        // The default branches of `getDigest` and `getOutputStream` cast this payload to
        // DigestOutput.
        this.payload = Digests.create(digest);
        this.value = value;
    }

    // Parses "host:port"; a missing or non-positive port keeps the given default.
    public static ActionHandler2 fromAddress(int defaultPort, String address) {
        // Splitting at the last colon keeps earlier colons in the host, e.g. "a:b:8080" gives host
        // "a:b" and port 8080.
        int colon = address.lastIndexOf(":");
        if (colon != -1) {
            String host = address.substring(0, colon);
            try {
                int parsed = Integer.parseInt(address.substring(colon + 1));
                // A port of 0 or below, e.g. "db:0", leaves the default in place, and so does a
                // non-numeric suffix such as "db:x", whose exception is swallowed.
                if (parsed > 0) {
                    defaultPort = parsed;
                }
            } catch (NumberFormatException ignored) {
            }
            // The suffix is dropped from the host even when it did not parse, so "db:x" yields
            // host "db".
            address = host;
        }
        // Mode 15 is the one `toString` renders back as host and port.
        ActionHandler2 handler = new ActionHandler2(15);
        handler.payload = address;
        handler.value = defaultPort;
        return handler;
    }

    /**
     * Lazily builds the mode-14 singleton holding the application context rather than the passed
     * context; `value` 0 marks the provisioning flag as not yet read.
     */
    public static ActionHandler2 getInstance(Context context) {
        if (instance == null) {
            ActionHandler2 handler = new ActionHandler2(14);
            handler.value = 0;
            handler.payload = context.getApplicationContext();
            instance = handler;
        }
        return instance;
    }

    @Override
    public byte[] getDigest() {
        // Mode 1 finalises the MAC held inside a CipherOutput; every other mode treats the payload
        // as a DigestOutput and returns its digest.
        switch (this.mode) {
            case 1:
                MacAlgorithm macAlgorithm = ((CipherOutput) this.payload).digest;
                // The buffer is sized from the MAC itself, so `doFinal` at offset 0 fills it
                // exactly.
                byte[] result = new byte[macAlgorithm.getMacSize()];
                macAlgorithm.doFinal(0, result);
                return result;
            default:
                return ((DigestOutput) this.payload).digest.digest();
        }
    }

    /**
     * Accepts only a key whose length equals `value` and a 32-byte address, then MACs them with
     * type 3 through `computeMac`.
     */
    public byte[] wrap(byte[] key, byte[] address) {
        if (key.length != this.value) {
            ThrowingFunctions.throwIllegalArg("wrong key length");
            return null;
        } else if (address.length != 32) {
            ThrowingFunctions.throwIllegalArg("wrong address length");
            return null;
        } else {
            return computeMac(3, key, address);
        }
    }

    /**
     * Reads the global `device_provisioned` setting once and caches it in `value`. Because 0 also
     * means "not cached", an unprovisioned result of 0 is re-read on every call.
     */
    public int getProvisioned() {
        int cached = this.value;
        if (cached != 0) {
            return cached;
        }
        // Any failure while reading the setting leaves `value` unchanged, so the method returns 0
        // and retries next time.
        try {
            this.value = Settings.Global.getInt(((Context) this.payload).getContentResolver(), "device_provisioned", 0);
        } catch (Exception ignored) {
        }
        return this.value;
    }

    /**
     * Drops every entry whose `done` flag is set from the timestamp heap of `value` entries.
     * `removeAt` refills slot i with another entry, so i is stepped back to check that slot again.
     */
    public void removeExpired() {
        int i = 0;
        while (i < this.value) {
            if (((LatchState[]) this.payload)[i].done) {
                // Example with entries A(done), B, C(done) and value 3: removing A moves C into
                // slot 0. C is rechecked and removed, B moves to slot 0 and is kept, and value
                // ends at 1.
                removeAt(i);
                i--;
            }
            i++;
        }
    }

    // Moves the last entry into the freed slot and sifts it up or down the heap ordered by timestamp.
    public void removeAt(int i) {
        // Indexes outside 0..value-1 are ignored.
        if (i >= 0 && i < this.value) {
            LatchState[] entries = (LatchState[]) this.payload;
            // Shrinks the count first, then moves the last entry into the hole and nulls the old
            // last slot so the array holds no stale reference.
            int last = this.value - 1;
            this.value = last;
            entries[i] = entries[last];
            entries[last] = null;
            // An entry earlier than its parent rises first; the loop below then leaves it in place.
            while (i > 0 && i < this.value && entries[i].timestamp < entries[(i - 1) / 2].timestamp) {
                int parent = (i - 1) / 2;
                LatchState moved = entries[i];
                entries[i] = entries[parent];
                entries[parent] = moved;
                i = parent;
            }
            // Sift-down: child is 2i+1, and the right child is chosen when its timestamp is
            // smaller. Example: timestamps [5,7,6] with index 0 removed become [6,7]; 6 is not >=
            // 7, so the loop stops.
            while (true) {
                int child = (i * 2) + 1;
                // Stops once slot i has no child inside the live count.
                if (child >= this.value || this.value <= 0) {
                    return;
                }
                int right = child + 1;
                if (right < this.value && ((LatchState[]) this.payload)[right].timestamp < ((LatchState[]) this.payload)[child].timestamp) {
                    child = right;
                }
                // Equal timestamps also swap, so an entry moves below children that tie with it.
                if (((LatchState[]) this.payload)[i].timestamp >= ((LatchState[]) this.payload)[child].timestamp) {
                    LatchState[] heap = (LatchState[]) this.payload;
                    LatchState latchState = heap[i];
                    heap[i] = heap[child];
                    heap[child] = latchState;
                    i = child;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public int getAlgorithm() {
        // Returns `value` whatever the mode.
        switch (this.mode) {
            case 1:
                return this.value;
            default:
                return this.value;
        }
    }

    @Override
    public OutputStream getOutputStream() {
        // Mode 1 returns the CipherOutput payload and all other modes return the DigestOutput,
        // both usable as an OutputStream.
        switch (this.mode) {
            case 1:
                return (CipherOutput) this.payload;
            default:
                return (DigestOutput) this.payload;
        }
    }

    /**
     * Feeds the MAC a prefix built from `value` and `type`, then the key, then the address;
     * changing this order changes the output. An XofDigest is finalised with an explicit length of
     * `value` bytes, and any other MAC fills the `value`-byte buffer with `doFinal`.
     */
    public byte[] computeMac(int type, byte[] key, byte[] address) {
        int size = this.value;
        byte[] prefix = Bytes.toBytes(size, type);
        MacAlgorithm macAlgorithm = (MacAlgorithm) this.payload;
        macAlgorithm.update(prefix, 0, prefix.length);
        macAlgorithm.update(key, 0, key.length);
        macAlgorithm.update(address, 0, address.length);
        byte[] out = new byte[size];
        if (macAlgorithm instanceof XofDigest) {
            ((XofDigest) macAlgorithm).doFinal(0, size, out);
        } else {
            macAlgorithm.doFinal(0, out);
        }
        return out;
    }

    /**
     * List cursor for mode 12: `value` starts at 0 and there is more while it is below the list
     * size.
     */
    public boolean hasMore() {
        return this.value < ((ArrayList) this.payload).size();
    }

    @Override
    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the item with id 1 triggers an action, and every branch returns true, so the click
        // is always reported as handled.
        switch (this.mode) {
            case 4:
                // Mode 4: `value` is the clicked list position in the HoleActivity.
                int holeIndex = this.value;
                HoleActivity holeActivity = ((ActivityRef) this.payload).activity;
                if (((int) id) == 1 && holeActivity.sessions != null) {
                    // List positions include header rows, so sessionOffset is subtracted to get the
                    // session index.
                    holeActivity.chatSession = (ChatSession) holeActivity.sessions.get(holeIndex - holeActivity.sessionOffset);
                    if (holeActivity.chatSession != null) {
                        ChatDatabase sessionDb = StringUtils2.getDatabase(holeActivity);
                        DatafieldBean sessionTable = ApiConfig.sessionTable();
                        // Deletes the session row matching hid, rid and my_rid, then every message
                        // in that hid sent in either direction between my_rid and rid.
                        sessionDb.delete(sessionTable, "hid=? and rid=? and my_rid=?", new String[]{holeActivity.chatSession.hid, holeActivity.chatSession.rid, holeActivity.chatSession.my_rid});
                        ChatDatabase messageDb = StringUtils2.getDatabase(holeActivity);
                        DatafieldBean messageTable = ApiConfig.messageTable();
                        messageDb.delete(messageTable, "hid=? and ((from_rid=? and to_rid=?) or (from_rid=? and to_rid=?))", new String[]{holeActivity.chatSession.hid, holeActivity.chatSession.my_rid, holeActivity.chatSession.rid, holeActivity.chatSession.rid, holeActivity.chatSession.my_rid});
                        // The in-memory list entry is removed at the same offset-adjusted index
                        // only after both database deletes, and the adapter is refreshed last.
                        holeActivity.sessions.remove(holeIndex - holeActivity.sessionOffset);
                        holeActivity.adapter.notifyDataSetChanged();
                    }
                }
                return true;
            case 9:
                // Mode 9: `value` indexes the fragment's session list directly, with no header
                // offset.
                int sessionIndex = this.value;
                RoleSettingFragment roleSettingFragment = ((ChatSessionActionListener) this.payload).fragment;
                if (((int) id) == 1 && roleSettingFragment.sessions != null) {
                    roleSettingFragment.currentSession = (ChatSession) roleSettingFragment.sessions.get(sessionIndex);
                    if (roleSettingFragment.currentSession != null) {
                        ChatDatabase sessionDb = StringUtils2.getDatabase(roleSettingFragment.getActivity());
                        DatafieldBean sessionTable = ApiConfig.sessionTable();
                        sessionDb.delete(sessionTable, "hid=? and rid=? and my_rid=?", new String[]{roleSettingFragment.currentSession.hid, roleSettingFragment.currentSession.rid, roleSettingFragment.currentSession.my_rid});
                        ChatDatabase messageDb = StringUtils2.getDatabase(roleSettingFragment.getActivity());
                        DatafieldBean messageTable = ApiConfig.messageTable();
                        messageDb.delete(messageTable, "hid=? and ((from_rid=? and to_rid=?) or (from_rid=? and to_rid=?))", new String[]{roleSettingFragment.currentSession.hid, roleSettingFragment.currentSession.my_rid, roleSettingFragment.currentSession.rid, roleSettingFragment.currentSession.rid, roleSettingFragment.currentSession.my_rid});
                        roleSettingFragment.sessions.remove(sessionIndex);
                        roleSettingFragment.sessionAdapter.notifyDataSetChanged();
                        // After the rows and list entry are gone, broadcasts
                        // `action_update_msg_unread` so any receiver registered for that action
                        // can react.
                        Intent intent = new Intent();
                        intent.setAction("action_update_msg_unread");
                        roleSettingFragment.getActivity().sendBroadcast(intent);
                    }
                }
                return true;
            default:
                // Default mode: `value` is the clicked index into the shared QcIndexEditor list,
                // and `payload` wraps the QuickChatHomeActivity.
                int itemIndex = this.value;
                QuickChatHomeActivity quickChatHomeActivity = ((QuickChatRef) this.payload).activity;
                if (((int) id) == 1) {
                    // `names` and `values` are parallel lists of form fields, each URL-encoded
                    // with the same character set.
                    ArrayList names = new ArrayList();
                    ArrayList values = new ArrayList();
                    String userId = User.currentUser().user_id;
                    names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    String accessToken = User.currentUser().access_token;
                    names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    // The pid comes from the shared QcIndexEditor list at the clicked index. Its
                    // encoded value is passed to `buildParams` as its own argument, while its name
                    // goes into `names`.
                    String pid = "" + QcIndexEditor.getDefault().qcIndexList.get(itemIndex).pid;
                    names.add(UrlEncoder.encode("pid", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    quickChatHomeActivity.formBody = JsonUtils.buildParams(values, UrlEncoder.encode(pid, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
                    quickChatHomeActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), quickChatHomeActivity.formBody, "qchat_homepage_item_remove");
                    // The callback is a mode-10 instance carrying the same index and this handler
                    // as payload, so `onReqSuccess` can remove that index and refresh this
                    // handler's adapter.
                    OKHttpClientFactory.getAsyncHttpClient().newCall(quickChatHomeActivity.request).enqueue(new OKhttpCallback(new ActionHandler2(itemIndex, 10, this)));
                }
                return true;
        }
    }

    @Override
    public void onReqFailed(Object obj) {
        switch (this.mode) {
            case 0: {
                String message = (String) obj;
                return;
            }
            case 2: {
                String message = (String) obj;
                return;
            }
            case 3: {
                String message = (String) obj;
                return;
            }
            case 7: {
                String message = (String) obj;
                return;
            }
            case 8: {
                String message = (String) obj;
                return;
            }
            default: {
                String message = (String) obj;
                return;
            }
        }
    }

    @Override
    public void onReqSuccess(Object obj) {
        // Shared loop counter, used by the thumbnail search in mode 0 and by the post search in
        // mode 8.
        int i = 0;
        switch (this.mode) {
            case 0:
                String response = (String) obj;
                // Mode 0: on code 0, `value` 2 first sends a referral message, then any role data
                // opens LikeEachOtherActivity. Either way the activity then finishes. A non-zero
                // code shows an error message instead.
                TruthDetailActivity truthDetailActivity = (TruthDetailActivity) this.payload;
                if (!StringUtils2.isEmpty(response)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(response, new UserRoleListToken().getType());
                    if (result != null) {
                        if (result.code == 0) {
                            if (this.value == 2) {
                                String messageId = AppUtils.randomAlphanumeric();
                                String threadId = AppUtils.randomUuid();
                                long currentTimeMillis = System.currentTimeMillis();
                                // Builds the media markup in order: pid, owner, XML-encoded topic,
                                // thumb, then the closing tag.
                                truthDetailActivity.postText = "<media xmlns='jabber:client:shudongmiao' type='referer' sub='1' >";
                                truthDetailActivity.postText = JsonUtils.concat(new StringBuilder().append(truthDetailActivity.postText).append("<pid>"), truthDetailActivity.pid, "</pid>");
                                truthDetailActivity.postText = JsonUtils.concat(new StringBuilder().append(truthDetailActivity.postText).append("<owner>"), truthDetailActivity.postDetail.uid, "</owner>");
                                truthDetailActivity.postText = JsonUtils.concat(new StringBuilder().append(truthDetailActivity.postText).append("<topic>"), HomeActivity.xmlEncode(truthDetailActivity.postDetail.topic), "</topic>");
                                String thumb = "";
                                // Uses the first item with a non-empty thumb, e.g. thumbs ["",
                                // "t2", "t3"] give "t2"; with no items or no thumbs the tag stays
                                // empty.
                                if (truthDetailActivity.postDetail.items != null && truthDetailActivity.postDetail.items.size() > 0) {
                                    while (true) {
                                        if (i >= truthDetailActivity.postDetail.items.size()) {
                                            break;
                                        }
                                        PostItem postItem = truthDetailActivity.postDetail.items.get(i);
                                        if (!StringUtils2.isEmpty(postItem.thumb)) {
                                            thumb = postItem.thumb;
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                truthDetailActivity.postText += "<thumb>" + thumb + "</thumb>";
                                truthDetailActivity.postText = JsonUtils.concat(new StringBuilder(), truthDetailActivity.postText, "</media>");
                                // The message is stored locally with flag 2 and the current time
                                // before it is sent. The same message id and thread id go to
                                // `sendMessage`, so the stored row and the sent message share
                                // them.
                                HashMap messageValues = new HashMap();
                                messageValues.put("from_uid", truthDetailActivity.user.user_id);
                                messageValues.put("to_uid", truthDetailActivity.postDetail.uid);
                                messageValues.put("from_rid", truthDetailActivity.myRid);
                                messageValues.put("to_rid", truthDetailActivity.postDetail.rid);
                                messageValues.put("thread", threadId);
                                messageValues.put("id", messageId);
                                messageValues.put("hid", truthDetailActivity.postDetail.hid);
                                messageValues.put("media", truthDetailActivity.postText);
                                messageValues.put("picked", "1");
                                messageValues.put("body", truthDetailActivity.message);
                                messageValues.put("flag", 2);
                                messageValues.put("timeline", Long.valueOf(currentTimeMillis));
                                StringUtils2.getDatabase(truthDetailActivity).insert(messageValues, ApiConfig.messageTable());
                                truthDetailActivity.pendingExtensionElement = new MiaoExtensionElement(1);
                                truthDetailActivity.pendingExtensionElement.mediaText = truthDetailActivity.postText;
                                truthDetailActivity.extensionElement = new MiaoExtensionElement(0);
                                // The extension markup is built only while `cachedContent` is
                                // empty; later sends reuse the cached string.
                                if (StringUtils2.isEmpty(truthDetailActivity.cachedContent)) {
                                    truthDetailActivity.cachedContent = JsonUtils.concat(new StringBuilder("<miao xmlns='jabber:client:shudongmiao' fromrole='").append(truthDetailActivity.myRid).append("' torole='").append(truthDetailActivity.postDetail.rid).append("' hid='"), truthDetailActivity.postDetail.hid, "' flag='2'></miao>");
                                }
                                truthDetailActivity.extensionElement.miaoText = truthDetailActivity.cachedContent;
                                truthDetailActivity.loginHelper.sendMessage(truthDetailActivity.postDetail.uid, truthDetailActivity.message, threadId, messageId, truthDetailActivity.extensionElement, truthDetailActivity.pendingExtensionElement);
                                // Records the conversation locally as an active, locked session
                                // whose last text is the message just sent.
                                ChatSession chatSession = new ChatSession();
                                chatSession.rid = truthDetailActivity.postDetail.rid;
                                chatSession.my_rid = truthDetailActivity.myRid;
                                chatSession.uid = truthDetailActivity.postDetail.uid;
                                chatSession.hid = truthDetailActivity.postDetail.hid;
                                chatSession.active = "1";
                                chatSession.last_flag = "2";
                                chatSession.last_text = truthDetailActivity.message;
                                chatSession.last_time = JsonUtils.concat("", currentTimeMillis);
                                chatSession.locked = "1";
                                RequestBuilder.getInstance().saveSession(truthDetailActivity, chatSession, "send");
                                truthDetailActivity.user.restartSession(truthDetailActivity);
                            }
                            if (result.data != null) {
                                UserRole userRole = new UserRole();
                                List roles = (List) result.data;
                                int roleIndex = 0;
                                // The entry matching both the current user id and myRid supplies
                                // only `cachedTitle`. Any other entry with uid and rid becomes the
                                // peer role, and the last such entry wins.
                                while (roleIndex < roles.size()) {
                                    UserRole candidate = (UserRole) roles.get(roleIndex);
                                    if (candidate != null && candidate.uid != null && candidate.rid != null) {
                                        if (candidate.uid.equals(truthDetailActivity.user.user_id) && candidate.rid.equals(truthDetailActivity.myRid)) {
                                            truthDetailActivity.cachedTitle = candidate.avatar;
                                        } else {
                                            userRole = candidate;
                                        }
                                    }
                                    roleIndex++;
                                }
                                // If no peer entry qualifies, `userRole` stays a new empty
                                // UserRole, so this session gets null hid, rid and uid.
                                ChatSession likeSession = new ChatSession();
                                likeSession.my_rid = truthDetailActivity.myRid;
                                likeSession.hid = userRole.hid;
                                likeSession.rid = userRole.rid;
                                likeSession.uid = userRole.uid;
                                likeSession.avatar = userRole.avatar;
                                likeSession.nickname = userRole.nickname;
                                likeSession.gender = userRole.gender;
                                likeSession.active = "1";
                                likeSession.locked = "0";
                                likeSession.last_text = "可以开始聊天了";
                                likeSession.last_time = System.currentTimeMillis() + "";
                                RequestBuilder.getInstance().saveSession(truthDetailActivity, likeSession, "send");
                                truthDetailActivity.buyIntent = new Intent(truthDetailActivity, LikeEachOtherActivity.class);
                                // A missing own avatar is sent as an empty string.
                                truthDetailActivity.buyIntent.putExtra("avatar", truthDetailActivity.cachedTitle != null ? truthDetailActivity.cachedTitle : "");
                                truthDetailActivity.buyIntent.putExtra("my_rid", truthDetailActivity.myRid);
                                truthDetailActivity.buyIntent.putExtra("data", userRole);
                                ContextCompat.startActivity(truthDetailActivity, truthDetailActivity.buyIntent, ActivityOptions.makeSceneTransitionAnimation(truthDetailActivity).toBundle());
                            }
                            truthDetailActivity.finish();
                            return;
                        }
                        AppUtils.showSneakerMessage(truthDetailActivity, truthDetailActivity.getString(R.string.common_error), 0, R.color.alert2);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Mode 10: on code 0, removes index `value` from the shared quick-chat list and
                // refreshes the adapter of the originating handler, which is this handler's
                // payload.
                String removeResponse = (String) obj;
                if (!StringUtils2.isEmpty(removeResponse)) {
                    JSONResult removeResult = JSONCommonResult.fromJsonString(removeResponse);
                    if (removeResult != null && removeResult.code == 0) {
                        QcIndexEditor.getDefault().qcIndexList.remove(this.value);
                        ((QuickChatRef) ((ActionHandler2) this.payload).payload).activity.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Mode 2: `value` is the newly chosen setting; a screen type of 1 stores it as
                // `qc_clock`, and any other type stores it as `qc_bell`.
                String bellResponse = (String) obj;
                int bellValue = this.value;
                BellClockActivity bellClockActivity = (BellClockActivity) this.payload;
                if (!StringUtils2.isEmpty(bellResponse)) {
                    JSONResult bellResult = JSONCommonResult.fromJsonString(bellResponse);
                    if (bellResult != null && bellResult.code == 0) {
                        int clockType = bellClockActivity.type;
                        if (clockType == 1) {
                            User.currentUser().qc_clock = bellValue;
                        } else {
                            User.currentUser().qc_bell = bellValue;
                        }
                        bellClockActivity.refreshState();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Mode 3 does not parse the response. `value` 0 unblocks and any other value
                // blocks and records the peer rid; only `value` 2 also broadcasts
                // `action_more_block_chat`, e.g. `value` 1 blocks silently.
                String blockResponse = (String) obj;
                int blockState = this.value;
                ChatMsgActivity chatMsgActivity = (ChatMsgActivity) this.payload;
                if (blockState == 0) {
                    chatMsgActivity.isBlocked = false;
                } else {
                    chatMsgActivity.isBlocked = true;
                    chatMsgActivity.blockRid = chatMsgActivity.chatSession.rid;
                }
                if (blockState == 2) {
                    chatMsgActivity.intent = new Intent();
                    chatMsgActivity.intent.setAction("action_more_block_chat");
                    chatMsgActivity.intent.putExtra("rid", chatMsgActivity.chatSession.rid);
                    chatMsgActivity.intent.putExtra("my_rid", chatMsgActivity.chatSession.my_rid);
                    chatMsgActivity.sendBroadcast(chatMsgActivity.intent);
                }
                // Input visibility is refreshed after every block-state change.
                chatMsgActivity.updateInputVisibility();
                return;
            case 7:
                String settingResponse = (String) obj;
                MatchMsgSettingActivity matchMsgSettingActivity = (MatchMsgSettingActivity) this.payload;
                if (!StringUtils2.isEmpty(settingResponse)) {
                    Log.d("dev", "onReqSuccess: " + settingResponse);
                    JSONResult settingResult = JSONCommonResult.fromJsonString(settingResponse);
                    if (settingResult != null && settingResult.code == 0) {
                        // Setting type 1 saves `sex_first` and type 3 saves `qc_sex`. Any other
                        // type saves nothing, yet the session is still restarted and the list
                        // refreshed.
                        int settingType = this.value;
                        if (settingType == 1) {
                            User.currentUser().sex_first = matchMsgSettingActivity.sexSelected;
                        } else if (settingType == 3) {
                            User.currentUser().qc_sex = matchMsgSettingActivity.qcSexSelected;
                        }
                        User.currentUser().restartSession(matchMsgSettingActivity);
                        if (matchMsgSettingActivity.popupWindow != null && matchMsgSettingActivity.popupWindow.isShowing()) {
                            matchMsgSettingActivity.popupWindow.dismiss();
                        }
                        matchMsgSettingActivity.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                // Mode 8 checks only that the response is non-empty, not its code.
                if (!StringUtils2.isEmpty((String) obj)) {
                    MyPostActivity myPostActivity = (MyPostActivity) this.payload;
                    MyPostItem myPostItem = myPostActivity.selectedItem;
                    // `value` 0 or 1 becomes the privacy flag, and 2 marks the post deleted. Any
                    // other value clears the delete mark and leaves privacy unchanged.
                    int postState = this.value;
                    if (postState == 1 || postState == 0) {
                        myPostItem.is_private = postState;
                    }
                    myPostItem.delete = postState == 2 ? 1 : 0;
                    ArrayList<MyPostItem> posts = myPostActivity.items;
                    // Finds the post with the selected pid. When no pid matches, nothing is
                    // changed or refreshed.
                    while (i < posts.size()) {
                        MyPostItem post = posts.get(i);
                        if (!post.pid.equals(myPostActivity.selectedItem.pid)) {
                            i++;
                        } else {
                            if (myPostActivity.selectedItem.delete <= 0) {
                                post.is_private = myPostActivity.selectedItem.is_private;
                            } else {
                                // Before a deleted post is removed, its date is copied onto the
                                // following post, if there is one.
                                if (i + 1 < posts.size()) {
                                    posts.get(i + 1).date = post.date;
                                }
                                posts.remove(i);
                            }
                            myPostActivity.adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 15:
                String host = (String) this.payload;
                int port = this.value;
                // A port of 0 or below prints the host alone, e.g. `fromAddress(0, "db")` prints
                // "db", while `fromAddress(0, "db:80")` prints "db:80".
                return port > 0 ? host + ":" + port : host;
            default:
                return super.toString();
        }
    }

    /**
     * General constructor used for the callback and click modes, where `value` is an index or
     * request type and `payload` is the target screen or handler.
     */
    public ActionHandler2(int value, int mode, Object payload) {
        this.mode = mode;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Leaves `payload` null and `value` 0; callers set them afterwards, as `fromAddress` and
     * `getInstance` do.
     */
    public ActionHandler2(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 12 cursor over the list, starting at position 0 for `hasMore`.
     */
    public ActionHandler2(ArrayList list) {
        this.mode = 12;
        this.payload = list;
    }

    /**
     * With mode 1 the stream must be a CipherOutput, and otherwise a DigestOutput, to match the
     * casts in `getDigest` and `getOutputStream`.
     */
    public ActionHandler2(int value, OutputStream outputStream, int mode) {
        this.mode = mode;
        this.value = value;
        this.payload = outputStream;
    }
}
