/*
 * Handles taps inside chat message rows. Each clickable view gets its own listener, and the
 * constructor used decides which fields are filled and so which branch of onClick can act. onClick
 * dispatches on the clicked view id: it sends lock-state command messages through sendMessage,
 * opens post, place, photo and profile screens, resends stored messages, or plays voice clips
 * through playVoice after caching them on disk. showPostMenu either requests a post brief, opens
 * the purchase screen directly or shows a popup shared through the adapter. Almost all working
 * state lives on the adapter and its ChatMsgActivity (intent, request, player, message lists,
 * session), and each branch overwrites it, so those values reflect whichever branch ran last.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.ChatFullPhotoActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.activity.PlaySingActivity;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.activity.PostTextActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.activity.UserMiniDataActivity;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.LatLng;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.JSONResult;
import com.tordafen.miao.model.ReqCallBack;
import com.tordafen.miao.model.WishPost;
import com.tordafen.miao.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields not set by the chosen constructor stay at Java defaults (null, 0, false), and several
 * branches test exactly those defaults to decide whether to do anything.
 */
public final class ChatMenuClickListener implements View.OnClickListener, ReqCallBack<Object> {
    public final ChatMessageAdapter adapter;
    /**
     * Current lock action read by the view-id 2131230928 branch. Only "close", "report" and
     * "request" map to a command; any other value, including the default "", sends nothing.
     */
    public String action;
    public ImageView animView;
    /**
     * Compared against 1.0 only when sessionType is 8. Below that, a confirmation dialog replaces
     * the direct send.
     */
    public double balance;
    /**
     * Written at the top of every onClick. playVoice reads it: 2131231653 selects the same icon
     * resources that rows tagged "right" use, and any other id selects the other set.
     */
    public int clickedId;
    public View clickedView;
    /**
     * Voice directory plus the hex MD5 of the hex MD5 of the URL, plus ".mp3". The same URL
     * therefore always maps to the same cached file, and an existing file skips the download.
     */
    public String downloadPath;
    /**
     * A value greater than zero swaps the action-to-command table used in onClick.
     */
    public int hasTarget;
    /**
     * Media kind of the message to resend. 1 goes through activity.uploadImage, 2 through
     * VoiceResendTask, and anything else resends the body as text.
     */
    public int limitEvent;
    /**
     * Payload for a resend, used only when it has exactly two entries. For kind 1 it is a path or
     * URL, with index 0 preferred over index 1. For kind 2 it is the length and then the remote
     * voice URL.
     */
    public String[] limitOtherEvents;
    /**
     * Media XML of the voice row when set by the voice constructor and written back as viewed on
     * click. sendMessage overwrites it with the command XML it builds.
     */
    public String mediaXml;
    /**
     * Every constructor builds this same one-label array, so it is never null. It is the item list
     * of the type-30 dialog.
     */
    public final String[] menuLabels;
    /**
     * Stored message row to resend. The keys id, thread, timeline and body are read, and each one
     * may be missing.
     */
    public Map message;
    /**
     * Post fields read by index in onClick: 0 pid, 1 topic, 2 content, 3 attachment, 4 duration as
     * a decimal string.
     */
    public String[] numbers;
    public String photoUrl;
    public String pid;
    /**
     * Forwarded to sendMessage as its number argument.
     */
    public String placeIds;
    /**
     * Row index of the voice message. playVoice stores it as the adapter's selectedIndex so that
     * row's icon is not reset.
     */
    public int position;
    /**
     * When true, the view-id 2131230928 click opens the post menu instead of sending a lock
     * command.
     */
    public boolean postMenu;
    /**
     * Selects what the view-id 2131230933 click opens. Its meaning also depends on whether the
     * session uid is "1".
     */
    public int publishType;
    public String rowId;
    /**
     * Read by two branches: view id 2131231301 sends it as a "date" extra, and view id 2131231306
     * parses it as a number that must be positive.
     */
    public String rid;
    public int sessionType;
    /**
     * Taken from animView after an animated resource has been set, then handed on through the
     * posted DispatchRunnable2.
     */
    public AnimationDrawable voiceAnimation;
    public String voiceUrl;

    /**
     * Lock-command constructor. action ends as "request", so the first click sends the command
     * mapped from "request".
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, String placeIds, double balance, int sessionType) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        action = "request";
        this.placeIds = placeIds;
        this.balance = balance;
        this.sessionType = sessionType;
    }

    // voice play ctor
    public ChatMenuClickListener(ChatMessageAdapter adapter, String voiceUrl, String mediaXml,
                                  int position, ImageView animView, View clickedView) {
        // Voice constructor. playVoice swaps animView between still and animated resources, and
        // onClick uses voiceUrl and mediaXml.
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        this.voiceUrl = voiceUrl;
        this.mediaXml = mediaXml;
        this.position = position;
        this.animView = animView;
        this.clickedView = clickedView;
    }

    /**
     * Publish-card constructor. type picks the branch in the view-id 2131230933 case, and paramArr
     * supplies the indexed post fields.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, int type, String[] paramArr) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        publishType = type;
        numbers = paramArr;
    }

    /**
     * Leaves numbers null, so only branches that read the message XML or menuLabels have data to
     * work with.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, int type) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        publishType = type;
    }

    /**
     * Lock-command constructor with an explicit starting action. hasTarget > 0 switches onClick to
     * the alternate mapping.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, String action, int hasTarget, int position) {
        this.adapter = adapter;
        this.action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        this.action = action;
        this.hasTarget = hasTarget;
    }

    /**
     * Resend constructor. map is the stored row, type the media kind and paramArr its two-entry
     * payload.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, Map map, int type, String[] paramArr) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        message = map;
        limitEvent = type;
        limitOtherEvents = paramArr;
    }

    /**
     * Single-string constructor. rs becomes rid, which view ids 2131231301 and 2131231306 read.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, String rs) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        rid = rs;
    }

    /**
     * Post-menu constructor. postMenu makes view id 2131230928 open the menu, and pid and rowId
     * say which post.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, String pid, String id) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        this.pid = pid;
        rowId = id;
        postMenu = true;
    }

    /**
     * Photo constructor. Only photoUrl is kept, and view ids 2131231302 and 2131231655 use it.
     */
    public ChatMenuClickListener(ChatMessageAdapter adapter, String photoUrl, int position) {
        this.adapter = adapter;
        action = "";
        menuLabels = new String[]{adapter.chatActivity.getString(2131755615)};
        this.photoUrl = photoUrl;
    }

    /**
     * Branches on the activity's position, not this listener's. At 7, a logged-in user's tap sends
     * a hole_post_brief request whose answer goes to a ParamsBuilder callback built with this
     * listener and rowId. At 3 or 4 it opens BuySthActivity straight away. Any other position
     * shows a popup kept on the adapter and anchored on the tapped view. A banned user only sees
     * the ban notice, whatever the position.
     */
    public final void showPostMenu(String pid, String rowId, View anchor) {
        ChatMessageAdapter adapter = this.adapter;
        ChatMsgActivity context = adapter.context;
        ChatMsgActivity activity = adapter.chatActivity;
        if (activity.isBanned) {
            AppUtils.showBannedNotice(activity, activity.currentUser.block_end);
            return;
        }
        int position = activity.position;
        if (position == 7) {
            User user = activity.currentUser;
            if (user != null && user.logined()) {
                // Request parameters are two parallel lists of names and values, each URL-encoded
                // the same way. The pid name is added here, while its value goes to buildParams as
                // a separate argument.
                ArrayList paramNames = new ArrayList<>();
                ArrayList paramValues = new ArrayList<>();

                String user_id = activity.currentUser.user_id;
                paramNames.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                paramValues.add(UrlEncoder.encode(user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                String access_token = activity.currentUser.access_token;
                paramNames.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                paramValues.add(UrlEncoder.encode(access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                paramNames.add(UrlEncoder.encode("pid", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                activity.requestParams = JsonUtils.buildParams(paramValues,
                        UrlEncoder.encode(pid, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), paramNames, paramValues);

                RequestBuilder requestBuilder = new RequestBuilder(4);
                requestBuilder.url(ApiConfig.apiUrl("hole_post_brief"));

                requestBuilder.post(activity.requestParams);
                activity.request = requestBuilder.build();

                // The call is asynchronous and this method returns at once. Any post-brief answer
                // is handled by the ParamsBuilder callback wrapped in OKhttpCallback, not here.
                OKHttpClientFactory.getAsyncHttpClient().newCall(activity.request)
                        .enqueue(new OKhttpCallback<>(new ParamsBuilder(1, this, rowId)));
                return;
            }
        } else {
            if (position == 4 || position == 3) {
                // Positions 3 and 4 skip the menu. They open the purchase screen with present_type
                // 4, type 8 and the session partner's uid as author.
                activity.intent = new Intent(activity, BuySthActivity.class);
                activity.intent.putExtra("pid", pid);
                activity.intent.putExtra("rowid", rowId);
                activity.intent.putExtra("author", activity.chatSession.uid);
                activity.intent.putExtra("present_type", 4);
                activity.intent.putExtra("type", 8);
                ContextCompat.startActivity(context, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                return;
            }
            // Stored on the adapter because the popup is shared by all rows and its item clicks go
            // to the adapter. The adapter reads these to know which post the menu refers to.
            this.adapter.rowId = rowId;
            this.adapter.pid = pid;
            // Inflated once and kept on the adapter. Later calls reuse it, so the three item views
            // and their click listener are wired only on the first call.
            if (this.adapter.actionPopup == null) {
                View menuView = activity.getLayoutInflater().inflate(2131427587, null, false);
                PopupWindow popupWindow = new PopupWindow(menuView);
                this.adapter.actionPopup = popupWindow;
                // Fixed size of 210 by 40 dp, converted to pixels for the screen density.
                popupWindow.setWidth(DensityUtils.dip2px(context, 210.0f));
                this.adapter.actionPopup.setHeight(DensityUtils.dip2px(context, 40.0f));
                this.adapter.actionPopup.setFocusable(true);
                this.adapter.actionPopup.setOnDismissListener(new PopupDismissListener(this.adapter, 0));
                ChatMessageAdapter adapter2 = this.adapter;
                adapter2.menuItemOne = (TextView) menuView.findViewById(2131230871);
                ChatMessageAdapter adapter3 = this.adapter;
                adapter3.menuItemTwo = (TextView) menuView.findViewById(2131230884);
                ChatMessageAdapter adapter4 = this.adapter;
                adapter4.menuItemThree = (TextView) menuView.findViewById(2131232020);
                this.adapter.menuItemOne.setOnClickListener(this.adapter);
                this.adapter.menuItemTwo.setOnClickListener(this.adapter);
                this.adapter.menuItemThree.setOnClickListener(this.adapter);
            }
            PopupWindow currentPopup = this.adapter.actionPopup;
            // A popup already on screen is left alone, so repeated taps do not stack or move it.
            if (currentPopup != null && !currentPopup.isShowing()) {
                int buttonId = anchor.getId();
                PopupWindow targetPopupWindow = this.adapter.actionPopup;
                // The anchor with id 2131231358 is offset 180 dp left and 38 dp up. Any other
                // anchor is offset 30 dp left and 40 dp up, so the menu sits over the right end of
                // the tapped row area.
                if (buttonId == 2131231358) {
                    targetPopupWindow.showAsDropDown(anchor, -DensityUtils.dip2px(context, 180.0f), -DensityUtils.dip2px(context, 38.0f));
                    return;
                }
                targetPopupWindow.showAsDropDown(anchor, -DensityUtils.dip2px(context, 30.0f), -DensityUtils.dip2px(context, 40.0f));
            }
        }
    }

    /**
     * The post brief asked for by showPostMenu (via ParamsBuilder kind 1): the post goes to the
     * purchase screen as a diamond gift (type 7 for a finished wish, 6 otherwise), whose answer
     * comes back to the chat as "action_had_gave_diamond".
     */
    @Override
    public void onReqSuccess(Object json) {
        // The payload arrives as Object and is cast to String. An empty body ends here without
        // feedback.
        if (StringUtils2.isEmpty((String) json)) {
            return;
        }
        JSONResult<WishPost> result = JsonUtils.fromJson((String) json, new TypeToken<JSONResult<WishPost>>() {
        }.getType());
        // Unparsable JSON, a non-zero code or missing data are all dropped silently. onReqFailed
        // is empty too, so failures show nothing.
        if (result == null || result.code != 0 || result.data == null) {
            return;
        }
        ChatMsgActivity activity = adapter.chatActivity;
        WishPost post = result.data;
        // A post without a uid falls back to the chat partner's uid.
        if (StringUtils2.isEmpty(post.uid)) {
            post.uid = activity.chatSession.uid;
        }
        activity.intent = new Intent(activity, BuySthActivity.class);
        activity.intent.putExtra("type", post.wish_finished == 1 ? 7 : 6);
        activity.intent.putExtra("data", post);
        // rowId comes from this listener's field, not from the response.
        activity.intent.putExtra("rowid", rowId);
        ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    @Override
    public void onReqFailed(Object errorMsg) {
    }

    /**
     * Plays or toggles a cached voice file. adapter.cachedText remembers the last file played. The
     * same file pauses if it is playing, or plays again from the start if not. A different file
     * becomes the new cachedText: every other row's icon is reset, any playing clip is paused, and
     * the new file starts. The player on the activity is reused, and setMediaItem replaces
     * whatever it held.
     */
    public final void playVoice(int position, String filePath) {
        ChatMessageAdapter adapter = this.adapter;
        ChatMsgActivity activity = adapter.chatActivity;
        boolean isEmpty = StringUtils2.isEmpty(adapter.cachedText);
        ImageView animView = this.animView;
        // Same file as last time: this branch acts as a play/pause toggle and never touches the
        // other rows.
        if (!isEmpty && adapter.cachedText.equals(filePath)) {
            if (activity.player != null && activity.player.isPlaying()) {
                activity.player.pause();
                // Pausing shows the still icon: the "right" set when clickedId is 2131231653, the
                // other set otherwise.
                if (this.clickedId == 2131231653) {
                    animView.setImageResource(2131165495);
                    return;
                }
                animView.setImageResource(2131165489);
                return;
            }
            if (this.clickedId == 2131231653) {
                animView.setImageResource(2131165376);
            } else {
                animView.setImageResource(2131165375);
            }
            try {
                // cachedText equals filePath here, so this replays the same file.
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(adapter.cachedText));
                activity.player.setMediaItem(mediaItem);
                activity.player.setPlayWhenReady(true);
                activity.player.prepare();
                this.voiceAnimation = (AnimationDrawable) animView.getDrawable();
                // Posted to the view's queue so it runs after the animated drawable is in place.
                // The runnable gets this listener, whose voiceAnimation was just set.
                animView.post(new DispatchRunnable2(this, 7));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Recorded before the loop so that the row at selectedIndex keeps its icon while all
        // others are reset.
        adapter.cachedText = filePath;
        adapter.selectedIndex = position;
        // Each non-null icon except the selected row gets its still image: the tag "right" picks
        // one resource, and any other tag the other. Null entries, which sendMessage adds for its
        // rows, are skipped.
        for (int i = 0; i < activity.messageStates.size(); i++) {
            ImageView iv = (ImageView) activity.messageStates.get(i);
            if (i != adapter.selectedIndex && iv != null) {
                if (iv.getTag().equals("right")) {
                    iv.setImageResource(2131165495);
                } else {
                    iv.setImageResource(2131165489);
                }
            }
        }
        // Stops the previous clip before switching to the new file.
        if (activity.player != null && activity.player.isPlaying()) {
            activity.player.pause();
        }
        if (this.clickedId == 2131231653) {
            animView.setImageResource(2131165376);
        } else {
            animView.setImageResource(2131165375);
        }
        try {
            MediaItem mediaItem = MediaItem.fromUri(Uri.parse(adapter.cachedText));
            activity.player.setMediaItem(mediaItem);
            activity.player.setPlayWhenReady(true);
            activity.player.prepare();
            this.voiceAnimation = (AnimationDrawable) animView.getDrawable();
            animView.post(new DispatchRunnable2(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a command message whose action is state, with txt as the visible body. It needs a
     * logged-in user and the network. With a live chat connection it also resets the
     * conversation's stored messages to state 0, stores and lists the new row, sends it, and saves
     * the session's last text, time, flag and lock state. With network but no chat connection,
     * only the block request or input update and the UI refresh run. Without network a notice is
     * shown, and a logged-out user gets nothing.
     */
    public final void sendMessage(String txt, String state, int type, String number) {
        // Example: a thread started at 1,000,000 ms. A send at 1,010,000 reuses lastThreadId. A
        // send at 1,020,000 opens a new UUID thread and moves lastMessageTime. The window is
        // measured from the thread's first message, because lastMessageTime moves only when a new
        // thread starts.
        Long timeline = System.currentTimeMillis();
        ChatMessageAdapter adapter = this.adapter;
        ChatMsgActivity activity = adapter.chatActivity;
        // messages within 18 seconds share one thread
        if (timeline > activity.lastMessageTime && timeline <= activity.lastMessageTime + 18000L) {
            activity.threadId = activity.lastThreadId;
        } else {
            activity.threadId = AppUtils.randomUuid();
            activity.lastThreadId = activity.threadId;
            activity.lastMessageTime = timeline.longValue();
        }
        // A fresh message id on every call, even when the thread is reused.
        activity.messageId = AppUtils.randomAlphanumeric();
        if (activity.currentUser != null && activity.currentUser.logined()) {
            if (AppUtils.isNetworkConnected(activity)) {
                if (ChatContext.isConnected()) {
                    activity.currentMessage = new HashMap<>();
                    activity.currentMessage.put("state", Integer.valueOf(0));
                    // Before the new command is added, every stored message between the two rids,
                    // in either direction, is set to state 0.
                    StringUtils2.getDatabase(this.adapter.context).update(activity.currentMessage, ApiConfig.messageTable(),
                            "(from_rid=? and to_rid=?) or (from_rid=? and to_rid=?)",
                            new String[]{activity.chatSession.my_rid, activity.chatSession.rid, activity.chatSession.rid, activity.chatSession.my_rid});

                    activity.resetCommandStates();

                    // The command travels as media XML whose action attribute is the state string.
                    // The same XML is stored in the row and sent as the media extension.
                    this.mediaXml = "<media xmlns='jabber:client:shudongmiao' type='command' action='" + state + "'></media>";

                    activity.currentMessage = new HashMap<>();
                    activity.currentMessage.put("from_uid", activity.currentUser.user_id);
                    activity.currentMessage.put("to_uid", activity.chatSession.uid);
                    activity.currentMessage.put("from_rid", activity.chatSession.my_rid);
                    activity.currentMessage.put("to_rid", activity.chatSession.rid);
                    activity.currentMessage.put("hid", activity.chatSession.hid);
                    activity.currentMessage.put("thread", activity.threadId);
                    activity.currentMessage.put("body", txt);

                    activity.currentMessage.put("id", activity.messageId);
                    activity.currentMessage.put("media", this.mediaXml);
                    activity.currentMessage.put("viewed", "1");
                    activity.currentMessage.put("timeline", timeline);
                    // Only "open" is stored with state 0; every other action is stored with 10.
                    if (state.equals("open")) {
                        activity.currentMessage.put("state", Integer.valueOf(0));
                    } else {
                        activity.currentMessage.put("state", 10);
                    }
                    StringUtils2.getDatabase(activity).insert(activity.currentMessage, ApiConfig.messageTable());
                    activity.messages.add(activity.currentMessage);
                    // The null entry keeps messageStates index-aligned with messages. playVoice
                    // skips nulls when resetting icons.
                    activity.messageStates.add(null);
                    activity.mediaContentElement = new MiaoExtensionElement(1);
                    activity.mediaContentElement.mediaText = this.mediaXml;
                    activity.textContentElement = new MiaoExtensionElement(0);
                    activity.textContentElement.miaoText = activity.amrExtraData;

                    // The text extension carries the activity's amrExtraData, and the media
                    // extension carries the command XML.
                    activity.messageSender.send(activity.chatSession.uid, txt, activity.threadId, activity.messageId, activity.textContentElement, activity.mediaContentElement);

                    activity.chatSession.last_text = txt;
                    activity.chatSession.last_time = "" + timeline;
                    activity.chatSession.last_flag = "0";
                    // Lock state follows the action: "open" unlocks (0), and anything else locks
                    // (1). This runs before the session is saved so the stored session matches.
                    if (state.equals("open")) {
                        activity.chatLockState = 0;
                        activity.chatSession.locked = "0";
                    } else {
                        activity.chatLockState = 1;
                        activity.chatSession.locked = "1";
                    }
                    activity.sessionManager.saveSession(activity, activity.chatSession, "send");
                }
                // Runs whenever the network is up, even if the chat connection is down. "open"
                // sends block request 0, "close" sends 1, and other actions only call
                // updateInputVisibility.
                if (state.equals("open")) {
                    activity.sendBlockRequest(0);
                } else if (state.equals("close")) {
                    activity.sendBlockRequest(1);
                } else {
                    activity.updateInputVisibility();
                }

                Log.d("devlog", "sendotherMsg: " + type + "/" + number);
                // Only type 1 with a non-empty number posts the place ids to qchat_place_cipher.
                // The TaskDispatcher callback receives this listener and the send time. onClick
                // always passes type 0, so its sends skip this.
                if (type == 1 && !StringUtils2.isEmpty(number)) {
                    ArrayList paramNames = new ArrayList<>();
                    ArrayList paramValues = new ArrayList<>();

                    String user_id = activity.currentUser.user_id;
                    paramNames.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    paramValues.add(UrlEncoder.encode(user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                    String access_token = activity.currentUser.access_token;
                    paramNames.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    paramValues.add(UrlEncoder.encode(access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                    paramNames.add(UrlEncoder.encode("placeids", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                    activity.requestParams = JsonUtils.buildParams(paramValues,
                            UrlEncoder.encode(number, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), paramNames, paramValues);

                    activity.request = JsonUtils.buildRequest(new RequestBuilder(4), activity.requestParams, "qchat_place_cipher");

                    OKHttpClientFactory.getAsyncHttpClient().newCall(activity.request)
                            .enqueue(new OKhttpCallback<>(new TaskDispatcher(2, this, timeline)));
                }
                // Clears the input, redraws the list and scrolls so the new last row is visible.
                activity.inputEditText.setText("");
                activity.messageAdapter.notifyDataSetChanged();
                activity.scrollToBottom();
                return;
            }
            // Reached only when the user is logged in but the network is down.
            AppUtils.showSneakerMessage(activity, activity.getString(2131755589), 0, 2131034199);
        }
    }

    /**
     * Records the clicked id first, because playVoice reads it later, then dispatches on the id.
     * Most cases check that the input their constructor supplied is present; when it is missing
     * they break and nothing happens.
     */
    @Override
    public final void onClick(View view) {
        String lowerCase;
        ChatMessageAdapter adapter = this.adapter;
        ChatMsgActivity context = adapter.context;
        ChatMsgActivity activity = adapter.chatActivity;
        this.clickedId = view.getId();
        // Holds the command chosen in the first case and the resend path in the resend case. In
        // the publish case it stays "", which the place and voice branches use as an empty
        // default.
        String video_id = "";
        int current = this.clickedId;
        String param = this.rowId;
        String param2 = this.pid;
        String param3 = this.rid;
        switch (current) {
            case 2131230928: {
                if (this.postMenu) {
                    showPostMenu(param2, param, view);
                    return;
                }
                int hasTarget = this.hasTarget;
                String action = this.action;
                // Mapping with hasTarget > 0: close or report gives open, and request gives
                // request. Otherwise close or report gives request, and request gives open.
                // Example: action "request" with hasTarget 0 sends "open" with the text of
                // 2131755605.
                if (hasTarget > 0) {
                    if (action.equals("close")) {
                        lowerCase = activity.getString(2131755605);
                        video_id = "open";
                    } else if (action.equals("report")) {
                        lowerCase = activity.getString(2131755605);
                        video_id = "open";
                    } else if (action.equals("request")) {
                        lowerCase = activity.getString(2131755748);
                        video_id = "request";
                    } else {
                        lowerCase = "";
                    }
                } else if (action.equals("close")) {
                    lowerCase = activity.getString(2131755748);
                    video_id = "request";
                } else if (action.equals("request")) {
                    lowerCase = activity.getString(2131755605);
                    video_id = "open";
                } else if (action.equals("report")) {
                    lowerCase = activity.getString(2131755748);
                    video_id = "request";
                } else {
                    lowerCase = "";
                }
                // Only a recognised action produces a command; otherwise the click does nothing.
                if (!StringUtils2.isEmpty(video_id)) {
                    // Example: session type 8 with balance 0.5 shows a two-item dialog. JobManager
                    // gets the items, text and command to act on the choice. With balance 1.0 or
                    // more, or any other session type, the command is sent at once.
                    if (this.sessionType == 8 && this.balance < 1.0d) {
                        final String[] actionItems = new String[]{activity.getString(2131755598), activity.getString(2131755599)};

                        ListAdapter actionItemAdapter = new ListAdapter(
                                activity,
                                actionItems,
                                -1,
                                -1
                        );

                        JsonUtils.createDialog(1.0f).setItems(
                                actionItemAdapter,
                                new JobManager(3, this, actionItems, lowerCase, video_id)
                        ).configItems(
                                new ItemConfig(20)
                        ).setNegative(activity.getString(2131755239), null).configNegative(
                                new PostReplyCallback(this)
                        ).show(activity.getSupportFragmentManager());
                        return;
                    }
                    // Passes type 0, so sendMessage never makes the place-id request from here.
                    sendMessage(lowerCase, video_id, 0, this.placeIds);
                }
                break;
            }
            case 2131230933: {
                // Partner uid "1" with any type except 2 takes the first set of branches. Other
                // uids, or type 2, take the second set.
                String uid = activity.chatSession.uid;
                boolean isSystemAccount = uid.equals("1");
                int type = this.publishType;
                String[] arrayOfString = this.numbers;
                if (isSystemAccount && type != 2) {
                    // For uid "1", type 1 opens PostRealPhotoActivity with the chat hid, topic and
                    // pid from numbers, and the user's own rid.
                    if (type == 1) {
                        activity.intent = new Intent(
                                context,
                                PostRealPhotoActivity.class
                        );
                        activity.intent.putExtra("hid", activity.chatHid);
                        activity.intent.putExtra("topic", arrayOfString[1]);
                        activity.intent.putExtra("pid", arrayOfString[0]);
                        activity.intent.putExtra("rid", activity.chatSession.my_rid);
                        activity.startActivity(activity.intent);
                        return;
                    }
                    // For uid "1", type 30 shows a single-item dialog built from menuLabels, with
                    // GroupNotifier handling the choice.
                    if (type == 30) {
                        ListAdapter menuAdapter = new ListAdapter(
                                context,
                                this.menuLabels,
                                -1,
                                -1
                        );
                        JsonUtils.createDialog(1.0f).setItems(
                                menuAdapter,
                                new GroupNotifier(this, 14)
                        ).configItems(
                                new DividerConfigurator(19)
                        ).setNegative(activity.getString(2131755239), null).configNegative(
                                new MultiRoleCallback(
                                        this,
                                        15
                                )
                        ).show(activity.getSupportFragmentManager());
                        return;
                    }
                    // For uid "1", the remaining types keep the post on the activity as postItem
                    // and request its full data from hole_post_data, with PostReplyCallback
                    // handling the reply. A logged-out user or an empty pid gets nothing.
                    activity.postItem = new MyPostItem();
                    MyPostItem sharedPost = activity.postItem;

                    sharedPost.pid = arrayOfString[0];
                    sharedPost.topic = arrayOfString[1];
                    sharedPost.content = arrayOfString[2];

                    User userInfo = activity.currentUser;
                    if (userInfo != null && userInfo.logined() && !StringUtils2.isEmpty(arrayOfString[0])) {
                        ArrayList paramNames = new ArrayList<>();
                        ArrayList paramValues = new ArrayList<>();

                        String user_id = activity.currentUser.user_id;
                        paramNames.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        paramValues.add(UrlEncoder.encode(user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                        String access_token = activity.currentUser.access_token;
                        paramNames.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                        paramValues.add(UrlEncoder.encode(access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                        String postId = arrayOfString[0];
                        paramNames.add(UrlEncoder.encode("pid", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                        activity.requestParams = JsonUtils.buildParams(paramValues,
                                UrlEncoder.encode(postId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), paramNames, paramValues);

                        activity.request = JsonUtils.buildRequest(
                                new RequestBuilder(4),
                                activity.requestParams,
                                "hole_post_data"
                        );

                        OKHttpClientFactory.getAsyncHttpClient().newCall(activity.request)
                                .enqueue(
                                        new OKhttpCallback<>(
                                                new PostReplyCallback(this)
                                        )
                                );
                        return;
                    }
                    break;
                }
                // Type 0 opens PostTextActivity prefilled with topic and content.
                if (type == 0) {
                    activity.intent = new Intent(
                            context,
                            PostTextActivity.class
                    );
                    activity.intent.putExtra("topic", arrayOfString[1]);
                    activity.intent.putExtra("content", arrayOfString[2]);
                    ContextCompat.startActivity(
                            context,
                            activity.intent,
                            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    );
                    return;
                }
                if (type == 2) {
                    MyPostItem post = new MyPostItem();
                    post.topic = arrayOfString[1];
                    post.attach = arrayOfString[3];
                    // Duration is parsed as a double and truncated: "12.7" becomes 12. A
                    // non-numeric value throws NumberFormatException.
                    post.duration = (long) Double.parseDouble(arrayOfString[4]);
                    activity.intent = new Intent(context, PlaySingActivity.class);
                    activity.intent.putExtra("data", post);
                    activity.startActivity(activity.intent);
                    return;
                }
                // Type 1 for other uids opens TruthDetailActivity for the pid with type 4.
                if (type == 1) {
                    activity.intent = new Intent(activity, TruthDetailActivity.class);
                    activity.intent.putExtra("pid", arrayOfString[0]);
                    activity.intent.putExtra("type", 4);
                    activity.startActivity(activity.intent);
                    return;
                }
                if (type == 4) {
                    // The dialog appears only when both coarse and fine location are denied, and
                    // IdeaCipher handles its positive button. If either permission is granted, it
                    // goes on to the place screen.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") !=
                            0 &&
                            ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") !=
                                    0) {
                        IdeaCipher dialogCallback = new IdeaCipher(this, 6);
                        DialogBuilder dialog = DialogBuilder.with(activity);
                        dialog.title = activity.getString(2131755642);
                        dialog.titleColor = activity.getColor(2131034194);
                        dialog.message = activity.getString(2131755636);
                        dialog.messageColor = activity.getColor(2131034177);
                        dialog.negativeText = activity.getString(2131755239);
                        dialog.negativeColor = activity.getColor(2131034165);
                        dialog.positiveText = activity.getString(2131755386);
                        dialog.positiveColor = activity.getColor(2131034192);
                        dialog.style = SlideStyle.POP;
                        dialog.positiveListener = dialogCallback;
                        dialog.negativeListener = new DividerConfigurator(18);
                        dialog.build().show();
                        return;
                    }
                    AbstractBase.prepareLocation(activity);

                    // Place fields come from the first element of each tag in the adapter's parsed
                    // message XML, with "" when the tag is absent.
                    AddressPoi poi = new AddressPoi();
                    String name = "";
                    if (this.adapter.messageXml.getElementsByTagName("name") !=
                            null &&
                            this.adapter.messageXml.getElementsByTagName("name")
                                    .getLength() > 0) {
                        name = JsonUtils.getTagText(
                                this.adapter.messageXml,
                                "name",
                                0
                        );
                    }
                    poi.name = name;

                    String address = "";
                    if (this.adapter.messageXml.getElementsByTagName("address") !=
                            null &&
                            this.adapter.messageXml.getElementsByTagName("address")
                                    .getLength() > 0) {
                        address =
                                JsonUtils.getTagText(
                                        this.adapter.messageXml,
                                        "address",
                                        0
                                );
                    }
                    poi.address = address;

                    String province = "";
                    if (this.adapter.messageXml.getElementsByTagName("province") !=
                            null &&
                            this.adapter.messageXml.getElementsByTagName("province")
                                    .getLength() > 0) {
                        province = JsonUtils.getTagText(
                                this.adapter.messageXml,
                                "province",
                                0
                        );
                    }
                    poi.province = province;

                    String city = "";
                    if (this.adapter.messageXml.getElementsByTagName("city") !=
                            null &&
                            this.adapter.messageXml.getElementsByTagName("city")
                                    .getLength() > 0) {
                        city = JsonUtils.getTagText(
                                this.adapter.messageXml,
                                "city",
                                0
                        );
                    }
                    poi.city = city;

                    String district = video_id;
                    if (this.adapter.messageXml.getElementsByTagName("district") !=
                            null &&
                            this.adapter.messageXml.getElementsByTagName("district")
                                    .getLength() > 0) {
                        district = JsonUtils.getTagText(
                                this.adapter.messageXml,
                                "district",
                                0
                        );
                    }
                    poi.district = district;

                    // lat and lng default to 0.0 when their tag is missing. Text that is present
                    // but not numeric throws NumberFormatException.
                    poi.lat = this.adapter.messageXml.getElementsByTagName("lat") != null && this.adapter.messageXml.getElementsByTagName("lat").getLength() > 0 ? Double.parseDouble(this.adapter.messageXml.getElementsByTagName("lat").item(0).getTextContent()) : 0.0d;
                    poi.lng = this.adapter.messageXml.getElementsByTagName("lng") != null && this.adapter.messageXml.getElementsByTagName("lng").getLength() > 0 ? Double.parseDouble(this.adapter.messageXml.getElementsByTagName("lng").item(0).getTextContent()) : 0.0d;

                    HashMap hashMap = new HashMap<>();
                    hashMap.put("lat", poi.lat);
                    hashMap.put("lng", poi.lng);

                    LatLng latlng = new LatLng();
                    latlng.lng = poi.lng;
                    latlng.lat = poi.lat;
                    poi.location = latlng;

                    // The whole AddressPoi, including its LatLng, goes to PostAddressActivity as
                    // one JSON string.
                    String location = new Gson().toJson(poi);

                    activity.intent = new Intent(activity, PostAddressActivity.class);
                    activity.intent.putExtra("location", location);
                    activity.intent.putExtra("type", 4);
                    ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
                    return;
                }
                // Type 5 builds the voice post from the message XML instead of numbers. Duration
                // is truncated as in type 2, and it defaults to 0 when absent.
                if (type == 5) {
                    MyPostItem post = new MyPostItem();

                    post.topic = this.adapter.messageXml.getElementsByTagName("topic") != null && this.adapter.messageXml.getElementsByTagName("topic").getLength() > 0 ? JsonUtils.getTagText(this.adapter.messageXml, "topic", 0) : "";
                    post.attach = this.adapter.messageXml.getElementsByTagName("voice") != null && this.adapter.messageXml.getElementsByTagName("voice").getLength() > 0 ? JsonUtils.getTagText(this.adapter.messageXml, "voice", 0) : video_id;
                    post.duration = this.adapter.messageXml.getElementsByTagName("duration") != null && this.adapter.messageXml.getElementsByTagName("duration").getLength() > 0 ? (long) Double.parseDouble(this.adapter.messageXml.getElementsByTagName("duration").item(0).getTextContent()) : 0L;

                    activity.intent = new Intent(context, PlaySingActivity.class);
                    activity.intent.putExtra("data", post);

                    activity.startActivity(activity.intent);
                    return;
                }
                // Any other type does nothing.
                break;
            }
            // Resends a stored message. Missing id, thread or body become "", and a missing
            // timeline becomes the current time. With a non-empty id, the row's state is first set
            // to 1. Kind 1 then either marks the row 0, if the payload is already an http URL, or
            // uploads the local file. Kind 2 hands its voice to VoiceResendTask. Every other kind
            // resends the text body.
            case 2131230940: {
                Map message = this.message;
                if (message != null) {
                    String msgId;
                    if (message.get("id") == null) {
                        msgId = "";
                    } else {
                        msgId = message.get("id").toString();
                    }
                    String thread;
                    if (message.get("thread") == null) {
                        thread = "";
                    } else {
                        thread = message.get("thread").toString();
                    }
                    long timeline = message.get("timeline") == null ? System.currentTimeMillis() : (long) JsonUtils.getNumber("timeline", message);
                    String body;
                    if (message.get("body") == null) {
                        body = "";
                    } else {
                        body = message.get("body").toString();
                    }
                    if (!StringUtils2.isEmpty(msgId)) {
                        ChatMsgActivity.updateStateInDatabase(activity, msgId, 1);
                        String[] mediaArgs = this.limitOtherEvents;
                        int mediaType = this.limitEvent;
                        if (mediaType == 1) {
                            // Example: {"", "x.jpg"} selects "x.jpg" and uploads it, while
                            // {"http...", ""} only marks the row as state 0.
                            if (mediaArgs.length == 2) {
                                if (!StringUtils2.isEmpty(mediaArgs[0])) {
                                    video_id = mediaArgs[0];
                                } else if (!StringUtils2.isEmpty(mediaArgs[1])) {
                                    video_id = mediaArgs[1];
                                }
                            }
                            // The literal string "null" counts as empty, so no upload is
                            // attempted.
                            if (!StringUtils2.isEmpty(video_id) && !video_id.equals("null")) {
                                if (video_id.startsWith("http")) {
                                    ChatMsgActivity.updateMessageState(activity, msgId, 0);
                                    return;
                                }
                                activity.uploadImage(video_id, msgId, thread, body);
                                return;
                            }
                            break;
                        }
                        if (mediaType == 2) {
                            String remoteVoice;
                            String voiceLength;
                            if (mediaArgs.length == 2) {
                                voiceLength = mediaArgs[0];
                                remoteVoice = mediaArgs[1];
                            } else {
                                voiceLength = "0";
                                remoteVoice = "";
                            }
                            if (!StringUtils2.isEmpty(remoteVoice)) {
                                if (StringUtils2.isEmpty(activity.voiceDirPath)) {
                                    activity.prepareVoiceDirectory();
                                }
                                // A new local file name on each attempt: voice directory, then the
                                // rid, "_chat_", the current millis and ".mp3".
                                activity.voiceFilePath = activity.voiceDirPath + activity.chatSession.rid + "_chat_" + System.currentTimeMillis()
                                        + ".mp3";
                                AsyncTask task = new VoiceResendTask(activity, 0);
                                // Arguments are passed in this order: remote URL, local path,
                                // length, thread, id, timeline text, body.
                                String[] taskArgs = new String[7];
                                taskArgs[0] = remoteVoice;
                                String voiceFilePath = activity.voiceFilePath;
                                String timeText = JsonUtils.concat("", timeline);
                                taskArgs[1] = voiceFilePath;
                                taskArgs[2] = voiceLength;
                                taskArgs[3] = thread;
                                taskArgs[4] = msgId;
                                taskArgs[5] = timeText;
                                taskArgs[6] = body;
                                task.execute(taskArgs);
                                return;
                            }
                            break;
                        }
                        // Without network the state is set to 2, but the send is still attempted.
                        if (!AppUtils.isNetworkConnected(activity)) {
                            ChatMsgActivity.updateMessageState(activity, msgId, 2);
                        }
                        MiaoExtensionElement textElement = new MiaoExtensionElement(0);
                        activity.textContentElement = textElement;
                        textElement.miaoText = activity.amrExtraData;
                        // A text resend carries no media extension, only the amrExtraData text
                        // extension.
                        activity.messageSender.send(activity.chatSession.uid, body, thread, msgId, textElement, null);
                        return;
                    }
                }
                break;
            }
            // Two view ids share voice playback. First the row's media XML is written back with
            // viewed set to 1, matched on the media column.
            case 2131231300:
            case 2131231653: {
                if (!StringUtils2.isEmpty(this.mediaXml)) {
                    activity.currentMessage = new HashMap<>();
                    activity.currentMessage.put("media", this.mediaXml);
                    activity.currentMessage.put("viewed", 1);
                    StringUtils2.getDatabase(context).updateByKey(
                            activity.currentMessage,
                            ApiConfig.messageTable(),
                            "media"
                    );
                }
                // The player is created once and kept on the activity, so every voice row shares
                // it.
                if (activity.player == null) {
                    activity.player = new ExoPlayer.Builder(activity).build();
                }
                if (activity.player != null) {
                    activity.player.addListener(new PlaybackEndListener(this));
                    if (StringUtils2.isEmpty(activity.voiceDirPath)) {
                        activity.prepareVoiceDirectory();
                    }
                    String voiceUrl = this.voiceUrl;
                    // The name depends only on voiceUrl. An existing file plays at once; otherwise
                    // PRDownloader fetches it into the voice directory, and AppEventHandler
                    // continues from there.
                    String fileName = AppUtils.md5Hex(AppUtils.md5Hex(voiceUrl)) + ".mp3";
                    this.downloadPath = JsonUtils.concat(new StringBuilder(), activity.voiceDirPath, fileName);
                    if (new File(this.downloadPath).exists()) {
                        playVoice(this.position, this.downloadPath);
                        return;
                    }
                    PRDownloader.download(voiceUrl, activity.voiceDirPath, fileName)
                            .build()
                            .start(new AppEventHandler(this, 11));
                    return;
                }
                break;
            }
            case 2131231301:
                // rid is sent as the "date" extra, together with the activity's position.
                if (!StringUtils2.isEmpty(param3)) {
                    activity.intent = new Intent(context, MyPostActivity.class);
                    activity.intent.putExtra("date", param3);
                    activity.intent.putExtra("position", activity.position);
                    activity.startActivity(activity.intent);
                    return;
                }
                break;
            case 2131231302:
            case 2131231655: {
                String photo = this.photoUrl;
                // The shared-element transition uses the clicked view and the transition name from
                // string 2131755791.
                if (!StringUtils2.isEmpty(photo)) {
                    Intent viewImageIntent = new Intent(activity, ChatFullPhotoActivity.class);
                    viewImageIntent.putExtra("photo", photo);
                    activity.startActivity(
                            viewImageIntent,
                            ActivityOptions.makeSceneTransitionAnimation(activity, view, activity.getString(2131755791)).toBundle()
                    );
                    return;
                }
                break;
            }
            case 2131231306:
                // rid must parse as a number greater than zero, so "0" does nothing. A non-numeric
                // rid throws NumberFormatException.
                if (!StringUtils2.isEmpty(param3) && Double.parseDouble(param3) > 0.0) {
                    activity.intent = new Intent(activity, UserMiniDataActivity.class);
                    activity.intent.putExtra("rid", param3);
                    ContextCompat.startActivity(
                            activity,
                            activity.intent,
                            ActivityOptions.makeSceneTransitionAnimation(activity).toBundle()
                    );
                    return;
                }
                break;
            // Opens the post menu directly. When the popup is shown, this id also gets the larger
            // 180 dp offset.
            case 2131231358:
                showPostMenu(param2, param, view);
                return;
            default:
                break;
        }
    }
}
