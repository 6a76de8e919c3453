/*
 * Routes many unrelated callbacks through one class: each instance pairs a target object with an
 * integer kind, and each interface method switches on kind (or ignores it) and casts target to the
 * type that branch expects. Network responses come in as JSON strings through onReqSuccess, which
 * parses them and writes results into the target screen's fields, local database or UI. Dialog
 * button styling, runtime permission requests and list clicks are handled the same way. The
 * dedicated constructors fix both kind and target: a SHA-1 digest or a connection pool, an ordered
 * address list, or a validated array of public keys. The crypto and key-ring methods read target
 * as a SecureRandom or a registry. A kind paired with the wrong target type fails with
 * ClassCastException at the first cast.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.view.listener.OnButtonClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddPostActivity;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.HomeActivity;
import com.tordafen.miao.activity.LookOneActivity;
import com.tordafen.miao.activity.MainActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.activity.PayModeActivity;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.activity.PostTopicActivity;
import com.tordafen.miao.activity.RecordCaringVoiceActivity;
import com.tordafen.miao.activity.SetRoamingLocationActivity;
import com.tordafen.miao.activity.ShareMiaoActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.activity.UserMiniDataActivity;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.activity.WeChatTransferActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.JSONCommonResult;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.TransferRecord;
import com.tordafen.miao.model.TransferRecordItem;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;
import com.tordafen.miao.model.WeChatPrePay;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * One object serves whichever interface its creator registers it for. Methods that do not switch
 * on kind still cast target, so calling one on an instance built for another purpose throws
 * ClassCastException rather than doing nothing.
 */
public final class Builder implements ReqCallBack, ActionListener, ConfigButton, ActivityResultCallback, ResultListener2, OnLvItemClickListener,
        OnButtonClickListener, DigestCalculator {
    /**
     * Selects the branch in each switch. Every switch has a default branch, so any kind not listed
     * in a method falls into that default and casts target to the default's type.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind: a MessageDigest for kind 21, an unmodifiable List for kind
     * 14, a byte[][] for kind 27, a connection pool for most other int-only kinds, and screens,
     * adapters or holders for the callback kinds.
     */
    public Object target;

    /**
     * Performs no checks; the caller must pass a target whose type matches what the methods for
     * this kind cast it to.
     */
    public Builder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 21 holds a SHA-1 MessageDigest, and kind 28 leaves target null. Any other kind gets a
     * connection pool on OkHttp's shared task runner (5 idle connections kept 5 minutes).
     */
    public Builder(int kind) {
        // kind is assigned before the switch, so it is set whichever branch runs, including the
        // failing SHA-1 branch.
        this.kind = kind;
        switch (kind) {
            case 21:
                try {
                    // The same digest object is later wrapped by getOutputStream and finalized by
                    // getDigest.
                    this.target = MessageDigest.getInstance("SHA1");
                    return;
                } catch (NoSuchAlgorithmException e) {
                    // Should the helper return instead of throwing, `throw null` raises a
                    // NullPointerException, so this branch can never fall through into case 28.
                    ThrowHelper.throwAssertion(e.getMessage(), "cannot find SHA-1: ");
                    throw null;
                }
            case 28:
                // target stays null here, so any method that casts and dereferences it on a kind
                // 28 instance throws NullPointerException.
                return;
            default:
                this.target = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                return;
        }
    }

    /**
     * Checks neither kind nor obj's class: obj must be an ActivityResult and target a
     * MainActivity.
     */
    @Override
    public final void onActivityResult(Object obj) {
        // A cancelled or other result leaves agreed unchanged.
        if (((ActivityResult) obj).getResultCode() == Activity.RESULT_OK) {
            ((MainActivity) this.target).agreed = true;
        }
    }

    /**
     * Ignores both v and kind; target must be a ContextHolder whose activity has a bindSwitch. The
     * switch is forced on and true is returned on every call.
     */
    @Override
    public boolean onClick(View v) {
        ((ContextHolder) this.target).activity.bindSwitch.setChecked(true);
        return true;
    }

    /**
     * Builds kind 14's target: a shuffled, ordered, read-only address list. Example: with
     * IPV4_FIRST, two IPv4 and one IPv6 address, size is 3, both lists are shuffled (if the
     * order's flags are set) and the result is [v4, v4, v6] with the two IPv4 entries in random
     * order.
     */
    public Builder(ArrayList ipv4Addresses, ArrayList ipv6Addresses, Random random) {
        this.kind = 14;
        // Read once into a local so both switches and both flag checks see the same order even if
        // the shared value changes meanwhile.
        AddressOrder order = AddressOrder.current;
        int size;
        switch (order) {
            case IPV4_ONLY:
                size = ipv4Addresses.size();
                break;
            case IPV6_ONLY:
                size = ipv6Addresses.size();
                break;
            // Covers the FIRST variants and any other constant by counting both lists.
            default:
                size = ipv4Addresses.size() + ipv6Addresses.size();
                break;
        }
        // Only the addresses this order will use count. For example, IPV6_ONLY with three IPv4 and
        // no IPv6 addresses yields size 0, so target becomes the shared empty list and no
        // shuffling happens.
        if (size == 0) {
            this.target = Collections.EMPTY_LIST;
            return;
        }
        // Shuffling depends on the order's v4 and v6 flags, not on which case it is. It works in
        // place, so the caller's lists come back reordered; a seeded Random gives a repeatable
        // order.
        if (order.v4) {
            Collections.shuffle(ipv4Addresses, random);
        }
        if (order.v6) {
            Collections.shuffle(ipv6Addresses, random);
        }
        // Capacity is the exact final size, so the list never grows while being filled.
        ArrayList ordered = new ArrayList(size);
        switch (order) {
            case IPV4_ONLY:
                ordered.addAll(ipv4Addresses);
                break;
            case IPV6_ONLY:
                ordered.addAll(ipv6Addresses);
                break;
            case IPV4_FIRST:
                ordered.addAll(ipv4Addresses);
                ordered.addAll(ipv6Addresses);
                break;
            case IPV6_FIRST:
                ordered.addAll(ipv6Addresses);
                ordered.addAll(ipv4Addresses);
                break;
            // Any order constant other than the four listed adds nothing, so the list stays empty
            // even when size is nonzero.
            default:
                break;
        }
        // Wrapped so code reading target cannot add or remove entries through it.
        this.target = Collections.unmodifiableList(ordered);
    }

    /**
     * All four branches apply identical values (text size 18, height 52, the same two color
     * resources) and differ only in which context resolves the colors. Kind 16 takes that context
     * from a MyPostAdapter; every kind other than 9, 16 and 18 assumes a ShareMiaoActivity.
     */
    @Override
    public void onConfig(ButtonParams buttonParams) {
        switch (this.kind) {
            case 9:
                AddPostActivity addPostActivity = (AddPostActivity) this.target;
                // ContextCompat.getColor resolves the color resource against the given context's
                // theme.
                buttonParams.textColor = ContextCompat.getColor(addPostActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color = ContextCompat.getColor(addPostActivity, 2131034145);
                buttonParams.backgroundColor = color;
                // Normal and pressed backgrounds get the same color, so pressing the button shows
                // no background change.
                buttonParams.backgroundColorPress = color;
                return;
            case 16:
                MyPostActivity myPostActivity = ((MyPostAdapter) this.target).activity;
                buttonParams.textColor = ContextCompat.getColor(myPostActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color2 = ContextCompat.getColor(myPostActivity, 2131034145);
                buttonParams.backgroundColor = color2;
                buttonParams.backgroundColorPress = color2;
                return;
            case 18:
                PostFullPhotoActivity postFullPhotoActivity = (PostFullPhotoActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(postFullPhotoActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color3 = ContextCompat.getColor(postFullPhotoActivity, 2131034145);
                buttonParams.backgroundColor = color3;
                buttonParams.backgroundColorPress = color3;
                return;
            default:
                ShareMiaoActivity shareMiaoActivity = (ShareMiaoActivity) this.target;
                buttonParams.textColor = ContextCompat.getColor(shareMiaoActivity, 2131034165);
                buttonParams.textSize = 18;
                buttonParams.height = 52;
                int color4 = ContextCompat.getColor(shareMiaoActivity, 2131034145);
                buttonParams.backgroundColor = color4;
                buttonParams.backgroundColorPress = color4;
                return;
        }
    }

    @Override
    public void onReqFailed(Object obj) {
        switch (this.kind) {
            case 0:
                String string = (String) obj;
                return;
            case 1:
                String string2 = (String) obj;
                return;
            case 2:
                String string3 = (String) obj;
                return;
            case 3:
                String string4 = (String) obj;
                return;
            case 4:
                String string5 = (String) obj;
                return;
            case 5:
                String string6 = (String) obj;
                return;
            case 6:
                String string7 = (String) obj;
                return;
            case 10:
                String string8 = (String) obj;
                return;
            case 19:
                String string9 = (String) obj;
                return;
            default:
                String string10 = (String) obj;
                return;
        }
    }

    /**
     * Request codes are 2 for the location pair (kinds 8 and 17), 4 for camera access (kind 11)
     * and 5 for audio (every other kind). Android hands the code back to the activity's
     * onRequestPermissionsResult, so each code must match what that activity checks.
     */
    @Override
    public void requestPermissions() {
        switch (this.kind) {
            case 8:
                ActivityCompat.requestPermissions((AddBellActivity) this.target, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            case 11:
                ActionItemListener actionItemListener = (ActionItemListener) this.target;
                // From API 33 only CAMERA is requested. Below 33 the two external storage
                // permissions are requested along with it, because the platform no longer grants
                // those broad storage permissions from that level.
                String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.CAMERA"} : new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                ActivityCompat.requestPermissions(actionItemListener.activity, permissions, 4);
                return;
            case 17:
                ActivityCompat.requestPermissions((PostAddressActivity) this.target, new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                return;
            default:
                RecordCaringVoiceActivity recordCaringVoiceActivity = (RecordCaringVoiceActivity) this.target;
                ActivityCompat.requestPermissions(recordCaringVoiceActivity, AppUtils.getAudioPermissions(), 5);
                return;
        }
    }
    /**
     * Each branch treats obj as the response body String. It returns early when the body is empty,
     * parses it into a JSONResult, and acts only on the codes it recognizes. Parsing goes through
     * JsonUtils.fromJson, a raw Gson, or JSONCommonResult.fromJsonString depending on the kind.
     * Null results, other codes and null data leave the target unchanged, except where a branch
     * updates the UI before testing the code.
     */
    @Override
    public void onReqSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                String itemsJson = (String) obj;
                if (!StringUtils2.isEmpty(itemsJson)) {
                    // The data of the parsed result is cast to a List below, so the type supplied
                    // here must describe a list payload.
                    JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(itemsJson, new ItemListResultType().getType());
                    if (jsonResult != null && jsonResult.code == 0 && jsonResult.data != null) {
                        ((RequestBuilder) this.target).first = (List) jsonResult.data;
                        return;
                    }
                }
                return;
            case 1:
                String string2 = (String) obj;
                // For kind 1 the holder's owner is the LookOneActivity being updated.
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                if (StringUtils2.isEmpty(string2)) {
                    return;
                }
                JSONResult jsonResult = (JSONResult) JsonUtils.fromJson(string2, new LookOneResultType().getType());
                if (jsonResult == null) {
                    return;
                }
                LookOneActivity lookOneActivity = (LookOneActivity) callbackHolder.owner;
                // Before the code is examined the main layout is hidden (8 is View.GONE) and the
                // hint shown (0 is View.VISIBLE), so every code path below starts from that state.
                lookOneActivity.rootLayout.setVisibility(8);
                lookOneActivity.hintText.setVisibility(0);
                int i = jsonResult.code;
                // On success, three holeId values ("1", "5", "6") open the detail screen. Every
                // other hole writes local rows and broadcasts; holeId "8" writes only the session
                // row.
                if (i == 0) {
                    if (jsonResult.data != null) {
                        // cache is reused as scratch space: first the server data, then the
                        // message row, then the session row. All whisper fields must be read from
                        // the server map before it is replaced.
                        lookOneActivity.cache = (Map) jsonResult.data;
                        if (!lookOneActivity.holeId.equals("1") && !lookOneActivity.holeId.equals("5") && !lookOneActivity.holeId.equals("6")) {
                            // A missing key becomes "" (gender becomes "0"), so the rows inserted
                            // below never hold null for these columns.
                            lookOneActivity.whisper.uid = lookOneActivity.cache.get("uid") == null ? "" : lookOneActivity.cache.get("uid").toString();
                            lookOneActivity.whisper.rid = lookOneActivity.cache.get("rid") == null ? "" : lookOneActivity.cache.get("rid").toString();
                            lookOneActivity.whisper.nickname = lookOneActivity.cache.get("nickname") == null ? "" : lookOneActivity.cache.get("nickname").toString();
                            lookOneActivity.whisper.hid = lookOneActivity.cache.get("hid") == null ? "" : lookOneActivity.cache.get("hid").toString();
                            lookOneActivity.whisper.avatar = lookOneActivity.cache.get("avatar") == null ? "" : lookOneActivity.cache.get("avatar").toString();
                            lookOneActivity.whisper.gender = lookOneActivity.cache.get("gender") == null ? "0" : lookOneActivity.cache.get("gender").toString();
                            // One timestamp is shared by the message's timeline and the session's
                            // last_time so the two rows agree.
                            long currentTimeMillis = System.currentTimeMillis();
                            // enable_like defaults to 1 when absent. holeId "8" forces it to 0 and
                            // skips the content fields and the message row.
                            int enableLike = lookOneActivity.cache.get("enable_like") != null ? (int) JsonUtils.getNumber("enable_like", lookOneActivity.cache) : 1;
                            if (lookOneActivity.holeId.equals("8")) {
                                enableLike = 0;
                            } else {
                                lookOneActivity.whisper.content = lookOneActivity.cache.get("content") == null ? "" : lookOneActivity.cache.get("content").toString();
                                lookOneActivity.whisper.pid = lookOneActivity.cache.get("pid") == null ? "" : lookOneActivity.cache.get("pid").toString();
                                lookOneActivity.whisper.topic = lookOneActivity.cache.get("topic") == null ? "" : lookOneActivity.cache.get("topic").toString();
                                lookOneActivity.whisper.attach = lookOneActivity.cache.get("attach") == null ? "" : lookOneActivity.cache.get("attach").toString();
                                lookOneActivity.whisper.duration = lookOneActivity.cache.get("duration") == null ? "" : lookOneActivity.cache.get("duration").toString();
                                // The same random id fills both the thread and id columns of the
                                // message row.
                                String id = AppUtils.randomAlphanumeric();
                                StringBuilder sb = new StringBuilder("<media xmlns='jabber:client:shudongmiao' type='referer' sub='");
                                // Builds the opening media element, passing 1 as the sub value for
                                // holeId "4" or "9" and 0 otherwise. It then appends pid, uid,
                                // topic and content elements in that order. Only topic and content
                                // pass through xmlEncode; pid and uid go in as received.
                                String s = JsonUtils.concat(StringUtils.concat(JsonUtils.concat(StringUtils.concat(JsonUtils.concat(StringUtils.concat(JsonUtils.concat(StringUtils.concat(
                                        StringUtils.append(sb, (lookOneActivity.holeId.equals("4") || lookOneActivity.holeId.equals("9")) ? 1 : 0, "'>"), "<pid>"),
                                        lookOneActivity.whisper.pid, "</pid>"), "<uid>"), lookOneActivity.whisper.uid, "</uid>"), "<topic>"),
                                        HomeActivity.xmlEncode(lookOneActivity.whisper.topic), "</topic>"), "<content>"), HomeActivity.xmlEncode(lookOneActivity.whisper.content), "</content>");
                                // Holes "4" and "9" also get attach and duration elements. The
                                // closing media tag is added when the row is filled.
                                String concat = (lookOneActivity.holeId.equals("4") || lookOneActivity.holeId.equals("9")) ? JsonUtils.concat(StringUtils.concat(JsonUtils.concat(StringUtils.concat(s, "<attach>"), lookOneActivity.whisper.attach, "</attach>"), "<duration>"), lookOneActivity.whisper.duration, "</duration>") : s;
                                lookOneActivity.cache = new HashMap();
                                lookOneActivity.cache.put("from_uid", lookOneActivity.whisper.uid);
                                lookOneActivity.cache.put("to_uid", lookOneActivity.currentUser.user_id);
                                lookOneActivity.cache.put("from_rid", lookOneActivity.whisper.rid);
                                lookOneActivity.cache.put("to_rid", lookOneActivity.myRid);
                                lookOneActivity.cache.put("thread", id);
                                lookOneActivity.cache.put("id", id);
                                lookOneActivity.cache.put("hid", lookOneActivity.whisper.hid);
                                lookOneActivity.cache.put("picked", 1);
                                // Example: enable_like absent, so enableLike is 1 and flag becomes
                                // 7; a server value of 0 gives flag 0.
                                lookOneActivity.cache.put("flag", enableLike != 1 ? 0 : 7);
                                // The preview body is the topic for holes "4" and "9" and the
                                // content for the rest, matching last_text in the session row.
                                lookOneActivity.cache.put("body", (lookOneActivity.holeId.equals("4") || lookOneActivity.holeId.equals("9")) ? lookOneActivity.whisper.topic : lookOneActivity.whisper.content);
                                lookOneActivity.cache.put("media", concat.concat("</media>"));
                                lookOneActivity.cache.put("timeline", currentTimeMillis);
                                StringUtils2.getDatabase(lookOneActivity).insert(lookOneActivity.cache, ApiConfig.messageTable());
                            }
                            // Reached for every hole except "1", "5" and "6", including "8", so
                            // each such success creates a session row.
                            lookOneActivity.cache = new HashMap();
                            lookOneActivity.cache.put("rid", lookOneActivity.whisper.rid);
                            lookOneActivity.cache.put("my_rid", lookOneActivity.myRid);
                            lookOneActivity.cache.put("uid", lookOneActivity.whisper.uid);
                            lookOneActivity.cache.put("hid", lookOneActivity.whisper.hid);
                            lookOneActivity.cache.put("nickname", lookOneActivity.whisper.nickname);
                            lookOneActivity.cache.put("avatar", lookOneActivity.whisper.avatar);
                            lookOneActivity.cache.put("gender", lookOneActivity.whisper.gender);
                            lookOneActivity.cache.put("active", "1");
                            // Stores the numeric enable_like as text, for example "1" or "0".
                            lookOneActivity.cache.put("locked", "" + enableLike);
                            lookOneActivity.cache.put("last_text", lookOneActivity.holeId.equals("8") ? lookOneActivity.getString(2131755238) : (lookOneActivity.holeId.equals("4") || lookOneActivity.holeId.equals("9")) ? lookOneActivity.whisper.topic : lookOneActivity.whisper.content);
                            lookOneActivity.cache.put("last_time", currentTimeMillis);
                            lookOneActivity.cache.put("unread_count", "1");
                            StringUtils2.getDatabase(lookOneActivity).insert(lookOneActivity.cache, ApiConfig.sessionTable());
                            Intent intent = new Intent();
                            // Sent only after both inserts, so any receiver registered for this
                            // action reads the new rows.
                            intent.setAction("action_add_session");
                            lookOneActivity.sendBroadcast(intent);
                        } else {
                            // Holes "1", "5" and "6" skip the database entirely and hand pid,
                            // my_rid and type 3 to the detail screen.
                            lookOneActivity.intent = new Intent(lookOneActivity, TruthDetailActivity.class);
                            lookOneActivity.intent.putExtra("pid", lookOneActivity.cache.get("pid") == null ? "" : lookOneActivity.cache.get("pid").toString());
                            lookOneActivity.intent.putExtra("my_rid", lookOneActivity.myRid);
                            lookOneActivity.intent.putExtra("type", 3);
                            lookOneActivity.startActivity(lookOneActivity.intent);
                            lookOneActivity.finish();
                        }
                        // Both success branches end by closing this screen. Code 0 with null data
                        // returns without closing, leaving only the hint visible.
                        lookOneActivity.finish();
                        return;
                    }
                    return;
                }
                // Codes 12 and 18 set a hint and open the purchase screen with the hole id and
                // type 9, using a scene transition. This screen stays open.
                if (i == 12 || i == 18) {
                    lookOneActivity.hintText.setText(2131755903);
                    lookOneActivity.intent = new Intent(lookOneActivity, BuySthActivity.class);
                    lookOneActivity.intent.putExtra("hid", lookOneActivity.holeId);
                    lookOneActivity.intent.putExtra("type", 9);
                    ContextCompat.startActivity(lookOneActivity, lookOneActivity.intent, ActivityOptions.makeSceneTransitionAnimation(lookOneActivity).toBundle());
                    return;
                }
                // Codes 17 and 10004 reuse the close label but differ in hint and action label.
                // Any code other than those handled below leaves only the hint from the initial
                // state.
                if (i == 17) {
                    lookOneActivity.hintText.setText(2131755399);
                    lookOneActivity.rootLayout.setVisibility(0);
                    lookOneActivity.closeButton.setText(2131755400);
                    lookOneActivity.actionButton.setText(2131755401);
                    return;
                }
                if (i == 10004) {
                    lookOneActivity.hintText.setText(2131755591);
                    lookOneActivity.rootLayout.setVisibility(0);
                    lookOneActivity.closeButton.setText(2131755400);
                    lookOneActivity.actionButton.setText(2131755592);
                    return;
                }
                if (i != 20031) {
                    if (i == 20032) {
                        lookOneActivity.hintText.setText(2131755052);
                        lookOneActivity.countText.setText(2131755053);
                        return;
                    }
                    return;
                }
                // For code 20031 the hint is hidden and the layout, demo button and footer are
                // shown. Button labels are chosen by the same hole groups as the success path; the
                // demo button gets a label only for holes "4" and "9".
                lookOneActivity.hintText.setVisibility(8);
                lookOneActivity.rootLayout.setVisibility(0);
                lookOneActivity.demoButton.setVisibility(0);
                lookOneActivity.footerView.setVisibility(0);
                if (lookOneActivity.holeId.equals("1") || lookOneActivity.holeId.equals("5") || lookOneActivity.holeId.equals("6")) {
                    lookOneActivity.closeButton.setText(2131755826);
                    lookOneActivity.actionButton.setText(2131755672);
                } else if (lookOneActivity.holeId.equals("4")) {
                    lookOneActivity.closeButton.setText(2131755828);
                    lookOneActivity.demoButton.setText(2131755890);
                    lookOneActivity.actionButton.setText(2131755676);
                } else if (lookOneActivity.holeId.equals("9")) {
                    lookOneActivity.closeButton.setText(2131755894);
                    lookOneActivity.demoButton.setText(2131755895);
                    lookOneActivity.actionButton.setText(2131755677);
                } else {
                    lookOneActivity.closeButton.setText(2131755827);
                    lookOneActivity.actionButton.setText(2131755681);
                }
                int i2 = LookOneActivity.unusedFlag;
                return;
            // Kind 2 parses with a raw Gson inside a try: a JsonParseException is printed and the
            // response is dropped without any message to the user.
            case 2:
                String str = (String) obj;
                PayModeActivity payModeActivity = (PayModeActivity) this.target;
                try {
                    Type type2 = new PrePayResultType().getType();
                    JSONResult fromJson = (JSONResult) new Gson().fromJson(str, type2);
                    if (fromJson == null) {
                        return;
                    }
                    int i3 = fromJson.code;
                    if (i3 == 0) {
                        if (fromJson.data != null) {
                            // The payment type is recorded on the user before the request is sent.
                            payModeActivity.user.user_pay_action = payModeActivity.type;
                            WeChatPrePay weChatPrePay = (WeChatPrePay) fromJson.data;
                            PayReq payReq = new PayReq();
                            payReq.appId = weChatPrePay.appid;
                            payReq.partnerId = weChatPrePay.partnerid;
                            payReq.prepayId = weChatPrePay.prepayid;
                            payReq.nonceStr = weChatPrePay.noncestr;
                            // The server's numeric timestamp is converted because PayReq carries
                            // it as a String.
                            payReq.timeStamp = String.valueOf(weChatPrePay.timestamp);
                            // The field is called _package because `package` is a reserved word in
                            // Java and cannot be a field name.
                            payReq.packageValue = weChatPrePay._package;
                            payReq.sign = weChatPrePay.sign;
                            MiaoApplication.wxApi.sendReq(payReq);
                            return;
                        }
                        return;
                    }
                    // Only codes 40000 and 20000 show the error notice; other non-zero codes are
                    // ignored.
                    if (i3 == 40000 || i3 == 20000) {
                        AppUtils.showSneakerMessage(payModeActivity, "支付发生错误！", 0, 2131034199);
                        return;
                    }
                    return;
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
            // Kind 3 replaces the topic list and shows the footer only when exactly 10 topics
            // arrive. For example, 10 makes it VISIBLE and 7 makes it GONE; null data also hides
            // it.
            case 3:
                String topicsJson = (String) obj;
                PostTopicActivity postTopicActivity = (PostTopicActivity) this.target;
                if (StringUtils2.isEmpty(topicsJson)) {
                    return;
                }
                JSONResult topicsResult = (JSONResult) JsonUtils.fromJson(topicsJson, new TopicListResultType().getType());
                if (topicsResult == null || topicsResult.code != 0) {
                    return;
                }
                if (topicsResult.data != null) {
                    List topics = (List) topicsResult.data;
                    postTopicActivity.topics = topics;
                    if (topics.size() == 10) {
                        postTopicActivity.footerView.setVisibility(View.VISIBLE);
                    } else {
                        postTopicActivity.footerView.setVisibility(View.GONE);
                    }
                } else {
                    postTopicActivity.footerView.setVisibility(View.GONE);
                }
                // Runs whenever code is 0, including when data is null, in which case topics keeps
                // its old value.
                postTopicActivity.adapter.notifyDataSetChanged();
                return;
            // Only JsonIOException is caught here; malformed JSON surfaces as Gson's
            // JsonSyntaxException and propagates to the caller.
            case 4:
                String locationsJson = (String) obj;
                if (StringUtils2.isEmpty(locationsJson)) {
                    return;
                }
                try {
                    Type locationsType = new LocationListResultType().getType();
                    JSONResult locationsResult = (JSONResult) new Gson().fromJson(locationsJson, locationsType);
                    if (locationsResult == null || locationsResult.code != 0 || locationsResult.data == null) {
                        return;
                    }
                    SetRoamingLocationActivity setRoamingLocationActivity = (SetRoamingLocationActivity) this.target;
                    setRoamingLocationActivity.locations = (List) locationsResult.data;
                    // The list is replaced rather than merged, then the adapter is told to redraw.
                    setRoamingLocationActivity.locationAdapter.notifyDataSetChanged();
                    return;
                } catch (JsonIOException e) {
                    e.printStackTrace();
                    return;
                }
            // Kind 5 prefers avatar_large over avatar. The nickname icon depends on gender "F",
            // and two styled lines are built for location and emotion. When a field is empty, only
            // its prefix label appears.
            case 5:
                String roleJson = (String) obj;
                UserMiniDataActivity userMiniDataActivity = (UserMiniDataActivity) this.target;
                if (StringUtils2.isEmpty(roleJson)) {
                    return;
                }
                JSONResult roleResult = (JSONResult) JsonUtils.fromJson(roleJson, new UserRoleResultType().getType());
                if (roleResult == null || roleResult.code != 0 || roleResult.data == null) {
                    return;
                }
                UserRole userRole = (UserRole) roleResult.data;
                userMiniDataActivity.userRole = userRole;
                if (!StringUtils2.isEmpty(userRole.avatar_large)) {
                    ImageLoader.getInstance().displayImage(userMiniDataActivity.userRole.avatar_large, userMiniDataActivity.avatarView);
                } else if (!StringUtils2.isEmpty(userMiniDataActivity.userRole.avatar)) {
                    ImageLoader.getInstance().displayImage(userMiniDataActivity.userRole.avatar, userMiniDataActivity.avatarView);
                }
                if (!StringUtils2.isEmpty(userMiniDataActivity.userRole.nickname)) {
                    // Set only when a nickname exists; gender "F" swaps in the other drawable, and
                    // any other or empty gender keeps the first one.
                    userMiniDataActivity.avatarPlaceholder = userMiniDataActivity.getDrawable(2131165505);
                    if (!StringUtils2.isEmpty(userMiniDataActivity.userRole.gender) && userMiniDataActivity.userRole.gender.equals("F")) {
                        userMiniDataActivity.avatarPlaceholder = userMiniDataActivity.getDrawable(2131165503);
                    }
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to a 10 dp square first; without this the icon would have empty bounds.
                    userMiniDataActivity.avatarPlaceholder.setBounds(0, 0, DensityUtils.dip2px(userMiniDataActivity, 10.0f), DensityUtils.dip2px(userMiniDataActivity, 10.0f));
                    userMiniDataActivity.nicknameText.setText(userMiniDataActivity.userRole.nickname);
                    userMiniDataActivity.nicknameText.setCompoundDrawables(null, null, userMiniDataActivity.avatarPlaceholder, null);
                }
                // A new builder for each line keeps the location line out of the emotion line.
                userMiniDataActivity.spannedBuilder = new SpannableBuilder();
                userMiniDataActivity.spannedBuilder.appendText(userMiniDataActivity.getString(2131755872));
                if (!StringUtils2.isEmpty(userMiniDataActivity.userRole.location)) {
                    userMiniDataActivity.spannedBuilder.appendStyled(userMiniDataActivity.userRole.location, new StyleSpan(Typeface.BOLD));
                }
                userMiniDataActivity.idText.setText(userMiniDataActivity.spannedBuilder);
                userMiniDataActivity.spannedBuilder = new SpannableBuilder();
                userMiniDataActivity.spannedBuilder.appendText(userMiniDataActivity.getString(2131755873));
                if (!StringUtils2.isEmpty(userMiniDataActivity.userRole.emotion)) {
                    userMiniDataActivity.spannedBuilder.appendStyled(userMiniDataActivity.userRole.emotion, new StyleSpan(Typeface.BOLD));
                }
                userMiniDataActivity.roleText.setText(userMiniDataActivity.spannedBuilder);
                return;
            // Kind 6 flattens records into list rows, and the first item of each record gets its
            // month as a title. Example: records [M1: a, b] and [M2: c] give rows a(title M1), b,
            // c(title M2).
            case 6:
                String transfersJson = (String) obj;
                WeChatTransferActivity weChatTransferActivity = (WeChatTransferActivity) this.target;
                if (StringUtils2.isEmpty(transfersJson)) {
                    return;
                }
                JSONResult transfersResult = (JSONResult) JsonUtils.fromJson(transfersJson, new TransferListResultType().getType());
                if (transfersResult == null || transfersResult.code != 0 || transfersResult.data == null) {
                    return;
                }
                weChatTransferActivity.transfers = (List) transfersResult.data;
                ArrayList rows = new ArrayList();
                int recordIndex = 0;
                while (recordIndex < weChatTransferActivity.transfers.size()) {
                    TransferRecord transferRecord = (TransferRecord) weChatTransferActivity.transfers.get(recordIndex);
                    for (int itemIndex = 0; itemIndex < transferRecord.items.size(); itemIndex++) {
                        TransferRecordItem transferRecordItem = transferRecord.items.get(itemIndex);
                        if (itemIndex == 0) {
                            transferRecordItem.title = transferRecordItem.month;
                        }
                        rows.add(transferRecordItem);
                    }
                    recordIndex++;
                }
                // Rows are appended, not substituted, so each successful response adds to what the
                // list already shows, while transfers itself is replaced.
                weChatTransferActivity.transferItems.addAll(rows);
                weChatTransferActivity.transferAdapter.notifyDataSetChanged();
                return;
            // Kind 10 only checks for code 0 before calling uploadActions on the reporter.
            case 10:
                String reportJson = (String) obj;
                if (StringUtils2.isEmpty(reportJson)) {
                    return;
                }
                JSONResult reportResult = JSONCommonResult.fromJsonString(reportJson);
                if (reportResult == null || reportResult.code != 0) {
                    return;
                }
                ((ChatAlertReporter) this.target).uploadActions();
                return;
            // Kind 19's order on success: set qc_sex, restart the session, clear the "qcsex"
            // preference, drop the flag, dismiss any open popup, then show the role popup.
            // Dismissing first means at most one popup is open.
            case 19:
                String sexJson = (String) obj;
                RoleSettingFragment roleSettingFragment = (RoleSettingFragment) this.target;
                if (StringUtils2.isEmpty(sexJson)) {
                    return;
                }
                JSONResult sexResult = JSONCommonResult.fromJsonString(sexJson);
                if (sexResult == null || sexResult.code != 0) {
                    return;
                }
                User.currentUser().qc_sex = roleSettingFragment.sexIndex;
                User.currentUser().restartSession(roleSettingFragment.getActivity());
                SharedPreferences.Editor edit = roleSettingFragment.prefs.edit();
                edit.putBoolean("qcsex", false);
                // apply() writes the preference asynchronously, so this branch does not block on
                // disk.
                edit.apply();
                roleSettingFragment.qcsexShown = false;
                if (roleSettingFragment.popup != null && roleSettingFragment.popup.isShowing()) {
                    roleSettingFragment.popup.dismiss();
                }
                roleSettingFragment.showRolePopup();
                return;
            // Every kind not listed above lands here and assumes a UserProfileActivity; a code-0
            // response restarts the session and closes the screen.
            default:
                String profileJson = (String) obj;
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.target;
                if (StringUtils2.isEmpty(profileJson)) {
                    return;
                }
                JSONResult profileResult = JSONCommonResult.fromJsonString(profileJson);
                if (profileResult == null || profileResult.code != 0) {
                    return;
                }
                userProfileActivity.user.restartSession(userProfileActivity);
                userProfileActivity.finish();
                return;
        }
    }

    /**
     * The item id, not the position, picks sub_type: id 1 gives "3", id 2 gives "4", and 0 or any
     * larger id gives "5". Negative ids and users who are absent or not logged in send nothing.
     * The method returns true in every case.
     */
    @Override
    public final boolean onItemClick(AdapterView adapterView, View view, int position, long id) {
        int rowId = (int) id;
        if (rowId > -1) {
            TruthDetailActivity truthDetailActivity = (TruthDetailActivity) this.target;
            User user = truthDetailActivity.user;
            if (user != null && user.logined()) {
                String subType = rowId == 1 ? "3" : rowId == 2 ? "4" : "5";
                ParamsBuilder paramsBuilder = new ParamsBuilder();
                paramsBuilder.add("user_id", truthDetailActivity.user.user_id);
                paramsBuilder.add("access_token", truthDetailActivity.user.access_token);
                paramsBuilder.add("obj_type", "1");
                String pid = truthDetailActivity.postDetail.pid;
                // A null pid becomes "", so obj_id is always present in the request.
                if (pid == null) {
                    pid = "";
                }
                paramsBuilder.add("obj_id", pid);
                paramsBuilder.add("type", "1");
                paramsBuilder.add("app_type", "2");
                paramsBuilder.add("sub_type", subType);
                paramsBuilder.add("version", AppUtils.getAppVersionName(truthDetailActivity));
                // The built request and call are stored on the activity's fields before being
                // enqueued asynchronously; the response goes to the activity's detail callback of
                // kind 1.
                truthDetailActivity.postRequest = paramsBuilder.build();
                truthDetailActivity.postCall = JsonUtils.buildRequest(new RequestBuilder(4), truthDetailActivity.postRequest, "feedback");
                OKHttpClientFactory.getAsyncHttpClient().newCall(truthDetailActivity.postCall).enqueue(new OKhttpCallback<>(new TruthDetailCallback(truthDetailActivity, 1)));
            }
        }
        return true;
    }

    /**
     * Returns the fixed value 2 for every instance, whatever its kind.
     */
    @Override
    public int getAlgorithm() {
        return 2;
    }

    /**
     * Each call creates a new stream, but all of them feed the single MessageDigest in target, so
     * bytes written through any of them accumulate in one hash. Requires a kind 21 instance.
     */
    @Override
    public OutputStream getOutputStream() {
        MessageDigest messageDigest = (MessageDigest) this.target;
        DigestOutput digestOutput = new DigestOutput(0);
        digestOutput.digest = messageDigest;
        return digestOutput;
    }

    /**
     * MessageDigest.digest() finishes the hash and resets the digest, so it should be called once
     * after all data is written; the next write starts a new hash. For SHA-1 the result is 20
     * bytes.
     */
    @Override
    public byte[] getDigest() {
        return ((MessageDigest) this.target).digest();
    }

    /**
     * Generates a private key from the SecureRandom in target and multiplies the base point by its
     * derived scalar. It verifies that the result lies on the curve, then converts it to a 32-byte
     * u-coordinate public key. Field elements are held as 10-int arrays.
     */
    public CallbackRouter createKeyPair() {
        X25519PrivateKey x25519PrivateKey = new X25519PrivateKey((SecureRandom) this.target);
        byte[] publicKey = new byte[32];
        int[] u = new int[10];
        int[] denominator = new int[10];
        byte[] scalar = new byte[32];
        Curve25519Math.deriveScalar(x25519PrivateKey.privateKey, scalar);
        // The RequestBuilder acts only as a holder: after the multiplication its first, second and
        // third slots hold the point's three coordinate arrays.
        RequestBuilder requestBuilder = new RequestBuilder(2);
        Curve25519Math.scalarMultBase(requestBuilder, scalar);
        int[] x = (int[]) requestBuilder.first;
        int[] y = (int[]) requestBuilder.second;
        int[] z = (int[]) requestBuilder.third;
        int[] check = new int[10];
        int[] xx = new int[10];
        int[] yy = new int[10];
        int[] zz = new int[10];
        // Check that the computed point satisfies the curve equation
        NatUtils.square(x, xx);
        NatUtils.square(y, yy);
        NatUtils.square(z, zz);
        NatUtils.multiply(xx, yy, check);
        NatUtils.subtract(yy, xx, yy);
        NatUtils.multiply(yy, zz, yy);
        NatUtils.square(zz, zz);
        NatUtils.multiply(check, Curve25519Math.D, check);
        NatUtils.add(check, zz, check);
        NatUtils.subtract(check, yy, check);
        NatUtils.normalize(check);
        // A nonzero normalized value means the point failed the curve check, so the thrower is
        // called and no key pair is produced.
        if (NatUtils.isZero(check) == 0) {
            ExceptionThrower.throwIllegalStateEmpty();
            return null;
        }
        // u = (z + y) / (z - y), encoded as 32 little-endian bytes
        NatUtils.copy((int[]) requestBuilder.second, u, 0);
        NatUtils.copy((int[]) requestBuilder.third, denominator, 0);
        NatUtils.addSub(denominator, u, u, denominator);
        // Inverting the denominator once lets one multiplication produce the quotient. normalize
        // then brings the limbs to canonical form so the encoded bytes are unique.
        NatUtils.invert(denominator, denominator);
        NatUtils.multiply(u, denominator, u);
        NatUtils.normalize(u);
        NatUtils.encode(0, 0, publicKey, u);
        NatUtils.encode(5, 16, publicKey, u);
        return new CallbackRouter(new Curve25519PublicKey(publicKey, 0), 4, x25519PrivateKey, false);
    }


    /**
     * Checks run in this order: params, then every element for null, then the count, then each
     * length. Because of that order, the length loop never dereferences a null entry. A null outer
     * array throws NullPointerException at publicKeys.length.
     */
    public Builder(KeyParams keyParams, byte[][] publicKeys) {
        // kind 27 is set first; target is assigned only after every check passes, so a rejected
        // input never yields a usable instance.
        this.kind = 27;
        if (keyParams == null) {
            ThrowingFunctions.throwNullPointer("params == null");
            throw null;
        }
        for (int i = 0; i < publicKeys.length; i++) {
            if (publicKeys[i] == null) {
                ThrowingFunctions.throwNullPointer("publicKey byte array == null");
                throw null;
            }
        }
        // Example: with keyCount 2 and keyLength 32, three arrays fail here with "wrong publicKey
        // size", while two arrays of which one is 31 bytes pass this check and fail below with
        // "wrong publicKey format".
        if (publicKeys.length != keyParams.keyCount) {
            ThrowingFunctions.throwIllegalArg("wrong publicKey size");
            throw null;
        }
        for (int i = 0; i < publicKeys.length; i++) {
            if (publicKeys[i].length != keyParams.keyLength) {
                ThrowingFunctions.throwIllegalArg("wrong publicKey format");
                throw null;
            }
        }
        this.target = ByteArrayUtil.deepCopy(publicKeys);
    }

    /**
     * Registers recipients on the registry held in target. An empty ring list is rejected. Keys
     * are drawn from every ring, skipping excluded keys and keeping only the five algorithm ids
     * listed. The key factory is set, and the registry is returned wrapped with kind 12.
     */
    public AppEventHandler addRecipients(KeyFactory2 keyFactory2, KeyRing... keyRings) {
        KeyRingRegistry generator = (KeyRingRegistry) this.target;
        if (keyRings.length == 0) {
            ThrowingFunctions.throwIllegalArg("Recipient list MUST NOT be empty.");
            // The helper is expected to throw; the null return only ends the method if it does
            // not.
            return null;
        }
        for (int i = 0; i < keyRings.length; i++) {
            // Iterating an unmodifiable view means nothing in this loop can remove keys from the
            // ring.
            Iterator it = Collections.unmodifiableList(keyRings[i].keys).iterator();
            while (it.hasNext()) {
                SnapshotItem snapshotItem = (SnapshotItem) it.next();
                if (!snapshotItem.publicKey.isExcluded()) {
                    int algorithm = snapshotItem.publicKey.info.algorithm;
                    if (algorithm == 1 || algorithm == 3 || algorithm == 17 || algorithm == 19 || algorithm == 20) {
                        // Recipients are added in place to the shared registry, so calling this
                        // again appends to the previous recipients instead of replacing them.
                        generator.recipients.add(snapshotItem);
                    }
                }
            }
        }
        // Assigned after the loop, so the factory is set only once the ring list has been checked
        // and processed.
        generator.keyFactory = keyFactory2;
        return new AppEventHandler(generator, 12);
    }

}
