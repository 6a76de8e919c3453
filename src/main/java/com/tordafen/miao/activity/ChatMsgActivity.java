/*
 * Runs one chat conversation screen. It loads the stored messages between the two roles from the
 * local database page by page into messages, which ChatMessageAdapter draws, and lets the user
 * send text, voice, image, diamond and chat-command messages. Each send path builds a map row,
 * stores it, appends it to messages, updates and saves the ChatSession, then hands the message to
 * ChatContext or uploads a file over OkHttp. Broadcasts from the rest of the app change the flags
 * and states of rows already in the list. The send paths share threadId, lastThreadId,
 * lastMessageTime, messageId, mediaXml and currentMessage, and they need onCreate to have set
 * chatSession, currentUser and the adapter first.
 */
package com.tordafen.miao.activity;

import com.tordafen.miao.R;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.model.ChatMsg;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DatafieldBean;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;
import com.tordafen.miao.model.WishPost;
import com.tordafen.miao.views.MyEditText;
import com.tordafen.miao.views.voicerecorder.VoiceRecorderView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

import unnamed.RequestSource;
import unnamed.EmojiGridAdapter;
import unnamed.ListAdapter;
import unnamed.FocusChangeListener;
import unnamed.DelayedSendTask;
import unnamed.AppUtils;
import unnamed.MediaType;
import unnamed.UserRoleCache;
import unnamed.JobManager;
import unnamed.RequestBuilder;
import unnamed.AbstractBase;
import unnamed.ChatMsgUpdateTask;
import unnamed.StringUtils;
import unnamed.ItemConfig;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.DialogBuilder;
import unnamed.BroadcastListener;
import unnamed.InputKeyListener;
import unnamed.ChatContext;
import unnamed.FormBuilder;
import unnamed.ApiConfig;
import unnamed.ListTouchListener;
import unnamed.DividerConfigurator;
import unnamed.UrlEncoder;
import unnamed.MediaTypeParser;
import unnamed.AudioRecorder;
import unnamed.MiaoExtensionElement;
import unnamed.CallbackRouter;
import unnamed.ChannelPair;
import unnamed.ActionHandler2;
import unnamed.CodeWatcher;
import unnamed.ActivityCancelListener;
import unnamed.ApiConfig2;
import unnamed.ChatMessageAdapter;
import unnamed.ChatDatabase;
import unnamed.ReceiverRegistry;
import unnamed.ActionItemListener;
import unnamed.AudioUploadTask;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.FileRequestBody;
import unnamed.CancelClickListener;
import unnamed.ParamsBuilder;
import unnamed.ByteRequestBody;
import unnamed.ChatFeedbackReporter;
import unnamed.ReconnectTask2;
import unnamed.CancelDialogListener;
import unnamed.SlideStyle;
import unnamed.NatUtils;
import unnamed.ScrollLoadListener;
import unnamed.MediaPanelAdapter;
import unnamed.ChannelOptions;
import unnamed.MessageHandler;
import unnamed.HttpRequest;

/**
 * Also serves as the click listener for its buttons, the touch listener for the hold-to-talk
 * button and the BroadcastListener for MiaoBroadcastReceiver. Many members are public, and the
 * static helpers take the activity as a parameter. Helper objects such as the dialog and network
 * callbacks receive this activity in their constructors.
 */
public class ChatMsgActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, BroadcastListener {
    public static final int CHAT_FLAG_NONE = 0;

    public Button backButton;
    public TextView titleView;
    public ImageView moreButton;
    public ListView messageList;
    public RelativeLayout bottomPanel;
    public ImageView voiceToggleButton;
    public TextView voicePressButton;
    public ImageView extraButton;
    public MyEditText inputEditText;
    public LinearLayout emojiPanel;
    public ImageView emojiToggle;
    public TextView emojiHint;
    public RecyclerView emojiRecycler;
    public TextView sendButton;
    public TextView emojiDeleteButton;
    public ListView emojiListView;
    public SwipeRecyclerView mediaRecycler;
    public RelativeLayout emojiHeader;

    /**
     * Rows of the open conversation in display order, oldest first, each a Map keyed by column
     * names such as id, from_rid, to_rid, body, media, state, timeline, rowid and flag. The
     * adapter draws from this list, so the methods here call notifyDataSetChanged after changing
     * it whenever a redraw is needed.
     */
    public final ArrayList messages = new ArrayList<>();
    /**
     * Each local send path appends a null here alongside its new message. Loaded history pages and
     * received messages add nothing, so the size of this list does not follow the size of
     * messages.
     */
    public final ArrayList messageStates;

    /**
     * Miao extension XML built in onCreate from the session's my_rid, rid and hid. Every outgoing
     * send copies it into the miaoText of the text element. It stays empty when the intent carried
     * no session.
     */
    public String amrExtraData = "";
    /**
     * Media XML of the most recent audio, image, diamond or command send. Each of those paths
     * overwrites it and then reads it back at once for the stored row and the media element.
     */
    public String mediaXml = "";
    public ChatSession chatSession;
    public Message message;
    /**
     * Scratch map shared by the send paths and addSendingMessage. loadMessages also reuses it as
     * the map of query keys, so after a load it holds those keys rather than a message row.
     */
    public Map currentMessage;
    public ChatMessageAdapter messageAdapter;
    public VoiceRecorderView voiceRecorderView;
    public String voiceDirPath;
    public TextView popupTextView;
    public PopupWindow optionsPopup;
    /**
     * Smallest rowid currently in messages, used as the exclusive upper bound for the next history
     * page. A value of 0 means nothing has been loaded, and any page after the first then stops at
     * once.
     */
    public int oldestRowId;
    public boolean permissionDialogShown;
    public User currentUser;
    public int position;
    public File voiceDir;
    public ChatContext messageSender;
    /**
     * Recently used emojis as one comma-separated string, kept in the emojiInfo preferences under
     * emojiData. trimRecentEmojis rewrites it capped at ten entries and without duplicates.
     */
    public String recentEmojiData;
    public ArrayList recentEmojis;  // 最近使用过的emoji
    public String[] emojiEntries;

    /**
     * Thread grouping state. threadId is the thread of the message being built and lastThreadId is
     * the thread being continued. lastMessageTime is the millisecond time that thread started, or
     * the time of the last received message as set in onBroadcast.
     */
    public String threadId = "";
    public String lastThreadId = "";
    public String messageId = "";
    public long lastMessageTime = 0L;

    public String chatDirPath;
    public String chatHid;
    public HttpRequest request;
    public ChannelOptions requestParams;
    public FormBuilder multipartBuilder;

    public boolean isEmojiShown = false;
    public RequestBuilder sessionManager;
    /**
     * 0 while the text box is shown and 1 while the hold-to-talk button replaces it.
     * sendTextMessage sends nothing in mode 1.
     */
    public int inputMode;
    public SharedPreferences emojiPrefs;
    public MiaoBroadcastReceiver messageReceiver;
    public MediaPanelAdapter mediaAdapter;
    public EmojiGridAdapter emojiAdapter;
    public final MessageHandler mainHandler;
    public boolean isBlocked = false;
    /**
     * my_rid of the side recorded as blocked. When it equals this session's my_rid, the more menu
     * offers to request reopening instead of reopening.
     */
    public String blockRid = "";
    public boolean isBanned = false;
    /**
     * 1 when the conversation is locked, either because the session's locked value is 1 or because
     * a close, report or block command was sent. Otherwise 0. A locked chat hides the input panel
     * and shortens the more menu to report only.
     */
    public int chatLockState = 0;
    /**
     * True when the peer uid is 1. Such chats always show the input, hide the more button and
     * query history by uid and hid instead of by roles.
     */
    public boolean isOfficial = false;
    /**
     * When true, showActionMenu shows only a red-card tip instead of the report dialog.
     */
    public boolean isRestricted;
    public String avatarUrl = "";
    public MyPostItem postItem;

    public MiaoExtensionElement textContentElement;
    public MiaoExtensionElement mediaContentElement;
    public boolean hasMoreHistory;  // 是否有加载更早之前的数据
    public int loadPage;  // 当前加载的页码
    public int firstLoadedPage;
    /**
     * Number of rows per history page, 50. A page that returns fewer rows than this clears
     * hasMoreHistory.
     */
    public final int pageSize;
    /**
     * True while loadMessages is working. Every return path of that method sets it back to false.
     */
    public boolean loadingHistoryFlag;
    public Uri cameraUri; // 拍照输出的Uri
    public boolean hasAudioPermission;
    public Intent intent;
    public File voiceFile;
    /**
     * Number of images sent since the last gallery result. Once it reaches the size of
     * AppConstants.selectedPhotos, sendImageMessage clears the shared selection lists.
     */
    public int imageCount;
    /**
     * Request code 1 for the capture intent. Gallery results use request code 2.
     */
    public final int CAMERA_REQUEST_CODE;
    public String voiceFilePath;
    public ExoPlayer player;
    /**
     * Chooses where the camera writes its picture. When true it uses a new MediaStore image Uri,
     * and when false a FileProvider Uri for cameraTest.jpg. onActivityResult reads the picture
     * back from the matching place.
     */
    public final boolean useMediaStore;

    /**
     * Sets the defaults before onCreate runs. mainHandler is bound to the looper of the thread
     * that constructs the activity, and sendVoiceMessage posts its offline voice messages to it.
     */
    public ChatMsgActivity() {
        this.CAMERA_REQUEST_CODE = 1;
        this.imageCount = 0;
        this.useMediaStore = true;
        this.hasAudioPermission = false;
        new Handler();
        this.messageStates = new ArrayList<>();
        this.isRestricted = false;
        this.firstLoadedPage = 0;
        this.loadPage = 1;
        this.hasMoreHistory = false;
        this.oldestRowId = 0;
        this.pageSize = 50;
        this.mainHandler = new MessageHandler(this, Looper.myLooper(), 0);
    }

    public static ChatSession getChatSession(ChatMsgActivity activity) {
        return activity.chatSession;
    }

    public static int getPosition(ChatMsgActivity activity) {
        return activity.position;
    }

    public static Map getCurrentMessage(ChatMsgActivity activity) {
        return activity.currentMessage;
    }

    public static void setCurrentMessage(ChatMsgActivity activity, Map map) {
        activity.currentMessage = map;
    }

    /**
     * Builds the options popup from an inflated layout sized to wrap its content. It keeps the
     * popup's text view in popupTextView for later text changes, and the dismiss listener is given
     * the activity.
     */
    public static void initTipPopup(ChatMsgActivity activity) {
        View view = activity.getLayoutInflater().inflate(2131427580, null);
        activity.optionsPopup = new PopupWindow(view);
        activity.optionsPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.optionsPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupTextView = (TextView) view.findViewById(2131231573);
        activity.optionsPopup.setOnDismissListener(new PopupDismissListener(activity, 0));
    }

    /**
     * Shows a dialog with four report reasons, handled by ChatFeedbackReporter, plus a cancel
     * button. A restricted user gets only a red alert tip and no dialog.
     */
    public static void showActionMenu(ChatMsgActivity activity) {
        if (activity.isRestricted) {
            AppUtils.showSneakerMessage(activity, activity.getString(R.string.user_high_red_card_report_tip), 0, R.color.alerter_bg_red);
            return;
        }
        String[] items = new String[]{activity.getString(R.string.sexual_content_report_tip), activity.getString(R.string.bad_content_report_tip), activity.getString(R.string.harmful_content_report_tip), activity.getString(R.string.tort_report_tip)};
        ListAdapter adapter = new ListAdapter(activity, items, -1, -1);
        JsonUtils.createDialog(1.0F).setItems(adapter, new ChatFeedbackReporter(activity)).configItems(new ItemConfig(17))
                .setNegative(activity.getString(R.string.cancel), null).configNegative(new CancelClickListener(activity))
                .show(activity.getSupportFragmentManager());
    }

    // 处理“更多”菜单中的关闭、重开、申请重开、屏蔽、举报会话
    public static void handleMoreAction(ChatMsgActivity activity, String action) {
        // Acts only when the device is online; offline it shows the disconnected tip and changes
        // nothing else. The action name picks the message body and the command word, and an
        // unknown action keeps the close body and command. The thread and message id are assigned
        // before the network check, so an offline call still moves the thread state.
        long now = System.currentTimeMillis();
        Long timeline = now;
        // 18秒内的消息沿用同一会话线程
        if (now > activity.lastMessageTime && now <= activity.lastMessageTime + 18000L) {
            activity.threadId = activity.lastThreadId;
        } else {
            activity.threadId = AppUtils.randomUuid();
            activity.lastThreadId = activity.threadId;
            activity.lastMessageTime = now;
        }
        activity.messageId = AppUtils.randomAlphanumeric();
        if (AppUtils.isNetworkConnected(activity)) {
            String body = activity.getString(2131755291);
            String command = "close";
            if (action.equals("action_more_close_chat")) {
                body = activity.getString(2131755291);
            } else if (action.equals("action_more_reopen_chat")) {
                body = activity.getString(2131755605);
                command = "open";
            } else if (action.equals("action_more_request_open_chat")) {
                body = activity.getString(2131755748);
                command = "request";
            } else if (action.equals("action_more_block_chat")) {
                body = activity.getString(2131755225);
                command = "block";
            } else if (action.equals("action_more_report_chat")) {
                body = activity.getString(2131755291);
                command = "report";
            }
            // The local changes and the chat send run only when ChatContext is authenticated. The
            // chat_block_set request further down runs whenever the device is online, even if no
            // command row was stored or sent.
            if (ChatContext.isAuthenticated()) {
                HashMap stateMap = new HashMap<>();
                stateMap.put("state", 0);
                ChatDatabase database = StringUtils2.getDatabase(activity);
                DatafieldBean bean = ApiConfig.messageTable();
                ChatSession session = activity.chatSession;
                String[] args = new String[]{session.my_rid, session.rid, session.rid, session.my_rid};
                // Sets state 0 on every stored message between the two roles, in both directions.
                // resetCommandStates then does the same for in-memory rows in state 10, so earlier
                // command rows lose state 10 before the new command row is added.
                database.update(stateMap, bean, "(from_rid=? and to_rid=?) or (from_rid=? and to_rid=?)", args);
                activity.resetCommandStates();
                // The command word goes into the action attribute of the media XML. This XML is
                // stored in the row and sent as the media element.
                activity.mediaXml = "<media xmlns='jabber:client:shudongmiao' type='command' action='" + command + "'></media>";
                HashMap commandMessage = new HashMap<>();
                commandMessage.put("from_uid", activity.currentUser.user_id);
                commandMessage.put("to_uid", activity.chatSession.uid);
                commandMessage.put("from_rid", activity.chatSession.my_rid);
                commandMessage.put("to_rid", activity.chatSession.rid);
                commandMessage.put("hid", activity.chatSession.hid);
                commandMessage.put("thread", activity.threadId);
                commandMessage.put("body", body);
                commandMessage.put("id", activity.messageId);
                commandMessage.put("media", activity.mediaXml);
                commandMessage.put("viewed", "1");
                commandMessage.put("timeline", timeline);
                // An open command is stored in state 0 and every other command in state 10. Rows
                // in state 10 are set back to 0 by resetCommandStates and by received command
                // messages in onBroadcast.
                if (command.equals("open")) {
                    commandMessage.put("state", 0);
                } else {
                    commandMessage.put("state", 10);
                }
                StringUtils2.getDatabase(activity).insert(commandMessage, ApiConfig.messageTable());
                activity.messages.add(commandMessage);
                activity.messageStates.add(null);
                activity.mediaContentElement = new MiaoExtensionElement(1);
                activity.mediaContentElement.mediaText = activity.mediaXml;
                activity.textContentElement = new MiaoExtensionElement(0);
                activity.textContentElement.miaoText = activity.amrExtraData;
                // For the block action, the text sent and the session's last_text use the close
                // string instead of the block body. The stored row keeps the block body.
                activity.messageSender.sendMessage(activity.chatSession.uid,
                        action.equals("action_more_block_chat") ? activity.getString(2131755291) : body, activity.threadId,
                        activity.messageId, activity.textContentElement, activity.mediaContentElement);
                session.last_text = action.equals("action_more_block_chat") ? activity.getString(2131755291) : body;
                session.last_time = "" + timeline;
                session.last_flag = "0";
                // Open sets the lock state to 0 and every other command sets it to 1. Both the
                // activity field and the session saved next are changed.
                if (command.equals("open")) {
                    activity.chatLockState = 0;
                    activity.chatSession.locked = "0";
                    session.locked = "0";
                } else {
                    activity.chatLockState = 1;
                    activity.chatSession.locked = "1";
                    session.locked = "1";
                }
                activity.sessionManager.saveSession(activity, session, "send");
            }
            // Maps the command to the chat_block_set flag: open sends 0, block sends 2, and close,
            // request and report send 1.
            if (command.equals("open")) {
                activity.sendBlockRequest(0);
            } else if (command.equals("block")) {
                activity.sendBlockRequest(2);
            } else {
                activity.sendBlockRequest(1);
            }
            activity.inputEditText.setText("");
            activity.messageAdapter.notifyDataSetChanged();
            activity.scrollToBottom();
            return;
        }
        AppUtils.showSneakerMessage(activity, activity.getString(R.string.disconnected_tip), 0, R.color.alerter_bg_red);
    }

    // 更新消息的 media 字段(数据库和列表)
    public static void updateMessageMedia(ChatMsgActivity activity, String id, String media) {
        // Writes media to the stored row with that id, then updates the first matching in-memory
        // row and redraws. An empty id does nothing. When no loaded row matches, only the database
        // changes.
        ArrayList list = activity.messages;
        if (!StringUtils2.isEmpty(id)) {
            HashMap values = new HashMap<>();
            values.put("media", media);
            StringUtils2.getDatabase(activity).update(values, ApiConfig.messageTable(), "id=?", new String[]{id});
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Map map = (Map) list.get(i);
                    if (map.get("id") != null && map.get("id").equals(id)) {
                        map.put("media", media);
                        activity.messageAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    // 根据状态更新消息(更新消息的通知状态)
    public static void updateMessageState(ChatMsgActivity activity, String id, int state) {
        // Changes state on the first in-memory row with that id and redraws; the database is not
        // touched. A row without an id never matches, because its key reads as empty and is
        // skipped.
        ArrayList list = activity.messages;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); ++i) {
                Map map = (Map) list.get(i);
                String messageKey = map.get("id") == null ? "" : map.get("id").toString();
                if (!StringUtils2.isEmpty(messageKey) && messageKey.equals(id)) {
                    map.put("state", state);
                    activity.messageAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    // 更新数据库消息状态
    public static void updateStateInDatabase(ChatMsgActivity activity, String id, int state) {
        // Database-only counterpart of updateMessageState. The list and the adapter are not
        // touched.
        HashMap values = new HashMap<>();
        values.put("state", state);
        StringUtils2.getDatabase(activity).update(values, ApiConfig.messageTable(), "id=?", new String[]{id});
    }

    /**
     * Adds a voice message whose media XML carries url and duration, then starts uploadAudio.
     * uploadAudio uses url as a local file path, so the upload only happens when url names an
     * existing file. An empty url returns before the thread state is touched.
     */
    public static void sendAudioMessage(ChatMsgActivity activity, String duration, String url) {
        if (!StringUtils2.isEmpty(url)) {
            long now = System.currentTimeMillis();
            Long timeline = now;
            // The 18-second window counts from when the thread started, not from the last send,
            // because lastMessageTime only moves when a new thread begins. Example: a thread
            // starts at 100000 ms. A send at 115000 reuses it, since 115000 <= 118000. A send at
            // 119000 starts a new thread and sets lastMessageTime to 119000. A clock reading at or
            // before lastMessageTime also starts a new thread.
            if (now > activity.lastMessageTime && now <= activity.lastMessageTime + 18000L) {
                activity.threadId = activity.lastThreadId;
            } else {
                activity.threadId = AppUtils.randomUuid();
                activity.lastThreadId = activity.threadId;
                activity.lastMessageTime = now;
            }

            activity.messageId = AppUtils.randomAlphanumeric();
            activity.mediaXml = JsonUtils.concat("<media xmlns='jabber:client:shudongmiao' type='audio' url='", url, "' duration='", duration, "'></media>");
            String body = activity.getString(R.string.last_message_audio);
            activity.currentMessage = new HashMap<>();
            activity.currentMessage.put("id", activity.messageId);
            activity.currentMessage.put("from_uid", activity.currentUser.user_id);
            activity.currentMessage.put("to_uid", activity.chatSession.uid);
            activity.currentMessage.put("from_rid", activity.chatSession.my_rid);
            activity.currentMessage.put("to_rid", activity.chatSession.rid);
            activity.currentMessage.put("hid", activity.chatSession.hid);
            activity.currentMessage.put("thread", activity.threadId);
            activity.currentMessage.put("body", body);
            activity.currentMessage.put("media", activity.mediaXml);
            activity.currentMessage.put("viewed", "1");
            activity.currentMessage.put("timeline", timeline);
            boolean authenticated = ChatContext.isAuthenticated();
            Map message = activity.currentMessage;
            // The row gets state 1 when ChatContext is authenticated and 2 otherwise. onCreate
            // later runs an update that turns state 1 rows in the Message table older than one
            // minute into state 2.
            if (authenticated) {
                message.put("state", 1);
            } else {
                message.put("state", 2);
            }

            // The row is stored, listed and drawn before the upload is queued, so the message
            // appears before any upload result arrives.
            StringUtils2.getDatabase(activity).insert(activity.currentMessage, ApiConfig.messageTable());
            activity.messages.add(activity.currentMessage);
            activity.messageStates.add(null);
            activity.messageAdapter.notifyDataSetChanged();
            activity.scrollToBottom();
            ChatSession session = activity.chatSession;
            session.last_text = activity.getString(R.string.last_message_audio);
            session.last_time = "" + timeline;
            session.last_flag = "0";
            session.locked = "0";
            activity.sessionManager.saveSession(activity, session, "send");
            activity.uploadAudio(duration, url, activity.threadId, activity.messageId, body);
        }
    }

    // 插入一条对方“正在回复”的占位消息
    public final void addSendingMessage(String thread, Long timeline, String id) {
        // Builds the row in the peer's direction, from the session uid and rid to the current
        // user, with an empty body and state 3. It takes the id and timeline passed in, so it sits
        // next to the user's own message and can be found again by id. After the call,
        // currentMessage refers to this placeholder.
        this.currentMessage = new HashMap<>();
        this.currentMessage.put("from_uid", this.chatSession.uid);
        this.currentMessage.put("to_uid", this.currentUser.user_id);
        this.currentMessage.put("from_rid", this.chatSession.rid);
        this.currentMessage.put("to_rid", this.chatSession.my_rid);
        this.currentMessage.put("hid", this.chatSession.hid);
        this.currentMessage.put("thread", thread);
        this.currentMessage.put("body", "");
        this.currentMessage.put("viewed", "1");
        this.currentMessage.put("timeline", timeline);
        this.currentMessage.put("id", id);
        this.currentMessage.put("state", 3);
        this.messages.add(this.currentMessage);
        this.messageStates.add(null);
        this.messageAdapter.notifyDataSetChanged();
        this.scrollToBottom();
    }

    /**
     * Posts the user credentials, the peer's rid as block_rid, the own rid and the flag to
     * chat_block_set. The reply goes to ActionHandler2 together with the same flag. Nothing is
     * sent when no user is logged in, and requestParams and request are overwritten on each call.
     */
    public final void sendBlockRequest(int flag) {
        User user = this.currentUser;
        if (user != null && user.logined()) {
            ParamsBuilder params = new ParamsBuilder();
            params.add("user_id", this.currentUser.user_id);
            params.add("access_token", this.currentUser.access_token);
            params.add("block_rid", this.chatSession.rid);
            params.add("rid", this.chatSession.my_rid);
            params.add("flag", String.valueOf(flag));
            this.requestParams = params.build();
            RequestBuilder builder = new RequestBuilder(4);
            builder.url(ApiConfig.apiUrl("chat_block_set"));
            builder.post(this.requestParams);
            this.request = builder.build();
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new ActionHandler2(flag, 3, this)));
        }
    }

    /**
     * Needs mounted external storage; otherwise it only shows a no-SD-card alert. It creates the
     * camera folder if needed, picks an output Uri, keeps that Uri in cameraUri for
     * onActivityResult and starts the capture with request code 1.
     */
    public final void openCamera() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(AppConstants.cameraDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, "cameraTest.jpg");
            Uri uri;
            if (this.useMediaStore) {
                String state = Environment.getExternalStorageState();
                ContentValues values = new ContentValues();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    uri = this.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
                }
            } else {
                // Every capture on this path targets the same cameraTest.jpg, so each capture
                // overwrites the last one. The authority string has to match the FileProvider
                // declared for the app.
                uri = FileProvider.getUriForFile(this, "com.tordafen.miao.activity.fileprovider", file);
            }

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The read and write URI grants let the camera app write to the output Uri.
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            this.cameraUri = uri;
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            this.startActivityForResult(captureIntent, this.CAMERA_REQUEST_CODE);
            return;
        }
        AppUtils.showSneakerMessage(this, "未找到SD卡", 0, R.color.alerter_bg_red);
    }

    /**
     * Normalises the stored recent-emoji string. It splits the string at commas and keeps the
     * first ten entries. It drops later duplicates but keeps the first occurrence, then joins the
     * entries with commas again. Finally it saves the result under emojiData and refreshes the
     * grid adapter if one exists. Trimming happens before the duplicate pass, so fewer than ten
     * can remain. Example: a,b,a,c becomes a,b,c. An empty string leaves everything untouched,
     * including recentEmojis.
     */
    public final void trimRecentEmojis() {
        if (!StringUtils2.isEmpty(this.recentEmojiData)) {
            this.recentEmojis = new ArrayList<>(Arrays.asList(this.recentEmojiData.split(",")));
            int size = this.recentEmojis.size();
            int index = 0;
            if (size > 10) {
                ArrayList trimmed = new ArrayList<>();

                for (int i = 0; i < 10; ++i) {
                    trimmed.add((String) this.recentEmojis.get(i));
                }

                this.recentEmojis.clear();
                this.recentEmojis = trimmed;
            }

            if (this.recentEmojis != null && this.recentEmojis.size() > 0) {
                for (int i = 0; i < this.recentEmojis.size(); ++i) {
                    // Walking j down from the end lets remove(j) run without shifting the
                    // positions that are still to be checked.
                    for (int j = this.recentEmojis.size() - 1; j > i; --j) {
                        if (((String) this.recentEmojis.get(i)).equals(this.recentEmojis.get(j))) {
                            this.recentEmojis.remove(j);
                        }
                    }
                }

                this.recentEmojiData = "";

                for (; index < this.recentEmojis.size(); ++index) {
                    if (!StringUtils2.isEmpty(this.recentEmojiData)) {
                        this.recentEmojiData = JsonUtils.concat(new StringBuilder(), this.recentEmojiData, ",");
                    }

                    this.recentEmojiData = this.recentEmojiData + (String) this.recentEmojis.get(index);
                }

                SharedPreferences.Editor editor = this.emojiPrefs.edit();
                editor.putString("emojiData", this.recentEmojiData);
                editor.apply();
                RecyclerView.Adapter adapter = this.emojiAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Posts the scroll task to the list view instead of running it now, so it runs later on the UI
     * thread after the calling method has finished changing the list. When there is no adapter,
     * nothing is posted.
     */
    public final void scrollToBottom() {
        if (this.messageAdapter != null) {
            this.messageList.post(new ChatMsgUpdateTask(this, 2));
        }
    }

    /**
     * When online, an AudioUploadTask receives the recorded path, the planned voiceFilePath and
     * the duration as a string. When offline, a message with what 3 goes to mainHandler instead,
     * carrying the duration under time and the path under url.
     */
    public final void sendVoiceMessage(int duration, String path) {
        if (AppUtils.isNetworkConnected(this)) {
            new AudioUploadTask(this, 0).execute(new String[]{path, this.voiceFilePath, String.valueOf(duration)});
            return;
        }
        this.message = new Message();
        this.message.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("time", String.valueOf(duration));
        bundle.putString("url", path);
        this.message.setData(bundle);
        this.mainHandler.sendMessage(this.message);
    }

    /**
     * Loads one page of history from the database, newest first, and puts it in front of messages.
     * Page 1 clears the list and the rowid bound. Later pages ask for rows with rowid below
     * oldestRowId, and they stop at once when there is no bound. A peer uid of 1 is queried by uid
     * 1 in both fields plus chatHid; every other chat is queried by the session's my_rid and rid.
     */
    public final void loadMessages(int page) {
        if (page > 1 && this.oldestRowId <= 0) {
            this.hasMoreHistory = false;
            this.loadingHistoryFlag = false;
            return;
        }
        this.loadingHistoryFlag = true;
        this.loadPage = page;
        ArrayList list = this.messages;
        if (page == 1) {
            this.firstLoadedPage = 0;
            this.oldestRowId = 0;
            list.clear();
        }

        this.currentMessage = new HashMap<>();
        new ArrayList<>();
        boolean noUid = StringUtils2.isEmpty(this.chatSession.uid);
        String condition = "";
        int limit = this.pageSize;
        List rows;
        query: {
            if (!noUid) {
                String uid = this.chatSession.uid;
                if (uid.equals("1")) {
                    this.currentMessage.put("from_uid", "1");
                    this.currentMessage.put("to_uid", "1");
                    this.currentMessage.put("hid", this.chatHid);
                    rows = StringUtils2.getDatabase(this).query(this.currentMessage, ApiConfig.messageTable(), "from_uid", "to_uid", "hid",
                            this.oldestRowId > 0 ? " AND rowid <" + this.oldestRowId : condition, "rowid", "DESC",
                            JsonUtils.concat(limit, "LIMIT "));
                    break query;
                }
            }
            this.currentMessage.put("from_rid", this.chatSession.my_rid);
            this.currentMessage.put("to_rid", this.chatSession.rid);
            rows = StringUtils2.getDatabase(this).query(this.currentMessage, ApiConfig.messageTable(), "from_rid", "to_rid", null,
                    this.oldestRowId > 0 ? " AND rowid <" + this.oldestRowId : condition, "rowid", "DESC",
                    JsonUtils.concat(limit, "LIMIT "));
        }

        // Rows arrive in descending rowid order, and inserting each one at index 0 reverses them,
        // so the list stays oldest first. Example: rows 120, 119 … 71 end up as 71 … 120 in front
        // of the rows already shown, and oldestRowId becomes 71. A full page of 50 rows sets
        // hasMoreHistory; 49 or fewer clears it.
        if (rows != null && rows.size() > 0) {
            this.hasMoreHistory = rows.size() >= limit;
            this.firstLoadedPage = this.loadPage;
            int count = this.messageAdapter.getCount();

            for (int i = 0; i < rows.size(); ++i) {
                list.add(0, (Map) rows.get(i));
            }

            this.oldestRowId = (int) JsonUtils.getNumber("rowid", (Map) list.get(0));
            this.loadingHistoryFlag = false;
            this.messageAdapter.notifyDataSetChanged();
            ListView listView = this.messageList;
            ChatMessageAdapter adapter = this.messageAdapter;
            // Page 1 jumps to the newest row. Later pages select the index equal to the number of
            // rows added, which is the row that was first before the load, so the view stays where
            // it was. Example: 50 rows shown and 30 added gives a count of 80, and selection 80 -
            // 50 = 30.
            if (page == 1) {
                listView.setSelection(adapter.getCount() - 1);
                return;
            }
            listView.setSelection(adapter.getCount() - count);
            return;
        }
        this.hasMoreHistory = false;
        this.loadingHistoryFlag = false;
    }

    /**
     * Opens the multi-photo picker with type 1 and request code 2. onActivityResult then reads
     * AppConstants.selectedPhotos and selectedPhotoScales.
     */
    public final void chooseImages() {
        this.intent = new Intent(this, ChoseMultiPhotoActivity.class);
        this.intent.putExtra("type", 1);
        this.startActivityForResult(this.intent, 2);
    }

    /**
     * Sends a diamond message for a post. pid, uid, topic, content and the optional attach go into
     * the media XML. lastText becomes the stored body and the session's last text, while the chat
     * text sent is reward_ta_tip formatted with 1. It needs a logged-in user and a network, and
     * the thread and id are assigned before those checks. Once online, the chat is unlocked and
     * chat_block_set is sent with flag 0, even when ChatContext is not authenticated.
     */
    public final void sendDiamondMessage(String pid, String content, String topic, String lastText, int reason, int finish, String attach) {
        long now = System.currentTimeMillis();
        Long timeline = now;
        if (now > this.lastMessageTime && now <= this.lastMessageTime + 18000L) {
            this.threadId = this.lastThreadId;
        } else {
            this.threadId = AppUtils.randomUuid();
            this.lastThreadId = this.threadId;
            this.lastMessageTime = now;
        }

        this.messageId = AppUtils.randomAlphanumeric();
        if (this.currentUser != null && this.currentUser.logined()) {
            if (AppUtils.isNetworkConnected(this)) {
                if (ChatContext.isAuthenticated()) {
                    int sub;
                    ChatSession session = this.chatSession;
                    // sub comes from the session hid: 1, 5 or 6 give 1; 4 or 9 give 2; any other
                    // or missing hid gives 0. Example: hid 5 yields sub='1'.
                    if (session != null && !StringUtils2.isEmpty(session.hid)) {
                        if (this.chatSession.hid.equals("1") || this.chatSession.hid.equals("5") || this.chatSession.hid.equals("6")) {
                            sub = 1;
                        } else if (this.chatSession.hid.equals("4") || this.chatSession.hid.equals("9")) {
                            sub = 2;
                        } else {
                            sub = 0;
                        }
                    } else {
                        sub = 0;
                    }

                    // The pid, topic, content and attach texts pass through HomeActivity.xmlEncode
                    // before going into their elements. The uid is written as it is. reason and
                    // finish are ints, so they appear as plain digits.
                    this.mediaXml = "<media xmlns='jabber:client:shudongmiao' type='diamond' reason='" + reason + "' number='1' finish='" + finish + "' sub='" + sub + "' >";
                    this.mediaXml += "<pid>" + HomeActivity.xmlEncode(pid) + "</pid>";
                    this.mediaXml = this.mediaXml + "<uid>" + this.chatSession.uid + "</uid>";
                    this.mediaXml += "<topic>" + HomeActivity.xmlEncode(topic) + "</topic>";
                    this.mediaXml += "<content>" + HomeActivity.xmlEncode(content) + "</content>";
                    if (!StringUtils2.isEmpty(attach)) {
                        this.mediaXml += "<attach>" + HomeActivity.xmlEncode(attach) + "</attach>";
                    }

                    this.mediaXml += "</media>";
                    this.currentMessage = new HashMap<>();
                    this.currentMessage.put("from_uid", this.currentUser.user_id);
                    this.currentMessage.put("to_uid", this.chatSession.uid);
                    this.currentMessage.put("from_rid", this.chatSession.my_rid);
                    this.currentMessage.put("to_rid", this.chatSession.rid);
                    this.currentMessage.put("hid", this.chatSession.hid);
                    this.currentMessage.put("thread", this.threadId);
                    this.currentMessage.put("body", lastText);
                    this.currentMessage.put("id", this.messageId);
                    this.currentMessage.put("media", this.mediaXml);
                    this.currentMessage.put("viewed", "1");
                    this.currentMessage.put("timeline", timeline);
                    // Unlike the other send paths, this row gets no state key.
                    StringUtils2.getDatabase(this).insert(this.currentMessage, ApiConfig.messageTable());
                    this.messages.add(this.currentMessage);
                    this.messageStates.add(null);
                    this.mediaContentElement = new MiaoExtensionElement(1);
                    this.mediaContentElement.mediaText = this.mediaXml;
                    this.textContentElement = new MiaoExtensionElement(0);
                    this.textContentElement.miaoText = this.amrExtraData;
                    String text = String.format(this.getString(R.string.reward_ta_tip), 1);
                    this.messageSender.sendMessage(this.chatSession.uid, text, this.threadId, this.messageId, this.textContentElement, this.mediaContentElement);
                    session.last_text = lastText;
                    session.last_time = "" + timeline;
                    session.last_flag = "0";
                    session.locked = "0";
                    this.sessionManager.saveSession(this, session, "send");
                }

                this.chatLockState = 0;
                this.sendBlockRequest(0);
                this.inputEditText.setText("");
                this.messageAdapter.notifyDataSetChanged();
                this.scrollToBottom();
                return;
            }
            AppUtils.showSneakerMessage(this, this.getString(R.string.disconnected_tip), 0, R.color.alerter_bg_red);
        }
    }

    /**
     * Sends the trimmed text from the text box. Blank text, or any call in voice mode, does
     * nothing. The row gets state 1 when authenticated and 2 when not; when authenticated, the two
     * order strings and the two month patterns get state 0 instead. After storing, the text picks
     * the path: the order strings get a local placeholder reply, month patterns go to the
     * chat_query endpoint, and anything else is sent through ChatContext. Chats with hid 8 send
     * the order strings and the dash month pattern as normal text.
     */
    public final void sendTextMessage() {
        String text;
        if (this.inputMode == 0) {
            text = this.inputEditText.getText().toString();
        } else {
            text = "";
        }

        text = text.trim();
        if (!StringUtils2.isEmpty(text)) {
            long now = System.currentTimeMillis();
            Long timeline = now;
            // Unlike the other send paths, an empty lastThreadId always starts a new thread, even
            // inside the 18-second window.
            if (!StringUtils2.isEmpty(this.lastThreadId)) {
                if (now > this.lastMessageTime && now <= this.lastMessageTime + 18000L) {
                    this.threadId = this.lastThreadId;
                } else {
                    this.threadId = AppUtils.randomUuid();
                    this.lastThreadId = this.threadId;
                    this.lastMessageTime = now;
                }
            } else {
                this.threadId = AppUtils.randomUuid();
                this.lastThreadId = this.threadId;
                this.lastMessageTime = now;
            }

            this.messageId = AppUtils.randomAlphanumeric();
            this.textContentElement = new MiaoExtensionElement(0);
            this.textContentElement.miaoText = this.amrExtraData;
            ArrayList list = this.messages;
            String pickedMedia = "";
            // Only when the list holds exactly one row whose picked value is 1 is that row's media
            // sent along. It then travels as the media element in the normal send branch.
            if (list != null && list.size() == 1) {
                Map first = (Map) list.get(0);
                int picked;
                if (first.get("picked") == null) {
                    picked = 0;
                } else {
                    picked = (int) JsonUtils.getNumber("picked", first);
                }

                if (picked == 1 && first.get("media") != null) {
                    pickedMedia = first.get("media").toString();
                }
            }

            Log.d("ChatMsgActivity", "sendMsg: " + pickedMedia);
            this.currentMessage = new HashMap<>();
            this.currentMessage.put("from_uid", this.currentUser.user_id);
            this.currentMessage.put("to_uid", this.chatSession.uid);
            this.currentMessage.put("from_rid", this.chatSession.my_rid);
            this.currentMessage.put("to_rid", this.chatSession.rid);
            this.currentMessage.put("hid", this.chatSession.hid);
            this.currentMessage.put("thread", this.threadId);
            this.currentMessage.put("body", text);
            this.currentMessage.put("viewed", "1");
            this.currentMessage.put("timeline", timeline);
            this.currentMessage.put("id", this.messageId);
            if (ChatContext.isAuthenticated()) {
                // The two patterns are: four digits, 年, one or two digits, 月; and four digits, a
                // dash, one or two digits. Each must match the whole trimmed text.
                if (!text.equals(this.getString(R.string.order_not_deliver))
                        && !text.equals(this.getString(R.string.order_sign))
                        && !text.matches("^(\\d{4})年(\\d{1,2})月$")
                        && !text.matches("^(\\d{4})-(\\d{1,2})$")) {
                    this.currentMessage.put("state", 1);
                } else {
                    this.currentMessage.put("state", 0);
                }
            } else {
                this.currentMessage.put("state", 2);
            }

            StringUtils2.getDatabase(this).insert(this.currentMessage, ApiConfig.messageTable());
            list.add(this.currentMessage);
            this.messageStates.add(null);
            // In the order branches a fresh id is taken for the placeholder reply, so the user's
            // stored row keeps the earlier id. DelayedSendTask runs 1500 ms later with the
            // placeholder id, the thread, the reply text and the same timeline. On these paths the
            // session is not saved and nothing is sent through ChatContext.
            if (text.equals(this.getString(R.string.order_not_deliver))
                    && !this.chatSession.hid.equals("8")) {
                this.messageId = AppUtils.randomAlphanumeric();
                String replyId = this.messageId;
                this.addSendingMessage(this.threadId, timeline, replyId);
                // The reply text is formatted with the current month in the pattern yyyy年MM月.
                String reply = String.format(this.getString(R.string.not_reached_ship_tip), NatUtils.formatTime("yyyy年MM月", Long.valueOf(System.currentTimeMillis())));
                String thread = this.threadId;
                String id = this.messageId;
                new Handler().postDelayed(new DelayedSendTask(this, id, thread, reply, timeline, ""), 1500L);
            } else if (text.equals(this.getString(R.string.order_sign))
                    && !this.chatSession.hid.equals("8")) {
                this.messageId = AppUtils.randomAlphanumeric();
                String replyId = this.messageId;
                this.addSendingMessage(this.threadId, timeline, replyId);
                String reply = String.format(this.getString(R.string.send_receive_tip), this.getString(R.string.order_sign));
                String thread = this.threadId;
                String id = this.messageId;
                new Handler().postDelayed(new DelayedSendTask(this, id, thread, reply, timeline, text), 1500L);
            } else if (!text.matches("^(\\d{4})年(\\d{1,2})月$")
                    && (!text.matches("^(\\d{4})-(\\d{1,2})$") || this.chatSession.hid.equals("8"))) {
                this.messageAdapter.notifyDataSetChanged();
                this.scrollToBottom();
                ChatSession session = this.chatSession;
                session.last_text = text;
                session.last_time = "" + timeline;
                session.last_flag = "0";
                session.locked = "0";
                this.sessionManager.saveSession(this, session, "send");
                if (!StringUtils2.isEmpty(pickedMedia)) {
                    this.mediaContentElement = new MiaoExtensionElement(1);
                    this.mediaContentElement.mediaText = pickedMedia;
                } else {
                    this.mediaContentElement = null;
                }

                this.messageSender.sendMessage(this.chatSession.uid, text, this.threadId, this.messageId, this.textContentElement, this.mediaContentElement);
            } else {
                // Month branch: a placeholder reply is added and, when logged in, hid and the text
                // are posted to chat_query. CallbackRouter receives the shared timeline.
                this.messageId = AppUtils.randomAlphanumeric();
                String replyId = this.messageId;
                this.addSendingMessage(this.threadId, timeline, replyId);
                User user = this.currentUser;
                if (user != null && user.logined()) {
                    ParamsBuilder params = new ParamsBuilder();
                    params.add("user_id", this.currentUser.user_id);
                    params.add("access_token", this.currentUser.access_token);
                    params.add("hid", this.chatSession.hid);
                    params.add("data", text);
                    this.requestParams = params.build();
                    this.request = JsonUtils.buildRequest(new RequestBuilder(4), this.requestParams, "chat_query");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new CallbackRouter(1, this, timeline)));
                }
            }

            // The text box is cleared on every path that got past the blank check.
            this.inputEditText.setText("");
        }
    }

    /**
     * Per-user voice folder under AppConstants.voiceDir, created if missing. currentUser must
     * already be set.
     */
    public final void prepareVoiceDirectory() {
        this.voiceDirPath = AppConstants.voiceDir + this.currentUser.user_id + "/chat/";
        this.voiceDir = new File(this.voiceDirPath);
        if (!this.voiceDir.exists()) {
            this.voiceDir.mkdirs();
        }
    }

    /**
     * Per-user image folder under AppConstants.imageDir, created if missing. The camera and
     * gallery results write their scaled copies here.
     */
    public final void prepareChatDirectory() {
        this.chatDirPath = AppConstants.imageDir + this.currentUser.user_id + "/chat/";
        File dir = new File(this.chatDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Decides whether the input panel shows. Official chats always show it and hide the more
     * button. Other chats show the more button and hide the panel when banned, locked
     * (chatLockState 1) or blocked. It has to run again after any of those flags changes.
     */
    public final void updateInputVisibility() {
        if (this.isOfficial) {
            this.bottomPanel.setVisibility(View.VISIBLE);
            this.moreButton.setVisibility(View.GONE);
        } else {
            this.moreButton.setVisibility(View.VISIBLE);
            if (this.isBanned) {
                this.bottomPanel.setVisibility(View.GONE);
            } else if (this.chatLockState == 1) {
                this.bottomPanel.setVisibility(View.GONE);
            } else if (this.isBlocked) {
                this.bottomPanel.setVisibility(View.GONE);
            } else {
                this.bottomPanel.setVisibility(View.VISIBLE);
            }
        }

        this.bottomPanel.getVisibility();
    }

    /**
     * Flips isEmojiShown. Showing the panel swaps the icon to the keyboard one, hides the soft
     * keyboard and posts ChatMsgUpdateTask mode 0 after 10 ms. Hiding the panel removes it and
     * brings the keyboard back on the text box.
     */
    public final void toggleEmojiPanel() {
        if (this.isEmojiShown) {
            this.isEmojiShown = false;
        } else {
            this.isEmojiShown = true;
        }

        if (this.isEmojiShown) {
            this.emojiToggle.setImageResource(R.drawable.common_toggle_keyboard_selector);
            AppUtils.hideSoftInput(this, this.inputEditText);
            (new Handler(Looper.myLooper())).postDelayed(new ChatMsgUpdateTask(this, 0), 10L);
        } else {
            this.emojiToggle.setImageResource(R.drawable.emoji_toggle_selector);
            this.emojiPanel.setVisibility(View.GONE);
            this.inputEditText.requestFocus();
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first so the keyboard attaches to the input.
            manager.showSoftInput(this.inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // 将状态为10(已关闭)的消息恢复为0
    public final void resetCommandStates() {
        // Changes memory only and does not redraw. handleMoreAction updates the stored rows itself
        // and redraws afterwards.
        new HashMap<>();
        ArrayList list = this.messages;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Map map = (Map) list.get(i);
                if (map.get("state") != null && JsonUtils.getNumber("state", map) == 10.0) {
                    map.put("state", 0);
                }
            }
        }
    }

    /**
     * 解锁聊天记录
     */
    public final void unlockChatRecord(String rowId) {
        // Clears flag on the stored row with that rowid and marks the stored session for this pair
        // of roles as unlocked. Only the database changes here.
        HashMap values = new HashMap<>();
        values.put("rowid", rowId);
        values.put("flag", 0);
        StringUtils2.getDatabase(this).updateByKey(values, ApiConfig.messageTable(), "rowid");
        HashMap sessionValues = new HashMap<>();
        sessionValues.put("locked", "0");
        ChatDatabase database = StringUtils2.getDatabase(this);
        DatafieldBean bean = ApiConfig.sessionTable();
        String[] args = new String[]{this.chatSession.rid, this.chatSession.my_rid};
        database.update(sessionValues, bean, "rid=? and my_rid=?", args);
    }

    /**
     * Builds a multipart form with the credentials, the duration and the audio file, and posts it
     * to chat_upload. The result goes to the RequestBuilder callback together with path, id, body
     * and thread. When no file exists at path, nothing is posted and the row keeps the state it
     * was stored with.
     */
    public final void uploadAudio(String duration, String path, String thread, String id, String body) {
        this.multipartBuilder = new FormBuilder(6);
        this.multipartBuilder.setType(ApiConfig2.FORM);
        this.multipartBuilder.addFormDataPart("user_id", this.currentUser.user_id);
        this.multipartBuilder.addFormDataPart("access_token", this.currentUser.access_token);
        this.multipartBuilder.addFormDataPart("duration", duration);
        this.voiceFile = new File(path);
        if (this.voiceFile.exists()) {
            FormBuilder builder = this.multipartBuilder;
            String name = this.voiceFile.getName();
            File file = this.voiceFile;
            MediaType mediaType = AppConstants.audioMediaType;
            FileRequestBody requestBody = new FileRequestBody(file, mediaType);
            ChannelPair part = StringUtils2.createFormPart("file", name, requestBody);
            ((ArrayList) builder.parts).add(part);
            this.requestParams = this.multipartBuilder.build();
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.url(ApiConfig.apiUrl("chat_upload"));
            requestBuilder.post(this.requestParams);
            this.request = requestBuilder.build();
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new RequestBuilder(this, path, id, body, thread)));
        }
    }

    /**
     * Adds an image message whose media XML uses path for both url and thumb, with scale formatted
     * by #.00: 1.7777 becomes 1.78 and 0.0 becomes .00. It then uploads the file under the new
     * message id. The gallery loop calls it once per photo.
     */
    public final void sendImageMessage(String path, double scale) {
        String body = this.getString(R.string.last_message_image);
        long now = System.currentTimeMillis();
        Long timeline = now;
        if (now > this.lastMessageTime && now <= this.lastMessageTime + 18000L) {
            this.threadId = this.lastThreadId;
        } else {
            this.threadId = AppUtils.randomUuid();
            this.lastThreadId = this.threadId;
            this.lastMessageTime = now;
        }

        this.messageId = AppUtils.randomAlphanumeric();
        this.mediaXml = JsonUtils.joinToBuilder("<media xmlns='jabber:client:shudongmiao' type='image' url='", path, "' thumb='", path, "' scale='").append((new DecimalFormat("#.00")).format(scale)).append("'></media>").toString();
        this.currentMessage = new HashMap<>();
        this.currentMessage.put("id", this.messageId);
        this.currentMessage.put("from_uid", this.currentUser.user_id);
        this.currentMessage.put("to_uid", this.chatSession.uid);
        this.currentMessage.put("from_rid", this.chatSession.my_rid);
        this.currentMessage.put("to_rid", this.chatSession.rid);
        this.currentMessage.put("hid", this.chatSession.hid);
        this.currentMessage.put("thread", this.threadId);
        this.currentMessage.put("body", body);
        this.currentMessage.put("media", this.mediaXml);
        this.currentMessage.put("viewed", "1");
        this.currentMessage.put("timeline", timeline);
        boolean authenticated = ChatContext.isAuthenticated();
        Map message = this.currentMessage;
        if (authenticated) {
            message.put("state", 1);
        } else {
            message.put("state", 2);
        }

        StringUtils2.getDatabase(this).insert(this.currentMessage, ApiConfig.messageTable());
        this.messages.add(this.currentMessage);
        this.messageStates.add(null);
        // When imageCount reaches the number of selected photos, the shared lists are cleared.
        // Example: with three photos the clear happens on the third call, and the caller's loop
        // then sees size 0 and ends.
        int count = ++this.imageCount;
        ArrayList selected = AppConstants.selectedPhotos;
        if (selected != null && count >= selected.size()) {
            AppConstants.selectedPhotos.clear();
            if (AppConstants.selectedPhotoScales != null) {
                AppConstants.selectedPhotoScales.clear();
            }
        }

        this.messageAdapter.notifyDataSetChanged();
        this.scrollToBottom();
        ChatSession session = this.chatSession;
        session.last_text = this.getString(R.string.last_message_image);
        session.last_time = "" + timeline;
        session.last_flag = "0";
        session.locked = "0";
        this.sessionManager.saveSession(this, this.chatSession, "send");
        this.uploadImage(path, this.messageId, this.threadId, body);
    }

    /**
     * Posts the credentials to chat_upload and, when path names an existing file, also its bytes
     * as the file part. JobManager receives the id, body and thread. An empty or missing path
     * still posts the form, just without a file. The MIME type is image/ plus the extension, so
     * /x/a.jpg gives the name a.jpg and image/jpg. A path without a dot makes the whole path the
     * extension.
     */
    public final void uploadImage(String path, String id, String thread, String body) {
        // 实例化多部分表单构造类
        this.multipartBuilder = new FormBuilder(6);
        this.multipartBuilder.setType(ApiConfig2.FORM);
        this.multipartBuilder.addFormDataPart("user_id", this.currentUser.user_id);
        this.multipartBuilder.addFormDataPart("access_token", this.currentUser.access_token);
        if (!StringUtils2.isEmpty(path)) {
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String extension = path.substring(path.lastIndexOf(".") + 1);
            String mimeType = "image/".concat(extension);
            if (StringUtils.fileExists(path)) {
                byte[] bytes = AbstractBase.readFileBytes(path, extension);
                FormBuilder builder = this.multipartBuilder;
                Pattern pattern = MediaType.TYPE_SUBTYPE;
                MediaType mediaType = null;

                // A MIME type that cannot be parsed leaves mediaType null, and the body is created
                // without a type.
                try {
                    mediaType = MediaTypeParser.parse(mimeType);
                } catch (IllegalArgumentException e) {
                }
                ByteRequestBody requestBody = ChannelOptions.create(bytes, mediaType);
                ChannelPair part = StringUtils2.createFormPart("file", fileName, requestBody);
                ((ArrayList) builder.parts).add(part);
            }
        }

        this.requestParams = this.multipartBuilder.build();
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.url(ApiConfig.apiUrl("chat_upload"));
        requestBuilder.post(this.requestParams);
        this.request = requestBuilder.build();
        OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new JobManager(1, this, id, body, thread)));
    }

    /**
     * Maps the four registered actions to cases 0 to 3; empty or unknown actions do nothing. Cases
     * 0 and 3 clear flags, unlock a row found by rowid in the database and send a diamond message.
     * Case 1 either flags a row or adds a received message. Case 2 sets a row's state to 0 and
     * unlocks the chat.
     */
    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            int type = -1;
            switch (action) {
                case "action_present_gave_diamond":
                    type = 0;
                    break;
                case "action_reciver_message":
                    type = 1;
                    break;
                case "action_msg_state_update":
                    type = 2;
                    break;
                case "action_had_gave_diamond":
                    type = 3;
                    break;
                default:
                    break;
            }

            ArrayList list = this.messages;
            switch (type) {
                case 0: {
                    String rowId = intent.getStringExtra("rowid");
                    String body = intent.getStringExtra("body");
                    int presentType = intent.getIntExtra("present_type", 1);
                    // Flag 0 is set on every row the loop visits, matching or not, and the loop
                    // does not stop at a match. The rowid extra is compared with the stored value
                    // itself, not with its string form.
                    if (!StringUtils2.isEmpty(rowId) && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); ++i) {
                            Map map = (Map) list.get(i);
                            map.put("flag", 0);
                            if (map.get("rowid") != null && rowId.equals(map.get("rowid"))) {
                                this.unlockChatRecord(rowId);
                                Object media = map.get("media");
                                String attach = "";
                                // pid, content and topic are read from the first element of each
                                // name in the row's media XML. attach is read only when present
                                // and is empty otherwise. finish is always 0 here, and
                                // present_type becomes the reason, with 1 as its default.
                                Element root = AppUtils.parseXmlString(media == null ? "" : map.get("media").toString()).getDocumentElement();
                                String pid = JsonUtils.getTagText(root, "pid", 0);
                                String content = JsonUtils.getTagText(root, "content", 0);
                                String topic = JsonUtils.getTagText(root, "topic", 0);
                                if (root.getElementsByTagName("attach") != null
                                        && root.getElementsByTagName("attach").getLength() > 0) {
                                    attach = JsonUtils.getTagText(root, "attach", 0);
                                }
                                this.sendDiamondMessage(pid, content, topic, body, presentType, 0, attach);
                            }
                        }
                    }
                    break;
                }
                case 1: {
                    String hid = intent.getStringExtra("hid");
                    String id = intent.getStringExtra("id");
                    // A non-empty id extra only marks the matching loaded row with flag 5 and
                    // redraws; no message is added.
                    if (!StringUtils2.isEmpty(id)) {
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); ++i) {
                                Map map = (Map) list.get(i);
                                if (map.get("id") != null && map.get("id").equals(id)) {
                                    map.put("flag", 5);
                                    this.messageAdapter.notifyDataSetChanged();
                                    this.scrollToBottom();
                                    return;
                                }
                            }
                        }
                        break;
                    }

                    ChatMsg chatMsg = (ChatMsg) intent.getParcelableExtra("data");
                    // Any received message moves the thread state, even one from another chat. A
                    // send within 18 seconds of its time therefore joins its thread.
                    this.lastThreadId = chatMsg.thread;
                    this.lastMessageTime = chatMsg.timelime;
                    String fromRid = chatMsg.from_rid;
                    String command = intent.getStringExtra("action");
                    // Only messages from this session's peer role are added. A command message
                    // first sets rows in state 10 back to 0. After the row is added, open clears
                    // the block and the lock. close, report and block instead set isBlocked and
                    // record my_rid as blockRid, which makes the more menu offer a reopen request.
                    if (fromRid.equals(this.chatSession.rid)) {
                        if (!StringUtils2.isEmpty(command) && list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); ++i) {
                                Map map = (Map) list.get(i);
                                if (map.get("state") != null && (int) JsonUtils.getNumber("state", map) == 10) {
                                    map.put("state", 0);
                                }
                            }
                        }

                        HashMap received = new HashMap<>();
                        received.put("from_uid", chatMsg.from_uid);
                        received.put("to_uid", chatMsg.to_uid);
                        received.put("from_rid", chatMsg.from_rid);
                        received.put("to_rid", chatMsg.to_rid);
                        received.put("id", chatMsg.id);
                        received.put("timeline", chatMsg.timelime);
                        received.put("body", chatMsg.body);
                        received.put("thread", chatMsg.thread);
                        received.put("state", chatMsg.state);
                        if (!StringUtils2.isEmpty(chatMsg.hid)) {
                            received.put("hid", chatMsg.hid);
                        }

                        received.put("flag", chatMsg.flag);
                        if (!StringUtils2.isEmpty(chatMsg.media)) {
                            received.put("media", chatMsg.media);
                        }

                        // The row is added without a messageStates entry. The list redraws only
                        // when the hid extra equals chatHid; otherwise the row appears on the next
                        // redraw.
                        list.add(received);
                        if (!StringUtils2.isEmpty(command)) {
                            if (command.equals("open")) {
                                this.isBlocked = false;
                                this.chatLockState = 0;
                                this.chatSession.locked = "0";
                            } else if (command.equals("close") || command.equals("report") || command.equals("block")) {
                                this.isBlocked = true;
                                this.currentUser = User.currentUser();
                                this.blockRid = this.chatSession.my_rid;
                            }

                            this.updateInputVisibility();
                        }

                        this.sessionManager.refreshSession(this, this.chatSession.rid, this.chatSession.hid);
                        if (!StringUtils2.isEmpty(hid) && hid.equals(this.chatHid)) {
                            this.messageAdapter.notifyDataSetChanged();
                            this.scrollToBottom();
                            return;
                        }
                    }
                    break;
                }
                // The first row with that id gets state 0 and the chat is unlocked in memory. The
                // input panel visibility is not recomputed here.
                case 2: {
                    String id = intent.getStringExtra("id");
                    if (!StringUtils2.isEmpty(id) && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); ++i) {
                            Map map = (Map) list.get(i);
                            if (map.get("id") != null && id.equals(map.get("id"))) {
                                map.put("state", 0);
                                this.chatLockState = 0;
                                this.chatSession.locked = "0";
                                this.messageAdapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                    break;
                }
                // reason comes from the type extra, default 0, and finish from the post's
                // wish_finished. Unlike case 0, the loop stops at the first match and compares
                // rowid by its string form, so rows after the match keep their flag.
                case 3: {
                    String rowId = intent.getStringExtra("rowid");
                    String body = intent.getStringExtra("body");
                    int reason = intent.getIntExtra("type", 0);
                    WishPost wishPost = (WishPost) intent.getParcelableExtra("data");
                    if (!StringUtils2.isEmpty(rowId) && list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); ++i) {
                            Map map = (Map) list.get(i);
                            map.put("flag", 0);
                            if (map.get("rowid") != null && rowId.equals(map.get("rowid").toString())) {
                                this.unlockChatRecord(rowId);
                                this.sendDiamondMessage(wishPost.pid, wishPost.content, wishPost.topic, body, reason, wishPost.wish_finished, "");
                                return;
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Handles request 1 (camera) and request 2 (photo picker) when the result is OK. Other codes
     * only reach the superclass.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int cameraCode = this.CAMERA_REQUEST_CODE;
        Bitmap bitmap = null;
        if (requestCode == cameraCode) {
            if (resultCode == RESULT_OK && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                this.prepareChatDirectory();
                String path = this.chatDirPath + System.currentTimeMillis() + ".jpg";
                if (this.useMediaStore) {
                    // The MediaStore Uri is turned into a file path and decoded scaled to the
                    // configured maximum width and height. The result is saved as a new file in
                    // the chat folder, named by the current millisecond time.
                    String source = NatUtils.getPath(this, this.cameraUri);
                    bitmap = AbstractBase.decodeScaledBitmap(AppConstants.maxImageWidth, AppConstants.maxImageHeight, source);
                } else {
                    File file = new File(AppConstants.cameraDir + "cameraTest.jpg");
                    if (file.exists()) {
                        String absolutePath = file.getAbsolutePath();
                        bitmap = AbstractBase.decodeScaledBitmap(AppConstants.maxImageWidth, AppConstants.maxImageHeight, absolutePath);
                    }
                }

                double scale;
                if (bitmap != null) {
                    AbstractBase.saveBitmap(path, bitmap, this);
                    if (new File(path).exists()) {
                        // Only the bounds of the saved file are decoded, and scale is height
                        // divided by width: 1080 by 1920 gives 1920 / 1080 = 1.777…, stored as
                        // 1.78. When decoding or saving fails, scale is 0 and the message is still
                        // sent with the path.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        String size = options.outWidth + "," + options.outHeight;
                        int width = Integer.valueOf(size.substring(0, size.indexOf(",")));
                        scale = (double) Integer.valueOf(size.substring(size.indexOf(",") + 1)).intValue() / width;
                    } else {
                        scale = 0.0D;
                    }
                } else {
                    scale = 0.0D;
                }

                this.sendImageMessage(path, scale);
                return;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            User user = this.currentUser;
            if (user != null && user.logined()) {
                ArrayList selected = AppConstants.selectedPhotos;
                if (selected != null && selected.size() > 0) {
                    if (!ChatContext.isConnected()) {
                        this.messageSender.connect(this);
                    }

                    // The count restarts for this batch, so sendImageMessage can tell when the
                    // last picked photo has been sent.
                    this.imageCount = 0;

                    for (int i = 0; i < AppConstants.selectedPhotos.size(); ++i) {
                        String source = (String) AppConstants.selectedPhotos.get(i);
                        this.prepareChatDirectory();
                        // The cached copy is named by the MD5 hex of the source string, so picking
                        // the same photo again reuses the file and skips decoding.
                        // selectedPhotoScales needs an entry for every index used here.
                        String path = this.chatDirPath + AppUtils.md5Hex(source) + ".jpg";
                        if (!StringUtils.fileExists(path)) {
                            String realPath = NatUtils.getPath(this, Uri.parse(source));
                            Bitmap photo = AbstractBase.decodeScaledBitmap(AppConstants.maxImageWidth, AppConstants.maxImageHeight, realPath);
                            if (photo != null) {
                                AbstractBase.saveBitmap(path, photo, null);
                            }
                        }

                        this.sendImageMessage(path, (Double) AppConstants.selectedPhotoScales.get(i));
                    }
                }
            }
        }
    }

    /**
     * Dispatches clicks by view id for the toolbar, input and emoji controls. Choices made in the
     * dialogs go to listener objects built with this activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.emoji_collapse_btn:
                AppUtils.hideSoftInput(this, null);
                return;
            case R.id.emoji_delete_btn: {
                String text = this.inputEditText.getText().toString();
                if (!StringUtils2.isEmpty(text)) {
                    // For longer text a DEL key press is simulated, so the editor
                    // removes one character or emoji at the cursor. A single character is cleared
                    // directly.
                    if (text.length() > 1) {
                        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                        this.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, down);
                        this.inputEditText.onKeyUp(KeyEvent.KEYCODE_DEL, up);
                        return;
                    }
                    this.inputEditText.setText("");
                }
                break;
            }
            case R.id.emoji_toggle_btn:
                // The emoji toggle always switches back to text mode before flipping the panel.
                this.inputMode = 0;
                this.voiceToggleButton.setImageResource(2131165670);
                this.voicePressButton.setVisibility(View.GONE);
                this.inputEditText.setVisibility(View.VISIBLE);
                this.toggleEmojiPanel();
                return;
            // Sending also closes the emoji panel and the keyboard, whether or not a message was
            // actually sent.
            case R.id.send_message_btn:
                this.sendTextMessage();
                this.emojiPanel.setVisibility(View.GONE);
                this.emojiToggle.setImageResource(R.drawable.emoji_toggle_selector);
                AppUtils.hideSoftInput(this, this.inputEditText);
                return;
            case 2131231219:
                throw null;
            case R.id.back_btn:
                this.finish();
                return;
            case R.id.more_btn: {
                AppUtils.hideSoftInput(this, this.inputEditText);
                this.emojiPanel.setVisibility(View.GONE);
                if (this.isBanned) {
                    AppUtils.showBannedNotice(this, this.currentUser.block_end);
                    return;
                }
                // The default menu is close, report and block, with the first item acting as
                // close. For an unlocked, blocked chat the first item becomes request-open when
                // blockRid is this side's my_rid, and reopen otherwise. A locked chat shows report
                // only. RequestSource receives the item count and the first item's action.
                String[] items = new String[]{this.getString(R.string.close_chat_tip), this.getString(R.string.report_tip), this.getString(R.string.block_the_time_tip)};
                String moreAction = "action_more_close_chat";
                if (!this.isBanned && this.chatLockState != 1) {
                    if (this.isBlocked) {
                        if (!StringUtils2.isEmpty(this.blockRid) && this.blockRid.equals(this.chatSession.my_rid)) {
                            items[0] = this.getString(R.string.request_open_chat_tip);
                            moreAction = "action_more_request_open_chat";
                        } else {
                            items[0] = this.getString(R.string.reopen_chat_tip);
                            moreAction = "action_more_reopen_chat";
                        }
                    }
                } else {
                    items = new String[]{this.getString(R.string.report_tip)};
                }

                int length = items.length;
                ListAdapter adapter = new ListAdapter(this, items, -1, -1);
                JsonUtils.createDialog(1.0F).setItems(adapter, new RequestSource(this, length, moreAction, 4)).configItems(new ItemConfig(16))
                        .setNegative(this.getString(R.string.cancel), null).configNegative(new CancelDialogListener(this))
                        .show(this.getSupportFragmentManager());
                return;
            }
            case R.id.voice_input_toggle_btn:
                // Flips between text (0) and voice (1) mode. Entering voice mode hides the
                // keyboard, and in both directions the emoji panel closes and its icon resets.
                if (this.inputMode == 0) {
                    this.inputMode = 1;
                    this.voiceToggleButton.setImageResource(R.drawable.common_toggle_keyboard_selector);
                    this.voicePressButton.setVisibility(View.VISIBLE);
                    this.inputEditText.setVisibility(View.GONE);
                    AppUtils.hideSoftInput(this, this.inputEditText);
                } else {
                    this.inputMode = 0;
                    this.voiceToggleButton.setImageResource(2131165670);
                    this.voicePressButton.setVisibility(View.GONE);
                    this.inputEditText.setVisibility(View.VISIBLE);
                }

                this.emojiToggle.setImageResource(R.drawable.emoji_toggle_selector);
                this.emojiPanel.setVisibility(View.GONE);
                return;
            case R.id.add_picture_btn: {
                AppUtils.hideSoftInput(this, this.inputEditText);
                this.emojiPanel.setVisibility(View.GONE);
                // Three choices handled by ActionItemListener, shown after the keyboard and emoji
                // panel are closed.
                String[] items = new String[]{this.getString(R.string.select_photo), this.getString(R.string.take_photo), this.getString(2131755829)};
                ListAdapter adapter = new ListAdapter(this, items, -1, 0);
                JsonUtils.createDialog(1.0F).setItems(adapter, new ActionItemListener(this)).configItems(new DividerConfigurator(16))
                        .setNegative(this.getString(R.string.cancel), null).configNegative(new ActivityCancelListener(this))
                        .show(this.getSupportFragmentManager());
                return;
            }
            case 2131232006:
                throw null;
            default:
                break;
        }
    }

    /**
     * Reads the session from the data extra and decides the hid. It builds the extension XML,
     * looks up the avatar of the user's own role and registers the broadcast receiver. It then
     * binds the views, loads the first history page when logged in, and computes the official,
     * banned and blocked flags. Last, it sets up the emoji panels and listeners and connects
     * ChatContext. The session extra is required, because its fields are read further down without
     * a null check.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_msg);

        ChatSession session = (ChatSession) this.getIntent().getParcelableExtra("data");
        this.chatSession = session;
        if (session != null) {
            String locked = session.locked;
            // locked must be numeric text. 1 or 1.0 locks the chat, and any other number leaves it
            // open.
            if (locked != null && Double.parseDouble(locked) == 1.0D) {
                this.chatLockState = 1;
            }
        }

        this.position = this.getIntent().getIntExtra("position", 0);
        // flag 1 always selects hid "8". Otherwise position indexes AppConstants.holeIds and must
        // be inside its bounds.
        if (this.getIntent().getIntExtra("flag", 0) == 1) {
            this.chatHid = "8";
        } else {
            this.chatHid = AppConstants.holeIds[this.position];
        }

        this.emojiPrefs = this.getSharedPreferences("emojiInfo", Context.MODE_PRIVATE);
        String empty = "";
        this.recentEmojiData = this.emojiPrefs.getString("emojiData", "");
        if (this.chatSession != null) {
            // The rids and hid are inserted between single quotes without escaping.
            this.amrExtraData = "<miao xmlns='jabber:client:shudongmiao' fromrole='" + this.chatSession.my_rid + "' torole='" + this.chatSession.rid + "' hid='" + this.chatSession.hid + "'></miao>";
        }

        this.getString(R.string.not_login_tip);
        this.getString(R.string.not_card);
        String hid = this.chatSession.hid;
        new FormBuilder(this).callback = new ActivityCancelListener(this);
        String defaultBlockRid = "0";
        if (this.chatSession != null) {
            // 查询当前角色的头像
            UserRoleCache roleCache = UserRoleCache.getInstance();
            String roleHid = this.chatSession.hid;
            String myRid = this.chatSession.my_rid;
            new ArrayList<>();
            User user = User.currentUser();
            UserRole role = new UserRole();
            if (user != null && user.logined()) {
                HashMap query = new HashMap<>();
                query.put("hid", roleHid);
                query.put("uid", user.user_id);
                List rows;
                // A my_rid of 0 takes this user's most recently updated role in the hid; otherwise
                // the role with that exact rid is taken. The database is opened with the context
                // held in roleCache.password.
                if (myRid.equals("0")) {
                    rows = StringUtils2.getDatabase((Context) roleCache.password)
                            .queryOrdered(query, ApiConfig.roleTable(), "hid", "uid", null, " ORDER BY update_time DESC LIMIT 1 ");
                } else {
                    query.put("rid", myRid);
                    rows = StringUtils2.getDatabase((Context) roleCache.password)
                            .queryOrdered(query, ApiConfig.roleTable(), "hid", "uid", "rid", " LIMIT 1 ");
                }
                if (rows != null && rows.size() > 0) {
                    Map row = (Map) rows.get(0);
                    role.nickname = row.get("nickname") == null ? "" : row.get("nickname").toString();
                    role.avatar = row.get("avatar") == null ? "" : row.get("avatar").toString();
                    role.avatar_large = row.get("avatar_large") == null ? "" : row.get("avatar_large").toString();
                    role.rid = row.get("rid") == null ? "" : row.get("rid").toString();
                    role.uid = row.get("uid") == null ? "" : row.get("uid").toString();
                    role.hid = row.get("hid") != null ? row.get("hid").toString() : empty;
                }
            }
            // avatarUrl keeps its empty default when no role row or avatar is found.
            if (!StringUtils2.isEmpty(role.avatar)) {
                this.avatarUrl = role.avatar;
            }
        }

        this.trimRecentEmojis();
        this.messageReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_reciver_message");
        filter.addAction("action_had_gave_diamond");
        filter.addAction("action_present_gave_diamond");
        filter.addAction("action_msg_state_update");
        // The receiver listens for the four actions handled in onBroadcast and is unregistered in
        // onDestroy.
        ReceiverRegistry.register(this, this.messageReceiver, filter);
        this.backButton = findViewById(R.id.back_btn);
        this.titleView = findViewById(R.id.chat_top_bar_title);
        this.moreButton = findViewById(R.id.more_btn);
        Drawable drawable = getDrawable(R.drawable.ic_more);
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 48.0F), DensityUtils.dip2px(this, 48.0F));
        drawable.setTint(ContextCompat.getColor(this, R.color.colorTheme));
        moreButton.setImageDrawable(drawable);
        this.messageList = (ListView) this.findViewById(R.id.chat_detail_list);
        // 显示聊天用户名称
        if (this.chatSession != null) {
            this.titleView.setText(this.chatSession.nickname);
        }
        this.backButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);

        this.currentUser = User.currentUser();
        // The message adapter, the first history page and the scroll loading are set up only for a
        // logged-in user. Methods that use messageAdapter directly need this branch to have run.
        if (this.currentUser != null && this.currentUser.logined()) {
            this.messageAdapter = new ChatMessageAdapter(this, this);
            this.messageList.setAdapter(this.messageAdapter);
            long deadline = System.currentTimeMillis() - 60000L;
            SQLiteOpenHelper helper = StringUtils2.getDatabase(this);
            // Before loading, rows still in state 1 with a timeline more than 60000 ms old become
            // state 2. Example: opening at 500000 ms turns state 1 rows with a timeline below
            // 440000 into state 2.
            String sql = JsonUtils.concat("UPDATE Message SET state = 2 WHERE state = 1 AND timeline < ", deadline);
            ChatDatabase.db = helper.getWritableDatabase();
            if (!StringUtils2.isEmpty(sql)) {
                Log.d("ChatMsgActivity", "UpdateSql: " + sql);
                ChatDatabase.db.execSQL(sql);
            }

            this.loadMessages(1);
            this.messageList.setOnScrollListener(new ScrollLoadListener(this, 0));
        }

        this.bottomPanel = findViewById(R.id.chat_input_layout);
        this.voiceToggleButton = findViewById(R.id.voice_input_toggle_btn);
        this.voicePressButton = (TextView) this.findViewById(R.id.voice_input_hint);
        this.extraButton = findViewById(R.id.add_picture_btn);
        this.voiceRecorderView = (VoiceRecorderView) this.findViewById(R.id.voice_recorder_view);
        this.inputEditText = (MyEditText) this.findViewById(R.id.chat_input_edit);
        // This is the IME multi-line flag, not TYPE_TEXT_FLAG_MULTI_LINE. Together with
        // setSingleLine(false) it lets the input wrap over several lines.
        this.inputEditText.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        this.inputEditText.setSingleLine(false);

        // Official chats skip the ban and block checks. Otherwise an unexpired block_end marks the
        // user as banned. When not banned and not locked, the newest block row with rid equal to
        // the peer rid and block_rid equal to the own rid sets isBlocked and blockRid; blockRid
        // falls back to 0 when the row lacks block_rid.
        label80: {
            if (this.chatSession != null) {
                String uid = this.chatSession.uid;
                if (uid.equals("1")) {
                    this.isOfficial = true;
                    break label80;
                }
            }

            if (!StringUtils2.isEmpty(this.currentUser.block_end) && NatUtils.parseTime(this.currentUser.block_end) >= System.currentTimeMillis()) {
                this.isBanned = true;
            } else if (this.chatLockState != 1) {
                Map query = new HashMap<>();
                query.put("rid", this.chatSession.rid);
                query.put("block_rid", this.chatSession.my_rid);
                List rows = StringUtils2.getDatabase(this).query(query, ApiConfig.blockTable(), "rid", "block_rid", null, "", "update_time", " DESC ", " LIMIT 1 ");
                if (rows != null && rows.size() > 0) {
                    this.isBlocked = true;
                    Map row = (Map) rows.get(0);
                    this.blockRid = row.get("block_rid") != null ? row.get("block_rid").toString() : defaultBlockRid;
                } else {
                    this.isBlocked = false;
                }
            }
        }

        this.updateInputVisibility();
        this.emojiToggle = this.findViewById(R.id.emoji_toggle_btn);
        this.emojiPanel = (LinearLayout) this.findViewById(2131231114);
        this.emojiDeleteButton = (TextView) this.findViewById(R.id.emoji_delete_btn);
        this.sendButton = (TextView) this.findViewById(R.id.send_message_btn);
        this.emojiHeader = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.panel_emoji_header, this.emojiListView, false);
        this.emojiHint = (TextView) this.emojiHeader.findViewById(R.id.emoji_usage_hint);
        this.emojiRecycler = (RecyclerView) this.emojiHeader.findViewById(R.id.emoji_usage_recycler);
        this.mediaRecycler = (SwipeRecyclerView) this.findViewById(R.id.panel_media_recycler);
        this.emojiListView = (ListView) this.findViewById(R.id.panel_emoji_list);
        this.emojiListView.setVisibility(View.GONE);

        // The constant emoji list is split at commas into emojiEntries.
        if (!StringUtils2.isEmpty("\ud83d\ude0a:\u5fae\u7b11,\ud83d\ude00:\u54c8\u54c8,\ud83d\ude37:\u751f\u75c5,\ud83d\ude02:\u7834\u6d95\u4e3a\u7b11,\ud83d\ude1d:\u5410\u820c,\ud83d\ude33:\u8138\u7ea2,\ud83d\ude0d:\u559c\u6b22,\ud83d\ude1a:\u4eb2\u543b,\ud83d\ude18:\u7231\u4f60,\ud83d\ude17:\u4eb2\u4e00\u53e3,\ud83d\ude0e:\u5f97\u610f,\ud83d\ude1c:\u7728\u773c,\ud83d\ude2c:\u5472\u7259,\ud83d\ude21:\u6485\u5634,\ud83d\ude15:\u50b2\u6162,\u2639\ufe0f:\u4e0d\u5f00\u5fc3,\ud83d\ude13:\u51b7\u6c57,\ud83e\udd2a:\u9b3c\u8138\ud83e\udd2e:\u5455\u5410,\ud83d\ude2d:\u6d41\u6cea,\ud83d\ude31:\u6050\u60e7,\ud83d\ude1e:\u5931\u671b,\ud83d\ude14:\u5fe7\u4f24,\ud83d\ude24:\u6124\u6012,\ud83d\ude12:\u65e0\u8bed,\ud83d\ude34:\u56f0\u5026,\ud83e\udd2d:\u6342\u8138,\ud83c\udf49:\u897f\u74dc;\ud83c\udf7a:\u5564\u9152,\u2615\ufe0f:\u5496\u5561,\ud83d\udc37:\u732a\u5934,\ud83c\udf39:\u73ab\u7470,\ud83e\udd40:\u51cb\u8c22,\ud83d\udc44:\u5634\u5507,\u2764\ufe0f:\u7231\u5fc3,\ud83d\udc94:\u5fc3\u788e,\ud83c\udf82:\u751f\u65e5\u86cb\u7cd5,\ud83c\udf70:\u86cb\u7cd5,\ud83d\udca3:\u70b8\u5f39,\ud83d\udca9:\u4fbf\u4fbf,\ud83d\udc80:\u9ab7\u9ac5,\ud83c\udf1e:\u592a\u9633,\ud83c\udf19: \u6708\u4eae,\ud83d\udc4d:\u5f3a,\ud83d\udc4e:\u5f31,\u270c\ufe0f:\u80dc\u5229,\u270a:\u62f3\u5934,\ud83d\udc4c:OK,\ud83e\udd1d:\u63e1\u624b,\ud83d\udc4f:\u9f13\u638c,\ud83d\udc7b:\u9b3c\u9b42,\ud83d\ude4f:\u5408\u5341,\ud83d\udcaa:\u5f3a\u58ee,\ud83c\udfc6:\u5956\u676f,\ud83c\udf89:\u5e86\u795d,\ud83c\udf81:\u793c\u7269,\ud83e\udde7:\u7ea2\u5305")) {
            this.emojiEntries = "\ud83d\ude0a:\u5fae\u7b11,\ud83d\ude00:\u54c8\u54c8,\ud83d\ude37:\u751f\u75c5,\ud83d\ude02:\u7834\u6d95\u4e3a\u7b11,\ud83d\ude1d:\u5410\u820c,\ud83d\ude33:\u8138\u7ea2,\ud83d\ude0d:\u559c\u6b22,\ud83d\ude1a:\u4eb2\u543b,\ud83d\ude18:\u7231\u4f60,\ud83d\ude17:\u4eb2\u4e00\u53e3,\ud83d\ude0e:\u5f97\u610f,\ud83d\ude1c:\u7728\u773c,\ud83d\ude2c:\u5472\u7259,\ud83d\ude21:\u6485\u5634,\ud83d\ude15:\u50b2\u6162,\u2639\ufe0f:\u4e0d\u5f00\u5fc3,\ud83d\ude13:\u51b7\u6c57,\ud83e\udd2a:\u9b3c\u8138\ud83e\udd2e:\u5455\u5410,\ud83d\ude2d:\u6d41\u6cea,\ud83d\ude31:\u6050\u60e7,\ud83d\ude1e:\u5931\u671b,\ud83d\ude14:\u5fe7\u4f24,\ud83d\ude24:\u6124\u6012,\ud83d\ude12:\u65e0\u8bed,\ud83d\ude34:\u56f0\u5026,\ud83e\udd2d:\u6342\u8138,\ud83c\udf49:\u897f\u74dc;\ud83c\udf7a:\u5564\u9152,\u2615\ufe0f:\u5496\u5561,\ud83d\udc37:\u732a\u5934,\ud83c\udf39:\u73ab\u7470,\ud83e\udd40:\u51cb\u8c22,\ud83d\udc44:\u5634\u5507,\u2764\ufe0f:\u7231\u5fc3,\ud83d\udc94:\u5fc3\u788e,\ud83c\udf82:\u751f\u65e5\u86cb\u7cd5,\ud83c\udf70:\u86cb\u7cd5,\ud83d\udca3:\u70b8\u5f39,\ud83d\udca9:\u4fbf\u4fbf,\ud83d\udc80:\u9ab7\u9ac5,\ud83c\udf1e:\u592a\u9633,\ud83c\udf19: \u6708\u4eae,\ud83d\udc4d:\u5f3a,\ud83d\udc4e:\u5f31,\u270c\ufe0f:\u80dc\u5229,\u270a:\u62f3\u5934,\ud83d\udc4c:OK,\ud83e\udd1d:\u63e1\u624b,\ud83d\udc4f:\u9f13\u638c,\ud83d\udc7b:\u9b3c\u9b42,\ud83d\ude4f:\u5408\u5341,\ud83d\udcaa:\u5f3a\u58ee,\ud83c\udfc6:\u5956\u676f,\ud83c\udf89:\u5e86\u795d,\ud83c\udf81:\u793c\u7269,\ud83e\udde7:\u7ea2\u5305"
                    .split(",");
        }
        this.mediaAdapter = new MediaPanelAdapter(this);
        this.mediaRecycler.setLayoutManager(new LinearLayoutManager(this));
        this.mediaRecycler.addHeaderView(this.emojiHeader);
        this.mediaRecycler.setAdapter(this.mediaAdapter);
        // The recently used grid has seven columns and appears only when trimRecentEmojis left at
        // least one entry.
        if (this.recentEmojis != null && this.recentEmojis.size() > 0) {
            this.emojiHint.setVisibility(View.VISIBLE);
            this.emojiRecycler.setVisibility(View.VISIBLE);
            this.emojiAdapter = new EmojiGridAdapter(this);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 7);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            this.emojiRecycler.setLayoutManager(layoutManager);
            this.emojiRecycler.setAdapter(this.emojiAdapter);
        } else {
            this.emojiHint.setVisibility(View.GONE);
            this.emojiRecycler.setVisibility(View.GONE);
        }

        this.voiceToggleButton.setOnClickListener(this);
        this.extraButton.setOnClickListener(this);
        this.emojiToggle.setOnClickListener(this);
        this.voicePressButton.setOnTouchListener(this);
        this.voicePressButton.getPaint().setFakeBoldText(true);
        this.inputEditText.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        // 输入框设置文本改变监听
        this.inputEditText.addTextChangedListener(new CodeWatcher(this, 2));
        this.messageSender = ChatContext.getInstance();
        // A logged-in user gets a ChatContext connection if none is open, the key listener on the
        // text box and ChatMsgUpdateTask mode 1 after 200 ms.
        if (this.currentUser != null && this.currentUser.logined()) {
            if (!ChatContext.isConnected()) {
                this.messageSender.connect(this);
            }

            this.inputEditText.setOnKeyListener(new InputKeyListener(this));
            (new Handler()).postDelayed(new ChatMsgUpdateTask(this, 1), 200L);
        }

        this.messageList.setOnTouchListener(new ListTouchListener(this, 2));
    }

    /**
     * Unregisters the receiver, then stops and releases the player and clears the field so later
     * checks see no player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        MiaoBroadcastReceiver receiver = this.messageReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }

        if (this.player != null) {
            this.player.stop();
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Code 4 opens the camera when all permissions are granted, and codes 1 and 6 open the photo
     * picker. Code 5 sets hasAudioPermission. Code 2 calls handleGrantedPermissions when the first
     * two results are granted. A denial for 4 or for 1 and 6 shows permission_tip formatted with a
     * label, while a denial for 5 leaves the flag as it was.
     */
    @Override
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code == 4) {
            if (AppUtils.allGranted(grantResults)) {
                this.openCamera();
            } else {
                AppUtils.showSneakerMessage(this, String.format(this.getString(R.string.permission_tip), "相机"), 0, R.color.alerter_bg_red);
            }
        } else if (code == 1 || code == 6) {
            if (AppUtils.isPermissionsGranted(permissions, grantResults)) {
                this.chooseImages();
            } else {
                AppUtils.showSneakerMessage(this, String.format(this.getString(R.string.permission_tip), "相册"), 0, R.color.alerter_bg_red);
            }
        } else if (code == 5) {
            if (AppUtils.allGranted(grantResults)) {
                this.hasAudioPermission = true;
            }
        } else if (code == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            AbstractBase.handleGrantedPermissions(this);
        }
    }

    /**
     * Drives hold-to-talk. Without the record permission, a settings dialog is offered. With it, a
     * press starts recording and the one-second timer. A move changes the hint and the background
     * depending on whether the finger is above the button. Releasing stops recording and either
     * sends or discards it, and any other action just stops recording. Returning true keeps the
     * whole gesture on this view.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (AppUtils.isPermissionDenied(this, "android.permission.RECORD_AUDIO")) {
            // permissionDialogShown is never reset, so the dialog appears at most once while this
            // activity lives.
            if (!this.permissionDialogShown) {
                this.permissionDialogShown = true;
                ChatFeedbackReporter settingListener = new ChatFeedbackReporter(this);
                DialogBuilder builder = DialogBuilder.with(this);
                builder.title = this.getString(R.string.mic_permission_tip);
                builder.titleColor = this.getColor(R.color.mic_permission_tip_color);
                builder.message = this.getString(R.string.mic_permission_explain_tip);
                builder.messageColor = this.getColor(R.color.mic_permission_explain_tip_color);
                builder.negativeText = this.getString(R.string.cancel);
                builder.negativeColor = this.getColor(R.color.colorTheme);
                builder.positiveText = this.getString(R.string.go_setting);
                builder.positiveColor = this.getColor(R.color.go_setting_color);
                builder.style = SlideStyle.POP;
                builder.positiveListener = settingListener;
                builder.negativeListener = new ActivityCancelListener(this);
                // 构建并显示麦克风权限提示框
                builder.build().show();
            }
        } else {
            this.hasAudioPermission = true;
        }

        // hasAudioPermission can also be set by onRequestPermissionsResult with code 5. Once true,
        // it stays true for this activity.
        if (this.hasAudioPermission) {
            int action = event.getAction();
            // A finger dragged above the button (y < 0) switches the hint to cancel.
            if (action == MotionEvent.ACTION_DOWN) {
                this.voicePressButton.setText(R.string.release_to_send_voice_record_tip);
            } else if (action == MotionEvent.ACTION_UP) {
                this.voicePressButton.setText(R.string.voice_input_hint);
            } else if (action == MotionEvent.ACTION_MOVE) {
                float y = event.getY();
                TextView pressButton = this.voicePressButton;
                if (y < 0.0F) {
                    pressButton.setText(R.string.cancel_voice_record_tip);
                } else {
                    pressButton.setText(R.string.release_to_send_voice_record_tip);
                }
            }

            if (this.player != null && this.player.isPlaying()) {
                this.player.pause();
            }

            this.messageAdapter.notifyDataSetChanged();
            this.prepareVoiceDirectory();
            // The path is rebuilt with the current millisecond time on every touch event. The
            // value used for sending is therefore the one built for the release event.
            this.voiceFilePath = this.voiceDirPath + this.chatSession.rid + "_chat_" + System.currentTimeMillis() + ".mp3";
            VoiceRecorderView recorderView = this.voiceRecorderView;
            AudioRecorder recorder = recorderView.recorder;
            recorder.useTimestampName = true;
            recorder.fileName = "chat/chat_audio.pcm";
            recorder.requestedName = "chat/chat_audio.pcm";
            int recordAction = event.getAction();
            if (recordAction != MotionEvent.ACTION_DOWN) {
                if (recordAction != MotionEvent.ACTION_UP) {
                    if (recordAction != MotionEvent.ACTION_MOVE) {
                        recorderView.cancelTimer();
                        try {
                            AudioRecorder current = recorderView.recorder;
                            if (current.recording) {
                                current.stop();
                                recorderView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        float y = event.getY();
                        View recordingView = recorderView.recordingView;
                        if (y < 0.0F) {
                            recordingView.setBackgroundResource(R.drawable.voice_rcd_cancel_bg);
                        } else {
                            recordingView.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else {
                    view.setPressed(false);
                    recorderView.cancelTimer();

                    // seconds is reset to 0, and a message with what 0 is sent to the view's
                    // handler before deciding whether to send.
                    recorderView.seconds = 0;
                    Message tick = new Message();
                    tick.what = recorderView.seconds;
                    recorderView.handler.sendMessage(tick);
                    // Releasing above the button, with y below 0, stops without sending. Otherwise
                    // stopRecording returns the duration: above 0 and not 401 sends the recording,
                    // 401 shows a not-allowed toast, and 0 or less sends nothing.
                    if (event.getY() < 0.0F) {
                        try {
                            AudioRecorder current = recorderView.recorder;
                            if (current.recording) {
                                current.stop();
                                recorderView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            int duration = recorderView.stopRecording();
                            if (duration > 0 && duration != 401) {
                                this.sendVoiceMessage(duration, recorderView.getVoiceFilePath());
                            } else if (duration == 401) {
                                Toast.makeText(recorderView.context, "录音未被允许！", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                try {
                    view.setPressed(true);
                    // The timer and its task are created only when the timer is null. The task
                    // ticks every 1000 ms after a 1000 ms delay, and any exception in this block
                    // unpresses the button.
                    if (recorderView.timer == null) {
                        recorderView.timer = new Timer();
                        if (recorderView.timerTask == null) {
                            recorderView.timerTask = new ReconnectTask2(recorderView, 6);
                        }
                    }

                    recorderView.timer.schedule(recorderView.timerTask, 1000L, 1000L);
                    recorderView.startRecording();
                } catch (Exception e) {
                    view.setPressed(false);
                }
            }
        }

        return true;
    }

    /**
     * Each time the window regains focus while the user is banned, the banned notice is shown
     * again.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && this.isBanned) {
            AppUtils.showBannedNotice(this, this.currentUser.block_end);
        }
    }
}
