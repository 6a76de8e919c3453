/*
 * Serves as one shared callback object that takes on different roles in an Android app:
 * network-response handler, dialog-button styler, list-item click handler, download listener,
 * permission requester, flow collector and crypto helper. The immutable kind field, set at
 * construction, picks the branch each callback method runs, and the untyped target field holds the
 * object that branch casts to and updates, usually the owning activity. A caller must pair kind
 * and target correctly, because every branch casts target without checking, and a mismatch throws
 * ClassCastException only when that callback fires. Response branches parse the JSON string with
 * Gson type tokens and act only when the result code is 0.
 */
package unnamed;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.downloader.OnDownloadListener;
import com.google.gson.Gson;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.tordafen.miao.activity.AccountDelActivity;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddColumnLineActivity;
import com.tordafen.miao.activity.AddColumnTitActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChoseListPhotoActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.LookOneActivity;
import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.PostPropertyActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.activity.PromiseVideoActivity;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RegisterActivity;
import com.tordafen.miao.activity.RemindSettingActivity;
import com.tordafen.miao.activity.RetrievePostActivity;
import com.tordafen.miao.activity.UserPromiseActivity;
import com.tordafen.miao.activity.WhoLikeMeActivity;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.QcIndexCheck;
import com.tordafen.miao.model.QcMatch;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.SearchResponse;
import com.tordafen.miao.model.User;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Kinds used here include 1 to 12, 14 to 16, 19, 20, 22, 23, 25 and 30; any kind missing from a
 * switch falls to that switch's default branch, so an unexpected kind still runs the default
 * role's casts.
 */
public class MultiRoleCallback implements ReqCallBack, ConfigButton, OnLvItemClickListener, ActionListener, OnDownloadListener, PermissionRequester {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile MultiRoleCallback instance;
    // selects which role this instance plays in the callbacks below
    public final int kind;
    /**
     * Stays null unless a constructor or getInstance sets it; a kind's branches assume it holds
     * the one type they cast to.
     */
    public Object target;

    /**
     * The first call builds a kind-0 instance around the given context, and every later call
     * returns that same instance and ignores its argument, so the first context passed stays in
     * use for the life of the process.
     */
    public static MultiRoleCallback getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building an instance.
            synchronized (MultiRoleCallback.class) {
                if (instance == null) {
                    // The instance is filled in through a local and only then assigned to the
                    // volatile field, so other threads never see it without its target.
                    MultiRoleCallback created = new MultiRoleCallback(0);
                    created.target = context;
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Needs target to be a Context, as set by getInstance; synchronized so concurrent writers on
     * this instance run their edit and commit one at a time.
     */
    public synchronized void saveReportStatus(String key, long value) {
        // MODE_MULTI_PROCESS asks the platform to reload the file across processes; the platform
        // has deprecated this flag and gives no firm guarantee for it.
        SharedPreferences storedPreferences = ((Context) target).getSharedPreferences("sp_client_report_status", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = storedPreferences.edit();
        editor.putLong(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes,
        // unlike apply.
        editor.commit();
    }

    /**
     * Used when a role needs an explicit target, such as an activity whose callbacks this object
     * handles.
     */
    public MultiRoleCallback(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    /**
     * Only kind 20 gets a target here; every other kind leaves target null, so those kinds need a
     * target assigned before any callback that casts it.
     */
    public MultiRoleCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                // Kind 20 wraps a nested kind-22 instance whose own target is a
                // DividerConfigurator built with kind 23.
                this.target = new MultiRoleCallback(new DividerConfigurator(23), 22);
                break;
        }
    }

    @Override
    public Object collect(CollectorState collector, Continuation continuation) {
        // Hands the whole collection to FlowHolder.collectFlow with target as the flow, passing on
        // the collector and continuation and returning whatever that call returns.
        return FlowHolder.collectFlow((FlowHolder) this.target, collector, continuation);
    }

    /**
     * Target must be a CryptoProvider; any GeneralSecurityException from the provider becomes a
     * CryptoException that keeps the original as its cause.
     */
    public Cipher createCipher(String algo) throws CryptoException {
        try {
            return ((CryptoProvider) this.target).getCipher(algo);
        } catch (GeneralSecurityException gse) {
            throw new CryptoException("cannot create cipher: " + gse.getMessage(), gse);
        }
    }

    /**
     * Maps a numeric hash tag to a JCA digest name: 1 MD5, 2 SHA-1, 3 RIPEMD160, 5 MD2, 6 TIGER, 8
     * SHA-256, 9 SHA-384, 10 SHA-512, 11 SHA-224; tags 4 and 7 and all others are rejected.
     */
    public MessageDigest getMessageDigest(int hashAlgo) throws NoSuchAlgorithmException, CryptoException {
        CryptoProvider provider = (CryptoProvider) this.target;
        String name;
        switch (hashAlgo) {
            case 1:
                name = "MD5";
                break;
            case 2:
                name = "SHA-1";
                break;
            case 3:
                name = "RIPEMD160";
                break;
            case 5:
                name = "MD2";
                break;
            case 6:
                name = "TIGER";
                break;
            case 8:
                name = "SHA-256";
                break;
            case 9:
                name = "SHA-384";
                break;
            case 10:
                name = "SHA-512";
                break;
            case 11:
                name = "SHA-224";
                break;
            default:
                // An unknown tag fails before the provider is asked, with the tag value placed
                // into the message by JsonUtils.concat.
                throw new CryptoException(JsonUtils.concat(hashAlgo, "unknown hash algorithm tag in getDigestName: "));
        }
        try {
            return provider.getMessageDigest(name);
        } catch (NoSuchAlgorithmException nsae) {
            // Only the SHA-2 tags 8 to 11 get a second try; for those, name.substring(4) drops the
            // "SHA-" prefix, so tag 8 turns "SHA-256" into "256" and the retry asks for "SHA256".
            // A failure on that retry propagates, and other tags rethrow the first error.
            if (hashAlgo < 8 || hashAlgo > 11) {
                throw nsae;
            }
            // retry SHA-2 names without the dash
            return provider.getMessageDigest("SHA" + name.substring(4));
        }
    }

    /**
     * Same wrapping as createCipher: a provider failure becomes a CryptoException with the
     * original as its cause.
     */
    public Signature createSignature(String algorithm) throws CryptoException {
        try {
            return ((CryptoProvider) this.target).getSignature(algorithm);
        } catch (GeneralSecurityException gse) {
            throw new CryptoException("cannot create signature: " + gse.getMessage(), gse);
        }
    }

    @Override
    public void requestPermissions() {
        switch (this.kind) {
            case 16: ActivityCompat.requestPermissions((ChoseListPhotoActivity) this.target, AppUtils.getStoragePermissions(), 1); break;
            // Kind 25 always asks for camera and microphone, adds storage read and write only
            // below API 33, and uses request code 4, so the activity's result handler has to match
            // code 4 rather than 1.
            case 25: ActivityCompat.requestPermissions((PromiseVideoActivity) this.target, Build.VERSION.SDK_INT >= 33 ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO} : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);  break;
            // Every kind other than 16 and 25 unwraps an ActivityWrapper and asks for the storage
            // permission set with request code 1, the same code kind 16 uses.
            default: ActivityCompat.requestPermissions(((ActivityWrapper) this.target).activity, AppUtils.getStoragePermissions(), 1);
        }
    }

    /**
     * Constant answer, not read from target; it always matches the name returned by
     * getAlgorithmName.
     */
    public KeyAgreementAlgorithm getKeyAgreement() {
        return KeyAgreementAlgorithm.ECDH;
    }

    public String getAlgorithmName() {
        return "ECDH";
    }

    /**
     * Scans every key ring in every list passed in and adds each non-master key whose packet
     * algorithm is one of the tags 1, 2, 16, 18 or 20 to the registry's own encryptionKeys set, so
     * the set is changed in place and builds up across calls.
     */
    public GroupNotifier selectEncryptionKeys(KeyRingList... associatedKeys) {
        KeyRingRegistry registry = (KeyRingRegistry) this.target;
        // This set belongs to the registry rather than to this call, so entries from earlier calls
        // count toward the non-empty check below.
        HashSet set = registry.encryptionKeys;
        for (KeyRingList keys : associatedKeys) {
            Iterator ringIterator = keys.iterator();
            while (ringIterator.hasNext()) {
                KeyRing key = (KeyRing) ringIterator.next();
                // Goes through an unmodifiable view of the ring's public keys, so this loop cannot
                // change that list.
                for (Iterator entryIterator = Collections.unmodifiableList(key.publicKeys).iterator(); entryIterator.hasNext();) {
                    KeyEntry entry = (KeyEntry) entryIterator.next();
                    // check valid encryption key
                    boolean isValidKey = !entry.isMasterKey() && (
                            entry.packet.algorithm == 1 ||
                                    entry.packet.algorithm == 2 ||
                                    entry.packet.algorithm == 16 ||
                                    entry.packet.algorithm == 20 ||
                                    entry.packet.algorithm == 18);
                    if (isValidKey) {
                        set.add(entry);
                    }
                }
            }
        }

        // Succeeds when at least one key is in the set, whether it came from this call or an
        // earlier one, and returns a kind-17 GroupNotifier tied to the same registry.
        if (!set.isEmpty()) {
            return new GroupNotifier(registry, 17);
        }
        // With no arguments, or none with a matching subkey, and an empty set, this raises an
        // IllegalStateException through the helper; the null return after it only runs if the
        // helper returns normally.
        ThrowingFunctions.throwIllegalState("No valid encryption keys found!");
        return null;
    }


    /**
     * Kind 11 styles for AddBellActivity, kind 15 for a chat menu listener, and any other kind
     * treats target as MatchMsgSettingActivity.
     */
    @Override
    public void onConfig(ButtonParams params) {
        switch (this.kind) {
            case 11: styleAddBellButton((AddBellActivity) this.target, params); break;
            case 15: styleChatMenuButton((ChatMenuClickListener) target, params);  break;
            default: styleMatchMsgButton((MatchMsgSettingActivity) this.target, params);
        }
    }

    /**
     * Colors are looked up through the adapter's chat activity because the listener itself is not
     * a Context.
     */
    private void styleChatMenuButton(ChatMenuClickListener listener, ButtonParams params) {
        ChatMessageAdapter host = listener.adapter;
        params.textColor = ContextCompat.getColor(host.chatActivity, 2131034165);
        params.textSize = 18;
        params.height = 52;
        int color = ContextCompat.getColor(host.chatActivity, 2131034145);
        params.backgroundColor = color;
        // Normal and pressed backgrounds get the same color, so pressing the button shows no color
        // change.
        params.backgroundColorPress = color;
    }

    private void styleMatchMsgButton(MatchMsgSettingActivity activity, ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, 2131034165);
        params.textSize = 18;
        params.height = 52;
        int color = ContextCompat.getColor(activity, 2131034145);
        params.backgroundColor = color;
        params.backgroundColorPress = color;
    }

    private void styleAddBellButton(AddBellActivity activity, ButtonParams params) {
        params.textColor = ContextCompat.getColor(activity, 2131034165);
        params.textSize = 18;
        params.height = 52;
        int color = ContextCompat.getColor(activity, 2131034145);
        params.backgroundColor = color;
        params.backgroundColorPress = color;
    }

    /**
     * Hops onto the UI thread of the held activity and runs a kind-19 DispatchRunnable2 that wraps
     * this callback; the download's own thread does no UI work.
     */
    @Override
    public void onDownloadComplete() {
        ((ActivityHolder) this.target).activity.runOnUiThread(new DispatchRunnable2(this, 19));
    }

    /**
     * Download errors are ignored; no role is notified.
     */
    @Override
    public void onError(com.downloader.Error error) {
    }

    /**
     * Both branches return true, marking the click as handled; the switch is on the row id cast to
     * int, not on position.
     */
    @Override
    public boolean onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 12:
                AddPostActivity addPost = (AddPostActivity) this.target;
                // Only id 1 acts: the back button's background is made transparent before the
                // shared-element exit, and any other id does nothing.
                if ((int) id == 1) {
                    addPost.backButton.setBackgroundColor(ContextCompat.getColor(addPost, android.R.color.transparent));
                    addPost.finishAfterTransition();
                }
                return true;
            default:
                // Ids 0 to 2 each open a screen with the extra position set to 0; any other id
                // starts nothing.
                QuickChatHomeActivity quickChatHome = (QuickChatHomeActivity) this.target;
                switch ((int) id) {
                    case 0:
                        quickChatHome.intent = new Intent(quickChatHome, RetrievePostActivity.class);
                        quickChatHome.intent.putExtra("position", 0);
                        quickChatHome.startActivity(quickChatHome.intent);
                    break;
                    case 1:
                        quickChatHome.intent = new Intent(quickChatHome, AddColumnTitActivity.class);
                        quickChatHome.intent.putExtra("position", 0);
                        // Ids 1 and 2 start through ContextCompat with a scene-transition bundle,
                        // while id 0 uses a plain startActivity with no transition.
                        ContextCompat.startActivity(quickChatHome, quickChatHome.intent, ActivityOptions.makeSceneTransitionAnimation(quickChatHome).toBundle());
                    break;
                    case 2:
                        quickChatHome.intent = new Intent(quickChatHome, AddColumnLineActivity.class);
                        quickChatHome.intent.putExtra("position", 0);
                        ContextCompat.startActivity(quickChatHome, quickChatHome.intent, ActivityOptions.makeSceneTransitionAnimation(quickChatHome).toBundle());
                    break;
                }
                return true;
        }
    }

    /**
     * Only kind 5 reacts to a failed request, turning the property screen's visible switch off,
     * the same result as a rejected check in onReqSuccess.
     */
    @Override
    public void onReqFailed(Object obj) {
        switch (this.kind) {
            case 5:
                PostPropertyActivity property = (PostPropertyActivity) this.target;
                property.updateVisibleSwitch(false);
                break;
            default:
                break;
        }
    }

    /**
     * Every branch treats obj as the response body string and returns without action on a null or
     * empty string; kinds not listed reach default, which assumes a RemindSettingActivity target.
     */
    @Override
    public void onReqSuccess(Object obj) {
        switch (this.kind) {
            case 1: {
                String json = (String) obj;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new BellListTypeToken().getType());
                    // The clock list is replaced only on code 0 with data present; any other
                    // result leaves the previous list on screen.
                    if (result != null && result.code == 0 && result.data != null) {
                        BellClockActivity bellClock = (BellClockActivity) this.target;
                        bellClock.clocks = (List) result.data;
                        bellClock.adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 2: {
                String json = (String) obj;
                // The chat context is read before the empty check and is used later for both the
                // database and the broadcast.
                ChatContext chatContext = ((IncomingMessageHandler) this.target).chatContext;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new QcMatchListTypeToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        List matches = (List) result.data;
                        if (matches.size() > 0) {
                            for (int i = 0; i < matches.size(); i++) {
                                QcMatch match = (QcMatch) ((List) result.data).get(i);
                                // Each match becomes one XML media string built by appending: it
                                // starts with a duration element, adds voice, uid, avatar,
                                // nickname, rid, gender and topic elements only when non-empty,
                                // and ends with the media closing tag. For example, a match with
                                // duration 12 and only a nickname gives a duration element, then a
                                // nickname element, then the closing tag.
                                String media = StringUtils.concat(new StringBuilder("<media xmlns='jabber:client:shudongmiao' type='qcmatch' sub='2'><duration>"),
                                        match.duration, "</duration>");
                                if (!StringUtils2.isEmpty(match.voice)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<voice>"), match.voice, "</voice>");
                                }
                                if (!StringUtils2.isEmpty(match.uid)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<uid>"), match.uid, "</uid>");
                                }
                                if (!StringUtils2.isEmpty(match.avatar)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<avatar>"), match.avatar, "</avatar>");
                                }
                                if (!StringUtils2.isEmpty(match.nickname)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<nickname>"), match.nickname, "</nickname>");
                                }
                                if (!StringUtils2.isEmpty(match.rid)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<rid>"), match.rid, "</rid>");
                                }
                                if (!StringUtils2.isEmpty(match.gender)) {
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<gender>"), match.gender, "</gender>");
                                }
                                if (!StringUtils2.isEmpty(match.topic)) {
                                    // Of all the fields, only the topic text passes through
                                    // HomeActivity.xmlEncode before it goes into the markup.
                                    media = JsonUtils.concat(StringUtils.startBuilder(media, "<topic>"), HomeActivity.xmlEncode(match.topic), "</topic>");
                                }
                                String body = media.concat("</media>");
                                HashMap row = new HashMap<>();
                                row.put("media", body);
                                row.put("timeline", chatContext.timeline);
                                // One row per match is inserted, and every row carries the chat
                                // context's timeline value along with its media string.
                                StringUtils2.getDatabase(chatContext.context).insert(row, ApiConfig.qchatTable());
                            }
                            // The broadcast goes out once, after all rows are inserted, and only
                            // when the list held at least one match.
                            Intent in = new Intent();
                            in.setAction("action_qchat_match");
                            chatContext.context.sendBroadcast(in);
                        }
                    }
                }
                return;
            }
            case 3: {
                String json = (String) obj;
                if (!StringUtils2.isEmpty(json)) {
                    // Code 0 with data replaces the builder's list field; kind 30 below does the
                    // same for its data field with a different token.
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new HoleListTypeToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        ((RequestBuilder) this.target).list = (List) result.data;
                    }
                }
                return;
            }
            case 30: {
                String json = (String) obj;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new HoleRoleInfoListToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        ((RequestBuilder) this.target).data = (List) result.data;
                    }
                }
                return;
            }
            case 4: {
                String json = (String) obj;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new LookOneMapTypeToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        // The parsed map replaces the app-wide whispers value whenever the
                        // response succeeds, even when the map is empty.
                        AppConstants.whispers = (Map) result.data;
                        // The post opens only when the new map has at least one entry.
                        if (AppConstants.whispers.size() > 0)
                            ((LookOneActivity) this.target).openPost();
                    }
                }
                return;
            }
            case 5: {
                String json = (String) obj;
                Log.d("debug", "onReqSuccess: " + json);
                boolean flag = true;
                JSONResult result;
                QcIndexCheck qcIndexCheck;
                // The switch ends on only when a record exists with nonzero created and its review
                // status is 1, or is 0 with status other than "new". A review status of 2, any
                // other status, or 0 with status "new" gives false, so status 0 and "new" hides
                // while status 0 and "passed" shows.
                if (StringUtils2.isEmpty(json)
                        || (result = (JSONResult) JsonUtils.fromJson(json, new QcIndexCheckTypeToken().getType())) == null
                        || result.code != 0
                        || result.data == null
                        || (qcIndexCheck = (QcIndexCheck) result.data).created == 0
                        || qcIndexCheck.review_status == 2
                        || qcIndexCheck.review_status != 1 && (qcIndexCheck.review_status != 0 || qcIndexCheck.status.equals("new"))) {
                    flag = false;
                }
                // Unlike most branches, this one updates the switch even for an empty or
                // unparsable response, which turns it off.
                PostPropertyActivity property = (PostPropertyActivity) this.target;
                property.updateVisibleSwitch(flag);
                return;
            }
            case 6: {
                String json = (String) obj;
                PostTopicActivity topicActivity = (PostTopicActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new TopicListTypeToken().getType());
                    if (result != null && result.code == 0) {
                        if (result.data != null) {
                            topicActivity.topics = (List) result.data;
                            // The footer shows only when exactly 10 topics arrive; a null data
                            // list on code 0 hides it, and a failed code leaves it unchanged.
                            if (topicActivity.topics.size() == 10)
                                topicActivity.footerView.setVisibility(View.VISIBLE);
                            else
                                topicActivity.footerView.setVisibility(View.GONE);
                        } else
                            topicActivity.footerView.setVisibility(View.GONE);
                    }
                    // The adapter is notified for any non-empty response, including failures, so
                    // the list redraws from whatever topics it already holds.
                    topicActivity.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 7: {
                String json = (String) obj;
                RegisterActivity register = (RegisterActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    try {
                        Type type = new RegisterResultTypeToken().getType();
                        JSONResult result = (JSONResult) new Gson().fromJson(json, type);
                        if (result != null) {
                            if (result.code != 0) {
                                // Only codes 5, 10002 and 20006 reset the countdown to 60 seconds
                                // and pick one of three messages; any other nonzero code changes
                                // nothing on screen.
                                if (result.code == 5 || result.code == 10002 || result.code == 20006) {
                                    register.countdownTimer.cancel();
                                    register.noticeText.setText("");
                                    RegisterActivity.countdownSeconds = 60;
                                    if (result.code == 5)
                                        AppUtils.showSneakerMessage(register, register.getString(2131755051), 0, 2131034199);
                                    else if (result.code == 20006)
                                        AppUtils.showSneakerMessage(register, register.getString(2131755647), 0, 2131034199);
                                    else
                                        AppUtils.showSneakerMessage(register, register.getString(2131755809), 0, 2131034199);
                                    register.showNotice(2131034165, register.getString(2131755602));
                                    register.refreshSendCodeState();
                                }
                            } else {
                                AppUtils.showSneakerMessage(register, register.getString(2131755396), 2131034191, 2131034165);
                                // The code, sms token and timestamp are read as strings from the
                                // data map; a data value that is not a Map, or a field that is not
                                // a String, throws and is caught below.
                                register.savedInviteCode = (String) ((Map) result.data).get("code");
                                register.smsToken = (String) ((Map) result.data).get("sms_token");
                                register.smsTimestamp = (String) ((Map) result.data).get("timestamp");
                                // Clearing the listener blocks another send after a successful one
                                // until the screen sets a listener again.
                                register.smsCodeButton.setOnClickListener(null);
                            }
                        }
                    } catch (Exception e) {
                        // A parse or cast failure is printed and dropped, leaving the register
                        // screen as it was.
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 8: {
                String json = (String) obj;
                UserPromiseActivity promise = (UserPromiseActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new VideoParamMapTypeToken().getType());
                    if (result != null && result.code == 0 && result.data != null) {
                        Map map = (Map) result.data;
                        String video = "";
                        if (map.get("video") != null) {
                            // The video value is converted with toString, and an absent key leaves
                            // the empty string, which hides nothing and shows nothing.
                            video = map.get("video").toString();
                        }
                        promise.videoUrl = video;
                        if (!StringUtils2.isEmpty(video)) {
                            promise.statusText.setText(2131755693);
                            promise.videoButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            case 9: {
                String json = (String) obj;
                WhoLikeMeActivity whoLikeMe = (WhoLikeMeActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = (JSONResult) JsonUtils.fromJson(json, new LikeUserListTypeToken().getType());
                    if (result != null && result.code == 0) {
                        if (result.data != null) {
                            ArrayList users = whoLikeMe.likeUsers;
                            // Page 1 clears the list first, so a refresh replaces earlier results
                            // while later pages add to the end.
                            if (whoLikeMe.page == 1) {
                                users.clear();
                            }
                            // pageIndex only moves forward when a page brings rows; an empty page
                            // keeps the previous index.
                            if (((List) result.data).size() > 0) {
                                whoLikeMe.pageIndex = whoLikeMe.page;
                                users.addAll((Collection) result.data);
                                // A batch of 20 or more sets hasMore to true; a smaller non-null
                                // batch leaves hasMore as it was, and a null data list or failed
                                // code sets it to false.
                                if (((List) result.data).size() >= 20) {
                                    whoLikeMe.hasMore = true;
                                }
                            }
                        } else
                            whoLikeMe.hasMore = false;
                    } else
                        whoLikeMe.hasMore = false;
                    // The loading flag is cleared for any non-empty response, success or not, so
                    // the next page can be requested.
                    whoLikeMe.loading = false;
                    whoLikeMe.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 10: {
                String json = (String) obj;
                AccountDelActivity accountDel = (AccountDelActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = JSONCommonResult.fromJsonString(json);
                    if (result != null && result.code == 0) {
                        AppUtils.showSneakerMessage(accountDel, accountDel.getString(2131755608), 2131034191, 2131034165);
                        // On success the session restarts first; then a kind-0 DispatchRunnable2
                        // runs one second later on the calling thread's looper.
                        User.currentUser().restartSession(accountDel);
                        new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable2(this, 0), 1000L);
                    }
                }
                return;
            }
            case 14: {
                String json = (String) obj;
                Integer count = 1;
                BuySthActivity buy = (BuySthActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = JSONCommonResult.fromJsonString(json);
                    if (result != null) {
                        int code = result.code;
                        if (code == 0) {
                            buy.loadingView.setVisibility(View.INVISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(buy, com.tordafen.miao.R.anim.image_scale_show);
                            buy.loadingImage.setAnimation(animation);
                            buy.loadingImage.setVisibility(View.VISIBLE);
                            // Type 5 and type 10 each get their own text, types 6 to 8 share one,
                            // and every other type falls to the default text.
                            int buyType = buy.type;
                            if (buyType == 5) {
                                buy.loadingText.setText(2131755390);
                            } else if (buyType >= 6 && buyType <= 8) {
                                buy.loadingText.setText(buy.getString(2131755389));
                            } else if (buyType == 10) {
                                buy.loadingText.setText(buy.getString(2131755293));
                            } else {
                                buy.loadingText.setText(2131755853);
                            }
                            // The session restarts only for a logged-in user; the type-10 branch
                            // below calls User.currentUser() without that check.
                            if (User.currentUser() != null && User.currentUser().logined()) {
                                User.currentUser().restartSession(buy);
                            }
                            Intent intent = new Intent();
                            buy.intent = intent;
                            int type = buy.type;
                            // Type 5 announces a voice purchase with the pid; types 6 and 7
                            // announce a diamond gift with a wish post; type 8 announces a present
                            // with its name; type 10 only clears show_wants; any other type
                            // announces an unlocked item by item id.
                            if (type == 5) {
                                intent.setAction("action_had_voice");
                                buy.intent.putExtra("pid", buy.pid);
                            } else if (type != 6 && type != 7) {
                                if (type == 8) {
                                    intent.setAction("action_present_gave_diamond");
                                    buy.intent.putExtra("rowid", buy.rowId);
                                    buy.intent.putExtra("body",
                                            String.format(buy.getString(2131755531), buy.getString(AppConstants.presentNames[buy.presentType]), count));
                                    buy.intent.putExtra("present_type", buy.presentType);
                                } else if (type == 10) {
                                    User.currentUser().show_wants = 0;
                                } else {
                                    intent.setAction("action_unlock_truth");
                                    buy.intent.putExtra("item_id", buy.itemId);
                                }
                            } else {
                                intent.setAction("action_had_gave_diamond");
                                buy.intent.putExtra("rowid", buy.rowId);
                                buy.intent.putExtra("body",
                                        buy.type == 6
                                        ? String.format(buy.getString(2131755531), buy.getString(2131755220), count)
                                        : String.format(buy.getString(2131755531), buy.getString(2131755299), count));
                                buy.intent.putExtra("type", 0);
                                buy.intent.putExtra("data", buy.wishPost);
                            }
                            // The broadcast is sent for every type, including type 10, whose
                            // intent carries no action.
                            buy.sendBroadcast(buy.intent);
                            buy.dismissPopupDelayed(1000);
                            // The popup closes after one second, and the kind-4 follow-up runs
                            // half a second after that on the calling thread's looper.
                            new Handler(Looper.myLooper()).postDelayed(new DispatchRunnable2(this, 4), 1500L);
                        } else if (code == 16) {
                            buy.dismissPopupDelayed(0);
                            AppUtils.showSneakerMessage(buy, buy.getString(2131755328), 0, 2131034199);
                        } else {
                            buy.dismissPopupDelayed(0);
                            String message = buy.getString(2131755852);
                            AppUtils.showSneakerMessage(buy, buy.type == 5 ? buy.getString(2131755902) : message, 0, 2131034199);
                        }
                    }
                }
                return;
            }
            // Marks the log as sent whenever the request succeeds, without reading the response
            // body.
            case 19: {
                ((HomeActivity) this.target).userLogSent = true;
                return;
            }
            case 23: {
                String json = (String) obj;
                PostAddressActivity address = (PostAddressActivity) this.target;
                if (!StringUtils2.isEmpty(json)) {
                    Log.d("debug", "onReqSuccess: " + json);
                    SearchResponse response = new Gson().fromJson(json, SearchResponse.class);
                    if (response != null) {
                        if (response.code == 0) {
                            List<AddressPoi> pois = response.data;
                            if (pois != null) {
                                address.poiList = pois;
                                // An empty list is stored but not sorted or scrolled.
                                if (pois.size() > 0) {
                                    // sort by distance only when a location is known
                                    if (AppConstants.latitude > 0.0 && AppConstants.longitude > 0.0) {
                                        // Sorting applies only when both stored coordinates are
                                        // above 0.0, so a location with a zero or negative
                                        // latitude or longitude is left in server order.
                                        address.poiList.sort(new MultiComparator(4));
                                    }
                                    address.listView.smoothScrollToPosition(0);
                                }
                            } else {
                                address.poiList.clear();
                            }
                            List current = address.poiList;
                            // The footer hides when more than 8 places came back or the keyword is
                            // empty; otherwise it offers to create a place named after the keyword
                            // in quotes. For example, keyword "cafe" with 3 results shows the
                            // footer.
                            if (current != null && current.size() > 8 || StringUtils2.isEmpty(address.keyword)) {
                                address.footerView.setVisibility(View.GONE);
                            } else {
                                address.footerView.setVisibility(View.VISIBLE);
                                address.footerGroup.setVisibility(View.VISIBLE);
                                address.addPoiButton.setText("创建地点\"" + address.keyword + "\"");
                                List latest = address.poiList;
                                // The empty-state text shows only when the list is empty and no
                                // region is set.
                                if (latest != null && latest.size() != 0 || !StringUtils2.isEmpty(address.region))
                                    address.footerEmptyText.setVisibility(View.GONE);
                                else
                                    address.footerEmptyText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            address.footerView.setVisibility(View.GONE);
                        }
                    }
                    address.adapter.notifyDataSetChanged();
                } else {
                    // An empty response shows the footer with its button group hidden and the
                    // empty text visible, and skips the adapter refresh.
                    address.footerView.setVisibility(View.VISIBLE);
                    address.footerGroup.setVisibility(View.GONE);
                    address.footerEmptyText.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Kinds with no case of their own land here and close a RemindSettingActivity once a
            // common-format response reports code 0.
            default: {
                String json = (String) obj;
                if (!StringUtils2.isEmpty(json)) {
                    JSONResult result = JSONCommonResult.fromJsonString(json);
                    if (result != null && result.code == 0) {
                        ((RemindSettingActivity) this.target).finishAfterTransition();
                    }
                }
                return;
            }
        }
    }
}
