/*
 * Runs the screen for one hole: a list of the hole's chat sessions read from a local session
 * table, plus buttons to post a topic, activate the next unread session, open a role popup and
 * edit the user's role. `holeIndex`, read from the intent extra "position", selects the per-hole
 * ids, names and hints in AppConstants, and the preference keys. Posting goes from the post button
 * to PostTopicActivity, back through onActivityResult, then into a popup with a text field or, for
 * holes 3 and 4, a voice recorder. From there, submitPost checks the input and postHole sends a
 * form request. Broadcasts and loadUserRole refill the shared `sessions` list and the unread
 * badge, and the recorder's state lives in several boolean flags that onClick steps through.
 */
package com.tordafen.miao.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.HoleLikeInfo;
import com.tordafen.miao.model.HoleRoleInfo;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;
import com.tordafen.miao.views.BubbleArrowTextView;
import com.tordafen.miao.views.UnderLineTextView;
import com.tordafen.miao.views.voicerecorder.VoiceLeftRightView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.AbstractBase;
import unnamed.ActionListener;
import unnamed.ActivityListAdapter;
import unnamed.ApiConfig;
import unnamed.ApiConfig2;
import unnamed.AppConstants;
import unnamed.AppUtils;
import unnamed.AudioPlayer;
import unnamed.AudioUploadTask;
import unnamed.BallPulseIndicator;
import unnamed.BroadcastListener;
import unnamed.ChannelOptions;
import unnamed.ChannelPair;
import unnamed.CodeWatcher;
import unnamed.DialogActionCallback;
import unnamed.DialogBuilder;
import unnamed.DismissListener;
import unnamed.DividerConfigurator;
import unnamed.FileRequestBody;
import unnamed.FormBodyBuilder;
import unnamed.FormBuilder;
import unnamed.HoleActionRunnable;
import unnamed.HoleActivityCallback;
import unnamed.HoleAdapter;
import unnamed.HoleMenuHandler;
import unnamed.HttpRequest;
import unnamed.ItemClickCallback;
import unnamed.JsonUtils;
import unnamed.KeyboardLayoutListener;
import unnamed.ListAdapter;
import unnamed.ListItemListener;
import unnamed.MessageHandler;
import unnamed.MultiComparator;
import unnamed.NatUtils;
import unnamed.PermissionCallback;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.SessionMenuClickListener;
import unnamed.SettingEditCallback;
import unnamed.HoleShakeHandler;
import unnamed.ShakeDetector;
import unnamed.SlideStyle;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.SwitchTask;
import unnamed.UrlEncoder;
import unnamed.VoiceRecordTimerTask;

/**
 * onClick handles every click target this screen registers. onBroadcast receives the five actions
 * registered in onCreate. onItemClick receives taps on rows of the session list.
 */
public class HoleActivity extends BaseActivity implements View.OnClickListener, BroadcastListener, ItemClickCallback {
    /**
     * Built with this activity and given a HoleActivityCallback in onCreate. onDestroy reads its
     * `reference` and `payload` to remove the keyboard global layout listener from the content
     * view.
     */
    public FormBuilder keyboardHelper;
    public HoleAdapter adapter;
    public User currentUser;
    public Button backButton;
    public TextView unreadBadge, locationButton, sessionCountButton;
    public TextView postTopicButton;
    public ImageView rightIcon;
    public TextView titleView;
    public SwipeRecyclerView recyclerView;
    public PopupWindow warnPopup;
    public UnderLineTextView warnTextView;
    public TextView topicText;
    public View closeView, replayButton, recordButton;
    public ImageView recordIcon, replayIcon;
    public Group recordHintGroup, recordGroup, textInputGroup, uploadGroup;
    public BubbleArrowTextView bubbleTipView;
    public TextView warnTitleText;
    public TextView reRecordText;
    public TextView recordCountText;
    public ConstraintLayout warnLayout, voiceLayout, warnConfirmLayout;
    public EditText warnInput;
    public TextView warnActionText;
    public ChatSession chatSession;
    /**
     * Raw row maps returned by the session query. loadChatSessions converts each one into a
     * ChatSession in `sessions`.
     */
    public List chatRows = new ArrayList();
    /**
     * Session list that onItemClick and the right icon read. Because it is final, loadChatSessions
     * clears and refills it in place rather than replacing it, and the block-chat broadcast
     * removes entries from it directly.
     */
    public final ArrayList sessions = new ArrayList();
    /**
     * Rows of this hole whose "active" column is 0, sorted by refreshUnreadCount. Its size is the
     * badge number, and the session_count tap activates element 0 first.
     */
    public List unreadSessions = new ArrayList();
    public MiaoBroadcastReceiver broadcastReceiver;
    public SharedPreferences warnPrefs, roleShowPrefs;
    public UserRole userRole;
    public List userRoleRows = new ArrayList();
    /**
     * Scratch map reused as a query filter, an insert row and the row being read, so its content
     * is only meaningful inside the method that last assigned it.
     */
    public Map currentRow = new HashMap();
    public String[] tabTitles;
    public String[] sexOptions = new String[0];
    public PopupWindow rolePopup;
    public TextView roleConfirmText;
    public ListView roleListView;
    public ActivityListAdapter roleAdapter;
    /**
     * The per-hole preference keys below are built by JsonUtils.concat from the prefix "HID", the
     * hole id at `holeIndex` and a suffix. Each hole therefore keeps its own flags within the
     * per-user preference file.
     */
    public String warnKey;
    public String valueKey;
    public String miaoKey;
    public String postHintKey;
    public String lastTimeKey;
    public String recordFileName, uploadFileName;
    public String postContent;
    /**
     * An empty `myRid` means no role row has been loaded for this hole. While it is empty, both
     * the post button and showRolePopup do nothing.
     */
    public String postId = "";
    public String topic;
    public String myRid = "";
    public String draftText = "";
    public String avatarUrl = "";
    public String recordPath, uploadPath;
    /**
     * Reset to 0 by resetVoiceRecord. submitPost refuses voice posts below 10, and postHole sends
     * it as "duration". `recordedSeconds` is the value captured when playback of a finished
     * recording begins.
     */
    public long recordSeconds = 0L, recordedSeconds;
    /**
     * Raised to 10 in onCreate when `holeIndex` is 3, and left at 5 otherwise.
     */
    public long countdownLimit = 5L;
    public Intent intent;
    public HoleRoleInfo roleInfo;
    public HoleLikeInfo likeInfo;
    public List roleInfos;
    public List likeInfos;
    public Timer recordTimer, countTimer;
    private ShakeDetector shakeDetector;
    public VoiceRecordTimerTask recordTimerTask, countTimerTask;
    public AVLoadingIndicatorView loadingView;
    public ChannelOptions postRequest;
    public HttpRequest request;
    public AudioPlayer voiceRecorder;
    public VoiceLeftRightView maleVoiceView, femaleVoiceView;
    public Group hintGroup;
    /**
     * Voice state flags. `isRecording` turns true on the first record tap. `recordStarted` turns
     * true once that recording is stopped, which means a recorded file exists. `recordPaused` is
     * true while that file is being played back.
     */
    public boolean warnShown, isRecording = false, recordPermissionGranted = false, recordStarted = false, recordPaused = false, showRoleSetting = false;
    public boolean likeTabEnabled = true, hasUnreadLike = false, sessionAdded = false, showPostHint = true, useRolePopup = true;
    public boolean voiceActive = false, isBlocked = false;
    /**
     * onItemClick treats `sessionOffset` as the number of list rows placed before the first
     * session and subtracts it to get an index into `sessions`.
     */
    public int sexFirst, sessionOffset = 0;
    public long lastPostTime;
    /**
     * Static, so every instance of this screen shares it, and the most recently created one
     * decides its value. It indexes the AppConstants hole arrays, so it must stay within their
     * bounds.
     */
    public static int holeIndex;
    public final int postTopicRequestCode = 1;
    public final HoleMenuHandler swipeMenuCreator = new HoleMenuHandler(this);
    public final SessionMenuClickListener swipeMenuClickListener = new SessionMenuClickListener(this);
    /**
     * Bound to the looper of the thread that constructs the activity. It is handed to the
     * AudioPlayer and receives the stop-recording message, and onDestroy clears all of its pending
     * messages.
     */
    public final MessageHandler uiHandler = new MessageHandler(this, Looper.myLooper(), 4);

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(2131427376);
        // Defaults to 0 when the extra is missing. Every later per-hole array lookup depends on
        // this value.
        holeIndex = getIntent().getIntExtra("position", 0);
        // `sexOptions` supplies the item list of the dialog that close_view shows while a voice
        // recording is active.
        tabTitles = new String[]{getString(2131755476), getString(2131755474), getString(2131755475)};
        sexOptions = new String[]{getString(2131755713), getString(2131755711)};
        keyboardHelper = new FormBuilder(this);
        keyboardHelper.callback = new HoleActivityCallback(this);
        // Hole 3 gets a countdown limit of 10 instead of the default 5.
        if (holeIndex == 3) {
            countdownLimit = 10;
        }
        // The receiver forwards these five actions to onBroadcast. onDestroy unregisters it.
        broadcastReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_role_sync");
        intentFilter.addAction("action_add_session");
        intentFilter.addAction("action_update_msg_unread");
        intentFilter.addAction("action_post_property_success");
        intentFilter.addAction("action_more_block_chat");
        ReceiverRegistry.register(this, broadcastReceiver, intentFilter);
        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title_text);
        rightIcon = findViewById(R.id.right_icon);
        rightIcon.setVisibility(View.VISIBLE);
        titleView.setText(getString(AppConstants.holeNames[holeIndex]) + "树洞");
        backButton.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        recyclerView = findViewById(R.id.hole_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setOnItemClickListener(this);
        recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        recyclerView.setOnItemMenuClickListener(swipeMenuClickListener);
        postTopicButton = findViewById(R.id.post_topic_btn);
        sessionCountButton = findViewById(R.id.session_count);
        unreadBadge = findViewById(R.id.unread_badge);
        locationButton = findViewById(R.id.location_btn);
        postTopicButton.setOnClickListener(this);
        sessionCountButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        findViewById(R.id.role_setting).setOnClickListener(this);
        bubbleTipView = findViewById(R.id.hole_tip);
        // Holes 0, 5 and 6 share one post label. Holes 3 and 4 each get their own post label plus
        // a different location label. Any other hole keeps the labels from the layout.
        if (holeIndex == 0 || holeIndex == 5 || holeIndex == 6) {
            postTopicButton.setText(2131755826);
        } else if (holeIndex == 3 || holeIndex == 4) {
            postTopicButton.setText(holeIndex == 3 ? 2131755765 : 2131755802);
            locationButton.setText(2131755462);
        }
        bubbleTipView.setText(AppConstants.holeHints[holeIndex]);
        hintGroup = findViewById(R.id.hole_hint_group);
        // `currentUser` is dereferenced immediately, so a current user must exist before this
        // screen opens.
        currentUser = User.currentUser();
        sexFirst = currentUser.sex_first;
        // One preference file per user id, so the per-hole flags below are separate for each
        // account.
        roleShowPrefs = getSharedPreferences("hole_role_show_info_" + currentUser.user_id, Context.MODE_PRIVATE);
        valueKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[holeIndex], "VALUE");
        miaoKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[holeIndex], "MIAO");
        postHintKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[holeIndex], "PostHint");
        lastTimeKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[holeIndex], "LastTime");
        // Defaults on the first visit: the like tab is on, no system session has been added yet,
        // the post hint is shown, the role popup is used, and a last post time of 0 never triggers
        // the five-minute wait.
        likeTabEnabled = roleShowPrefs.getBoolean(valueKey, true);
        sessionAdded = roleShowPrefs.getBoolean(miaoKey, false);
        showPostHint = roleShowPrefs.getBoolean(postHintKey, true);
        useRolePopup = roleShowPrefs.getBoolean("hidSex", true);
        lastPostTime = roleShowPrefs.getLong(lastTimeKey, 0);
        // Must follow the read of `showPostHint`, since that flag decides whether the hint is
        // scheduled or hidden.
        updateHintVisibility();
        // Runs after `unreadBadge` is looked up, because the method writes the count into that
        // view.
        refreshUnreadCount();
        // A user counts as blocked only while the parsed `block_end` time is not yet in the past.
        // While blocked, the post, session_count and location buttons show the banned notice
        // instead of acting.
        if (!StringUtils2.isEmpty(currentUser.block_end)) {
            long blockTime = NatUtils.parseTime(currentUser.block_end);
            isBlocked = blockTime >= System.currentTimeMillis();
        }
        // The adapter is set before loadUserRole because that method ends in loadChatSessions,
        // which calls adapter.notifyDataSetChanged.
        adapter = new HoleAdapter(this);
        recyclerView.setAdapter(adapter);
        loadUserRole();
        // The scan stops at the first entry whose hid matches this hole, and sets `hasUnreadLike`
        // from whether its `lc` is above 0. With no matching entry, the flag keeps its initial
        // false.
        likeInfos = (List) RequestBuilder.getInstance().list;
        if (likeInfos != null) {
            for (int i = 0; i < likeInfos.size(); i++) {
                likeInfo = (HoleLikeInfo) likeInfos.get(i);
                if (likeInfo.hid != null && !StringUtils2.isEmpty(likeInfo.hid) && likeInfo.hid.equals(AppConstants.holeIds[holeIndex])) {
                    if (likeInfo.lc > 0) {
                        hasUnreadLike = true;
                        break;
                    } else {
                        hasUnreadLike = false;
                        break;
                    }
                }
            }
        }
        // The accelerometer listener is registered at the game rate and removed in onDestroy.
        shakeDetector = new ShakeDetector();
        shakeDetector.shaking = false;
        // Without a sensor manager or an accelerometer, nothing is registered.
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        shakeDetector.sensorManager = sensorManager;
        if (sensorManager != null) {
            shakeDetector.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        Sensor sensor = shakeDetector.sensor;
        if (sensor != null) {
            shakeDetector.sensorManager.registerListener(shakeDetector, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
        shakeDetector.handler = new HoleShakeHandler(this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from LookOneActivity (see showRolePopup). On RESULT_OK, the post
        // button is clicked again to continue posting.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            postTopicButton.performClick();
        } else if (requestCode == postTopicRequestCode && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK, `data` is read without a null check, so PostTopicActivity must return
            // an intent carrying "topic".
            String topicText = data.getStringExtra("topic");
            topic = topicText;
            // Only holes 4 and 3 show the compose popup. Every other hole instead schedules
            // HoleActionRunnable with code 2 after 500 ms.
            if (holeIndex == 4 || holeIndex == 3) {
                // The popup is inflated once, on the first returned topic. Later results reuse it
                // and only clear the text field and refresh the topic and tip views.
                if (warnPopup == null) {
                    // `warnShown` defaults to true per hole, until a tap on the tip text stores
                    // false under `warnKey`.
                    warnPrefs = getSharedPreferences("hole_warn_show_info", Context.MODE_PRIVATE);
                    warnKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[holeIndex], "WARNSHOW");
                    warnShown = warnPrefs.getBoolean(warnKey, true);
                    View warnView = getLayoutInflater().inflate(2131427590, null, false);
                    warnPopup = new PopupWindow(warnView);
                    // INPUT_METHOD_NEEDED and SOFT_INPUT_ADJUST_PAN let the keyboard show over the
                    // popup. Focusable lets the back key dismiss it.
                    warnPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    warnPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    warnPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                    warnPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    warnPopup.setClippingEnabled(false);
                    warnPopup.setFocusable(true);
                    // The dismiss listener is the same DismissListener type used by the role
                    // popup, with mode 1 instead of 0.
                    warnPopup.setOnDismissListener(new DismissListener(this, 1));
                    warnLayout = warnView.findViewById(R.id.warn_layout);
                    closeView = warnView.findViewById(R.id.close_view);
                    closeView.setOnClickListener(this);
                    warnTextView = warnView.findViewById(R.id.warn_tips_text);
                    warnConfirmLayout = warnView.findViewById(R.id.warn_layout_2);
                    warnConfirmLayout.setOnClickListener(this);
                    warnTitleText = warnView.findViewById(R.id.warn_title_text);
                    this.topicText = warnView.findViewById(R.id.warn_topic_text);
                    recordGroup = warnView.findViewById(R.id.record_group);
                    recordGroup.setVisibility(View.VISIBLE);
                    textInputGroup = warnView.findViewById(R.id.text_input_group);
                    warnInput = warnView.findViewById(R.id.warn_input);
                    warnActionText = warnView.findViewById(R.id.warn_action_text);
                    voiceLayout = warnView.findViewById(R.id.voice_layout);
                    maleVoiceView = warnView.findViewById(R.id.male_recorder);
                    maleVoiceView.setType(1);
                    femaleVoiceView = warnView.findViewById(R.id.female_recorder);
                    femaleVoiceView.setType(2);
                    recordCountText = warnView.findViewById(R.id.record_duration);
                    recordButton = warnView.findViewById(R.id.voice_record_layout);
                    recordIcon = warnView.findViewById(R.id.record_icon);
                    replayButton = warnView.findViewById(R.id.replay_voice_layout);
                    replayIcon = warnView.findViewById(R.id.replay_icon);
                    reRecordText = warnView.findViewById(R.id.re_record_text);
                    recordHintGroup = warnView.findViewById(R.id.record_hint_group);
                    uploadGroup = warnView.findViewById(R.id.upload_group);
                    loadingView = warnView.findViewById(R.id.upload_loading_view);
                    // The ball pulse indicator animates the loading view, which sits inside
                    // `uploadGroup`. That group becomes visible when submitPost starts an upload.
                    BallPulseIndicator ballPulseIndicator = new BallPulseIndicator();
                    loadingView.setIndicator(ballPulseIndicator);
                    SpannableBuilder spanBuilder = new SpannableBuilder();
                    // The title is two lines: the hole name in bold at 18dp, then the hole
                    // description at 14dp. The hole icon, set to 50 by 50 dp, is placed to its
                    // left.
                    spanBuilder.appendSpans(getString(AppConstants.holeNames[holeIndex]) + "树洞", new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new StyleSpan(Typeface.BOLD));
                    spanBuilder.append("\n");
                    spanBuilder.appendSpan(getString(AppConstants.holeDescs[holeIndex]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14)));
                    warnTitleText.setText(spanBuilder);
                    Drawable warnDrawable = getDrawable(AppConstants.holeIcons[holeIndex]);
                    warnDrawable.setBounds(0, 0, DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50));
                    warnTitleText.setCompoundDrawables(warnDrawable, null, null, null);
                    if (holeIndex != 4 && holeIndex != 3) {
                        textInputGroup.setVisibility(View.VISIBLE);
                        voiceLayout.setVisibility(View.GONE);
                        warnInput.setHint(AppConstants.holeHints[holeIndex]);
                        warnInput.addTextChangedListener(new CodeWatcher(this, 3));
                    } else {
                        // The voice branch hides the text field, shows the recorder and wires all
                        // five recorder controls to onClick. The record hint starts hidden.
                        textInputGroup.setVisibility(View.GONE);
                        voiceLayout.setVisibility(View.VISIBLE);
                        recordHintGroup.setVisibility(View.GONE);
                        recordButton.setOnClickListener(this);
                        recordIcon.setOnClickListener(this);
                        replayButton.setOnClickListener(this);
                        replayIcon.setOnClickListener(this);
                        reRecordText.setOnClickListener(this);
                        if (holeIndex == 3) {
                            // Hole 3 shows its own duration label. resetVoiceRecord sets the same
                            // label for hole 3, so both code paths stay in step.
                            recordCountText.setText(2131755678);
                        }
                    }
                    // Runs only after `warnLayout`, `warnTextView` and `topicText` are bound,
                    // because it writes to all three.
                    updateWarnView();
                } else {
                    // Reusing the popup means clearing the previous draft before the new topic is
                    // shown.
                    warnInput.setText("");
                    updateWarnView();
                }
                if (warnPopup != null && !warnPopup.isShowing()) {
                    // backButton only supplies the window token.
                    warnPopup.showAtLocation(backButton, Gravity.BOTTOM, 0, 0);
                }
            } else {
                new Handler(Looper.myLooper()).postDelayed(new HoleActionRunnable(this, 2), 500L);
            }
        }
    }

    /**
     * Shows or hides the tip block according to `warnShown`. When shown, it pushes the block down
     * by the status bar height plus 48dp and makes the tip text clickable to dismiss it for good.
     * In both cases the topic is wrapped in hashes, so a topic of "rain" is shown as "#rain#".
     */
    public final void updateWarnView() {
        if (warnShown) {
            warnLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) warnLayout.getLayoutParams();
            int statusBarHeight = AppUtils.getStatusBarHeight(this);
            layoutParams.setMargins(0, statusBarHeight + DensityUtils.dip2px(this, 48), 0, 0);
            warnLayout.setLayoutParams(layoutParams);
            warnTextView.setUnderLineColor(ContextCompat.getColor(this, 2131034195));
            warnTextView.setOnClickListener(this);
        } else {
            warnLayout.setVisibility(View.GONE);
        }
        topicText.setText("#" + topic + "#");
    }

    /**
     * Hiding the hint happens at once. Showing it is deferred by 500 ms through HoleActionRunnable
     * with code 3.
     */
    public final void updateHintVisibility() {
        if (showPostHint) {
            new Handler(Looper.myLooper()).postDelayed(new HoleActionRunnable(this, 3), 500L);
        } else {
            hintGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.right_icon:
                // Opens the chat of the first session whose uid is "1", which is the system
                // session that loadUserRole inserts. If no such session is loaded, the tap does
                // nothing.
                if (sessions != null && sessions.size() > 0) {
                    for (int i = 0; i < sessions.size(); i++) {
                        chatSession = (ChatSession) sessions.get(i);
                        String systemUid = AppConstants.SYSTEM_UID;
                        if (chatSession.uid.equals("1")) {
                            intent = new Intent(this, ChatMsgActivity.class);
                            intent.putExtra("data", chatSession);
                            intent.putExtra("position", holeIndex);
                            startActivity(intent);
                            break;
                        }
                    }
                }
                break;
            case R.id.post_topic_btn:
                if (isBlocked) {
                    AppUtils.showBannedNotice(this, currentUser.block_end);
                } else {
                    // Holes 3 and 4 skip the wait. For other holes, 5 * 1000 * 60 = 300000 ms must
                    // have passed since `lastPostTime`; for example, a post made 120000 ms ago is
                    // still inside the window, so the warning message is shown instead.
                    if (holeIndex == 3 || holeIndex == 4 || !(System.currentTimeMillis() - lastPostTime < 5 * 1000 * 60)) {
                        // Without a loaded role id, the tap silently does nothing. With one, the
                        // post hint is switched off permanently for this hole before
                        // PostTopicActivity opens.
                        if (!StringUtils2.isEmpty(myRid)) {
                            SharedPreferences.Editor editor = roleShowPrefs.edit();
                            editor.putBoolean(postHintKey, false);
                            editor.apply();
                            showPostHint = false;
                            updateHintVisibility();
                            intent = new Intent(this, PostTopicActivity.class);
                            intent.putExtra("position", holeIndex);
                            intent.putExtra("rid", myRid);
                            // The result comes back to onActivityResult under
                            // `postTopicRequestCode`, where the returned topic opens the compose
                            // step.
                            startActivityForResult(intent, postTopicRequestCode);
                        }
                    } else {
                        AppUtils.showSneakerMessage(this, getString(2131755670), 0, 2131034199);
                    }
                }
                break;
            case R.id.session_count:
                if (isBlocked) {
                    AppUtils.showBannedNotice(this, currentUser.block_end);
                } else if (unreadSessions != null && unreadSessions.size() > 0) {
                    // Takes the first unread row in refreshUnreadCount's sort order and sets its
                    // "active" column to 1, matched by rowid. The badge and the session list are
                    // then re-read, so each tap activates exactly one session.
                    currentRow = (Map) unreadSessions.get(0);
                    Map map = new HashMap();
                    map.put("rowid", currentRow.get("rowid"));
                    map.put("active", 1);
                    StringUtils2.getDatabase(this).update(map, ApiConfig.sessionTable(), "rowid");
                    refreshUnreadCount();
                    loadChatSessions();
                } else {
                    AppUtils.showSneakerMessage(this, getString(2131755585), 0, 2131034199);
                }
                break;
            case R.id.location_btn:
                if (isBlocked) {
                    AppUtils.showBannedNotice(this, currentUser.block_end);
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(new HoleMenuHandler(this));
                } else {
                    showRolePopup();
                }
                break;
            case R.id.close_view:
                // While a recording is active, closing the popup first shows a choice dialog built
                // from `sexOptions`. With no recording active, the popup is dismissed at once.
                if (voiceActive) {
                    ListAdapter listAdapter = new ListAdapter(this, sexOptions, 1, 0);
                    JsonUtils.createDialog(1.0F).setItems(listAdapter, new HoleActivityCallback(this))
                            .configItems(new DividerConfigurator(27))
                            .setNegative(getString(2131755392), null)
                            .configNegative(new DialogActionCallback(this))
                            .show(getSupportFragmentManager());
                } else {
                    dismissWarnPopup();
                }
                break;
            case R.id.warn_action_text:
            // Both the send text and the re-record text run submitPost through the same location
            // permission check. When both location permissions are denied, PermissionCallback
            // becomes the dialog's positive action.
            case R.id.re_record_text:
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog(new PermissionCallback(this));
                } else {
                    submitPost();
                }
                break;
            case R.id.replay_voice_layout:
            case R.id.replay_icon:
                resetVoiceRecord();
                break;
            case R.id.warn_tips_text: {
                // Persists false under this hole's `warnKey`, so the tip block stays hidden on
                // later visits as well.
                SharedPreferences.Editor editor = warnPrefs.edit();
                editor.putBoolean(warnKey, false);
                editor.apply();
                warnShown = false;
                updateWarnView();
                break;
            }
            // role setting entry
            case 2131231681:
                // VIP users may always open role settings. Other users need a role info entry for
                // this hole with `et` below 2. For example, `et` 1 opens RoleSettingActivity,
                // while `et` 2 opens the purchase screen.
                if (currentUser != null && currentUser.logined()) {
                    if (currentUser.is_vip == 1) {
                        showRoleSetting = true;
                    } else {
                        roleInfos = (List) RequestBuilder.getInstance().data;
                        // If no entry matches this hole, `showRoleSetting` keeps whatever value an
                        // earlier tap left in it, starting from false.
                        if (roleInfos != null && roleInfos.size() > 0) {
                            for (int i = 0; i < roleInfos.size(); i++) {
                                roleInfo = (HoleRoleInfo) roleInfos.get(i);
                                if (!StringUtils2.isEmpty(roleInfo.hid) && roleInfo.hid.equals(AppConstants.holeIds[holeIndex])) {
                                    if (roleInfo.et >= 2) {
                                        showRoleSetting = false;
                                        break;
                                    }
                                    showRoleSetting = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (showRoleSetting) {
                        intent = new Intent(this, RoleSettingActivity.class);
                        intent.putExtra("data", userRole);
                        intent.putExtra("hid", AppConstants.holeIds[holeIndex]);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, BuySthActivity.class);
                        intent.putExtra("type", 0);
                        ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                    }
                }
                break;
            case R.id.role_confirm_btn:
                if (currentUser != null && currentUser.logined()) {
                    // Saves the current `sexFirst` value as the "sex_first" user setting. The
                    // response goes to SettingEditCallback with code 18.
                    FormBodyBuilder bodyBuilder = new FormBodyBuilder();
                    bodyBuilder.add("user_id", currentUser.user_id);
                    bodyBuilder.add("access_token", currentUser.access_token);
                    bodyBuilder.add("name", "sex_first");
                    bodyBuilder.add("value", "" + sexFirst);
                    postRequest = bodyBuilder.build();
                    request = JsonUtils.buildRequest(new RequestBuilder(4), postRequest, "user_setting_edit");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new OKhttpCallback<>(new SettingEditCallback(this, 18)));
                }
                break;
            case R.id.voice_record_layout:
            case R.id.record_icon:
                // The taps cycle through four states. The first tap starts recording. The next tap
                // stops recording and fixes `recordPath`. After that, a tap starts playing the
                // file, and a tap during playback stops it. Playback and stop then keep
                // alternating until resetVoiceRecord clears the flags.
                if (isRecording) {
                    if (recordStarted && !recordPaused) {
                        recordPaused = true;
                        recordIcon.setImageResource(2131165464);
                        recordHintGroup.setVisibility(View.GONE);
                        // Captures the recorded length before playback starts, and shows it in the
                        // duration text.
                        recordedSeconds = recordSeconds;
                        recordCountText.setText(String.format(getString(2131755804), recordedSeconds));
                        // Playback and its one-second timer start only if the recorded file
                        // exists. `recordPaused` is set either way, so the next tap takes the stop
                        // branch.
                        if (new File(recordPath).exists() && voiceRecorder != null) {
                            voiceRecorder.play(recordPath);
                            recordTimer = new Timer();
                            recordTimerTask = new VoiceRecordTimerTask(this, 0);
                            recordTimer.schedule(recordTimerTask, 1000, 1000);
                        }
                    } else {
                        recordIcon.setImageResource(2131165458);
                        recordHintGroup.setVisibility(View.VISIBLE);
                        if (recordStarted) {
                            recordPaused = false;
                            voiceRecorder.stopPlaying();
                            if (recordTimerTask != null) {
                                recordTimerTask.cancel();
                            }
                            if (recordTimer != null) {
                                recordTimer.cancel();
                            }
                        } else {
                            // Stopping the recording also cancels the one-second count timer. It
                            // then sends a message with what 0 and arg1 1 to `uiHandler`.
                            recordStarted = true;
                            voiceRecorder.stopRecording();
                            if (countTimerTask != null) {
                                countTimerTask.cancel();
                            }
                            if (countTimer != null) {
                                countTimer.cancel();
                            }
                            Message msg = new Message();
                            msg.what = 0;
                            msg.arg1 = 1;
                            uiHandler.sendMessage(msg);
                            // The path is the voice directory, then the user id as a subfolder,
                            // then the file name with the record extension. submitPost later
                            // builds the upload path in the same folder, using the upload
                            // extension.
                            recordPath = AppConstants.voiceDir + currentUser.user_id + "/" + recordFileName + AppConstants.recordExt;
                        }
                    }
                } else {
                    // If the permission is denied, the dialog is shown and nothing starts.
                    // `recordPermissionGranted` keeps any true value set earlier, here or by
                    // request code 5, so a later tap starts recording once permission has been
                    // granted.
                    if (AppUtils.isPermissionDenied(this, "android.permission.RECORD_AUDIO")) {
                        DialogActionCallback dialogactionlistener = new DialogActionCallback(this);
                        DialogBuilder dialogBuilder = DialogBuilder.with(this);
                        dialogBuilder.title = getString(2131755643);
                        dialogBuilder.titleColor = getColor(2131034194);
                        dialogBuilder.message = getString(2131755637);
                        dialogBuilder.messageColor = getColor(2131034177);
                        dialogBuilder.negativeText = getString(2131755239);
                        dialogBuilder.negativeColor = getColor(2131034165);
                        dialogBuilder.positiveText = getString(2131755386);
                        dialogBuilder.positiveColor = getColor(2131034192);
                        dialogBuilder.style = SlideStyle.POP;
                        dialogBuilder.positiveListener = dialogactionlistener;
                        dialogBuilder.negativeListener = new UrlEncoder(26);
                        dialogBuilder.build().show();
                    } else {
                        recordPermissionGranted = true;
                    }
                    if (recordPermissionGranted) {
                        recordIcon.setImageResource(2131165464);
                        isRecording = true;
                        voiceRecorder = new AudioPlayer(uiHandler);
                        // Each recording gets a fresh file name: the MD5 hex of the current time
                        // joined with random digits.
                        recordFileName = AppUtils.md5Hex(System.currentTimeMillis() + AppUtils.randomDigits());
                        voiceRecorder.setFileName(recordFileName);
                        voiceRecorder.startRecording(this);
                        voiceActive = true;
                        recordCountText.setText(String.format(getString(2131755804), 0));
                        // A cancelled Timer cannot schedule again, so any old one is cancelled and
                        // a new Timer is created to tick once per second after a one-second delay.
                        if (countTimer != null) {
                            countTimer.cancel();
                        }
                        countTimer = new Timer();
                        countTimerTask = new VoiceRecordTimerTask(this, 1);
                        countTimer.schedule(countTimerTask, 1000, 1000);
                    }
                }
                break;
        }
    }

    public final void submitPost() {
        if (holeIndex == 4 || holeIndex == 3) {
            // Voice posts need at least 10 recorded seconds; 9 seconds, for example, shows the
            // hole's too-short message and returns. The two voice holes use different messages.
            if (recordSeconds < 10) {
                AppUtils.showSneakerMessage(this, getString(holeIndex == 3 ? 2131755912 : 2131755913), 0, 2131034199);
                return;
            }
            uploadFileName = recordFileName + AppConstants.uploadExt;
            uploadPath = AppConstants.voiceDir + currentUser.user_id + "/" + uploadFileName;

            // When the recording exists, the recorder views are swapped for the loading group.
            // AudioUploadTask then receives the source path and the target upload path, in that
            // order.
            if (new File(recordPath).exists()) {
                uploadGroup.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                recordGroup.setVisibility(View.GONE);
                AudioUploadTask upload = new AudioUploadTask(this, 1);
                String[] paths = new String[]{recordPath, uploadPath};
                upload.execute(paths);
            } else {
                AppUtils.showSneakerMessage(this, getString(2131755910), 0, 2131034199);
            }
        } else {
            // A null text is treated as empty. Empty content is rejected, and so is content over
            // 1000 characters, so 1000 characters are accepted and 1001 are not.
            if (warnInput.getText() != null) {
                postContent = warnInput.getText().toString();
            } else {
                postContent = "";
            }
            if (StringUtils2.isEmpty(postContent)) {
                AppUtils.showSneakerMessage(this, getString(2131755911), 0, 2131034199);
            } else if (postContent.length() > 1000) {
                AppUtils.showSneakerMessage(this, getString(2131755914), 0, 2131034199);
            } else {
                postHole();
            }
        }
    }

    /**
     * Returns without sending anything when no user is logged in. Otherwise it builds a multipart
     * form with the credentials, post type, topic, role id and hole id. The type is 2 for holes 3
     * and 4 and 0 otherwise.
     */
    public final void postHole() {
        if (currentUser == null || !currentUser.logined()) {
            return;
        }
        FormBuilder formBuilder = new FormBuilder(6);
        formBuilder.setType(ApiConfig2.FORM);
        formBuilder.add("user_id", currentUser.user_id);
        formBuilder.add("access_token", currentUser.access_token);
        formBuilder.add("type", "" + (holeIndex == 4 || holeIndex == 3 ? 2 : 0));
        // "content" is added only when non-empty, so a voice post normally carries no content
        // field.
        if (!StringUtils2.isEmpty(postContent)) {
            formBuilder.add("content", postContent);
        }
        formBuilder.add("topic", topic);
        // The role id is sent as an empty string rather than omitted when it is null.
        formBuilder.add("rid", myRid == null ? "" : myRid);
        formBuilder.add("hid", AppConstants.holeIds[holeIndex]);
        // The audio file is attached as "attach" only if the upload file exists on disk.
        // "duration" is added for every voice post, even when there is no attachment.
        if (holeIndex == 4 || holeIndex == 3) {
            File file = new File(uploadPath);
            if (file.exists()) {
                ChannelPair part = StringUtils2.createPart("attach", file.getName(), new FileRequestBody(file, AppConstants.audioMediaType));
                ArrayList parts = formBuilder.parts;
                parts.add(part);
            }
            formBuilder.add("duration", "" + recordSeconds);
        }
        postRequest = formBuilder.build();
        request = JsonUtils.buildRequest(new RequestBuilder(4), postRequest, "hole_post_one");
        // The server's reply is handled by HoleActivityCallback through the OKhttp callback
        // wrapper.
        OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new OKhttpCallback<>(new HoleActivityCallback(this)));
    }

    /**
     * Rebuilds `sessions` from the shared session RequestBuilder. It loads this hole's rows and
     * sorts that same list in place with MultiComparator(0), which `chatRows` then refers to. Each
     * row is converted into a ChatSession, and the adapter is notified even when no rows came
     * back.
     */
    public final void loadChatSessions() {
        if (sessions != null) {
            sessions.clear();
        }
        RequestBuilder requestBuilder = RequestBuilder.getSessionInstance();
        requestBuilder.loadSessions(this, AppConstants.holeIds[holeIndex]);
        Collections.sort((List) requestBuilder.list, new MultiComparator(0));
        chatRows = (List) requestBuilder.list;
        if (chatRows != null && chatRows.size() > 0) {
            for (int i = 0; i < chatRows.size(); i++) {
                currentRow = (Map) chatRows.get(i);
                chatSession = new ChatSession();
                // Missing columns default to "0" for ids, flags, times and counts, and to "" for
                // nickname, avatar and last text. No field is ever left null.
                chatSession.rid = currentRow.get("rid") == null ? "0" : currentRow.get("rid").toString();
                chatSession.my_rid = currentRow.get("my_rid") == null ? "0" : currentRow.get("my_rid").toString();
                chatSession.uid = currentRow.get("uid") == null ? "0" : currentRow.get("uid").toString();
                chatSession.hid = currentRow.get("hid") == null ? "0" : currentRow.get("hid").toString();
                chatSession.nickname = currentRow.get("nickname") == null ? "" : currentRow.get("nickname").toString();
                chatSession.avatar = currentRow.get("avatar") == null ? "" : currentRow.get("avatar").toString();
                chatSession.gender = currentRow.get("gender") == null ? "0" : currentRow.get("gender").toString();
                chatSession.active = currentRow.get("active") == null ? "0" : currentRow.get("active").toString();
                chatSession.locked = currentRow.get("locked") == null ? "0" : currentRow.get("locked").toString();
                chatSession.last_flag = currentRow.get("last_flag") == null ? "0" : currentRow.get("last_flag").toString();
                chatSession.last_text = currentRow.get("last_text") == null ? "" : currentRow.get("last_text").toString();
                chatSession.last_time = currentRow.get("last_time") == null ? "0" : currentRow.get("last_time").toString();
                chatSession.unread_count = currentRow.get("unread_count") == null ? "0" : currentRow.get("unread_count").toString();
                sessions.add(chatSession);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public final void loadUserRole() {
        currentRow = new HashMap();
        currentRow.put("hid", AppConstants.holeIds[holeIndex]);
        // Reads only the most recently updated role row for this hole (ORDER BY update_time DESC
        // LIMIT 1). With no such row, `myRid` and the session list are left unchanged.
        userRoleRows = StringUtils2.getDatabase(this).query(currentRow, ApiConfig.roleTable(), "hid", null, null, " ORDER BY update_time DESC LIMIT 1");
        if (userRoleRows != null && userRoleRows.size() > 0) {
            currentRow = (Map) userRoleRows.get(0);
            userRole = new UserRole();
            userRole.nickname = currentRow.get("nickname") == null ? "" : currentRow.get("nickname").toString();
            userRole.avatar = currentRow.get("avatar") == null ? "" : currentRow.get("avatar").toString();
            userRole.avatar_large = currentRow.get("avatar_large") == null ? "" : currentRow.get("avatar_large").toString();
            userRole.rid = currentRow.get("rid") == null ? "" : currentRow.get("rid").toString();
            userRole.uid = currentRow.get("uid") == null ? "" : currentRow.get("uid").toString();
            userRole.hid = currentRow.get("hid") == null ? "" : currentRow.get("hid").toString();
            if (userRole != null) {
                myRid = userRole.rid;
                avatarUrl = userRole.avatar;
                // The system-session check runs until `miaoKey` is stored as true, so normally
                // once per user and hole. An existing row with uid "1" only sets the flag.
                // Otherwise a row is inserted first.
                if (!sessionAdded) {
                    currentRow = new HashMap();
                    currentRow.put("uid", "1");
                    currentRow.put("hid", AppConstants.holeIds[holeIndex]);
                    List<Map> rows = StringUtils2.getDatabase(this).query(currentRow, ApiConfig.sessionTable(), "uid", "hid", null, "");
                    if (rows != null && rows.size() > 0) {
                        sessionAdded = true;
                        SharedPreferences.Editor editor = roleShowPrefs.edit();
                        editor.putBoolean(miaoKey, sessionAdded);
                        editor.apply();
                    } else {
                        // insert the default system session of this hole
                        currentRow = new HashMap();
                        // The inserted system session has rid "0", the user's own role id, uid
                        // "1", active set to "1", the hole's welcome text and the current time in
                        // milliseconds as `last_time`.
                        currentRow.put("rid", "0");
                        currentRow.put("my_rid", userRole.rid);
                        currentRow.put("uid", "1");
                        currentRow.put("hid", AppConstants.holeIds[holeIndex]);
                        currentRow.put("nickname", "小喵");
                        currentRow.put("avatar", ApiConfig.apiUrl("avatar/default.png"));
                        currentRow.put("active", "1");
                        currentRow.put("last_text", getString(AppConstants.holeWelcomeTexts[holeIndex]));
                        currentRow.put("last_time", System.currentTimeMillis());
                        StringUtils2.getDatabase(this).insert(currentRow, ApiConfig.sessionTable());
                        sessionAdded = true;
                        SharedPreferences.Editor editor = roleShowPrefs.edit();
                        editor.putBoolean(miaoKey, sessionAdded);
                        editor.apply();
                    }
                }
                // The list is reloaded only when a role row was found, so a new system session
                // shows up at once.
                loadChatSessions();
            }
        }
    }

    @Override
    public final void onBroadcast(@NonNull Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            ArrayList<ChatSession> sessionList = sessions;
            switch (action) {
                // A role sync re-reads the role, which also reloads the session list.
                case "action_role_sync":
                    loadUserRole();
                    break;
                case "action_more_block_chat":
                    String rid = intent.getStringExtra("rid");
                    String myRid = intent.getStringExtra("my_rid");
                    // Removes the first session whose rid and my_rid both match the extras, from
                    // both the table and the list. Removing inside the loop is followed at once by
                    // break, so no index is skipped.
                    if (sessionList != null && sessionList.size() > 0) {
                        for (int i = 0; i < sessionList.size(); i++) {
                            ChatSession session = sessionList.get(i);
                            if (!StringUtils2.isEmpty(session.rid) && !StringUtils2.isEmpty(session.my_rid)) {
                                if (!session.rid.equals(rid) || !session.my_rid.equals(myRid)) {
                                    continue;
                                }
                                String where = "rid=? and my_rid=?";
                                String[] whereArgs = new String[]{rid, myRid};
                                StringUtils2.getDatabase(this).delete(ApiConfig.sessionTable(), where, whereArgs);
                                sessionList.remove(i);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "action_post_property_success":
                    String hid = intent.getStringExtra("hid");
                    String pid = intent.getStringExtra("pid");
                    // `hid` is dereferenced directly, so the sender must always include it. Only
                    // hole id "7" with a non-empty pid schedules the SwitchTask, 500 ms later.
                    if (hid.equals("7") && !StringUtils2.isEmpty(pid)) {
                        SwitchTask alarm = new SwitchTask(0, this, pid);
                        new Handler(Looper.myLooper()).postDelayed(alarm, 500);
                    }
                    break;
                case "action_add_session":
                    loadChatSessions();
                    refreshUnreadCount();
                    break;
                case "action_update_msg_unread":
                    // The first session with a matching rid gets the new unread count as a string,
                    // defaulting to 0, and `last_flag` "0". The whole list is then re-sorted with
                    // MultiComparator(3).
                    String updatedRid = intent.getStringExtra("rid");
                    int unreadCount = intent.getIntExtra("unread_count", 0);
                    if (sessionList != null && sessionList.size() > 0) {
                        for (int i = 0; i < sessionList.size(); i++) {
                            ChatSession session = sessionList.get(i);
                            if (!StringUtils2.isEmpty(session.rid) && session.rid.equals(updatedRid)) {
                                session.unread_count = JsonUtils.concat(unreadCount, "");
                                session.last_flag = "0";
                                Collections.sort(sessionList, new MultiComparator(3));
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores the filter map in the shared session RequestBuilder's `data` field and queries rows
     * with active 0 for this hole, sorted by MultiComparator(2). An empty hole id leaves the list
     * empty, so the badge is hidden. Three matching rows, for example, show "3".
     */
    public final void refreshUnreadCount() {
        RequestBuilder requestBuilder = RequestBuilder.getSessionInstance();
        String hid = AppConstants.holeIds[holeIndex];
        List rows = new ArrayList();
        if (!StringUtils2.isEmpty(hid)) {
            requestBuilder.data = new HashMap();
            ((HashMap) requestBuilder.data).put("active", 0);
            ((HashMap) requestBuilder.data).put("hid", hid);
            rows = StringUtils2.getDatabase(this).query((HashMap) requestBuilder.data, ApiConfig.sessionTable(), "active", "hid", null, null);
            Collections.sort(rows, new MultiComparator(2));
        }
        unreadSessions = rows;
        if (unreadSessions != null && unreadSessions.size() > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(unreadSessions.size() + "");
        } else {
            unreadBadge.setVisibility(View.GONE);
            unreadBadge.setText("");
        }
    }

    @Override
    public final void onItemClick(int position, View view) {

        // The like row sits at position 0 when the offset is 1 and the like tab is off, and at
        // position 1 when the offset is 2 and the tab is on. Any other position is shifted by the
        // offset. For example, with offset 2, position 3 opens `sessions` index 1, while position
        // 0 becomes -2 and is ignored.
        if ((sessionOffset == 1 && !likeTabEnabled && position == 0) ||
                (sessionOffset == 2 && likeTabEnabled && position == 1)) {
            intent = new Intent(this, WhoLikeMeActivity.class);
            intent.putExtra("position", holeIndex);
            intent.putExtra("avatar", avatarUrl);
            startActivity(intent);
        } else {
            position -= sessionOffset;
            if (position > -1) {
                chatSession = (ChatSession) sessions.get(position);
                intent = new Intent(this, ChatMsgActivity.class);
                intent.putExtra("data", chatSession);
                intent.putExtra("position", holeIndex);
                startActivity(intent);
            }
        }
    }

    /**
     * Safe to call at any time: does nothing when the popup was never built or is already hidden.
     */
    public final void dismissWarnPopup() {
        if (warnPopup != null && warnPopup.isShowing()) {
            warnPopup.dismiss();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops any recording or playback and cancels both timers before the listeners and popups
        // are released.
        stopVoiceAndTimers();
        if (shakeDetector != null && shakeDetector.sensorManager != null) {
            shakeDetector.sensorManager.unregisterListener(shakeDetector);
        }
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        dismissWarnPopup();
        if (rolePopup != null && rolePopup.isShowing()) {
            rolePopup.dismiss();
        }
        // Clears pending messages so that nothing queued by the recorder runs after the activity
        // is gone.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (keyboardHelper != null) {
            // The keyboard listener is removed through the helper's weak reference to the
            // activity. Any exception during removal is logged and does not stop the destroy.
            Reference activityRef = (WeakReference) keyboardHelper.reference;
            Log.i("KeyBoardListenerHelper", "destroy");
            if (activityRef != null && activityRef.get() != null) {
                try {
                    ((Activity) activityRef.get()).findViewById(android.R.id.content).getViewTreeObserver()
                            .removeOnGlobalLayoutListener((KeyboardLayoutListener) keyboardHelper.payload);
                } catch (Exception e) {
                    Log.e("KeyBoardListenerHelper", "destroy error:" + e.getMessage());
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 reopens the role popup whatever the user answered. Code 5 marks the
        // record permission granted only when every requested permission was granted.
        if (requestCode == 2) {
            // Location starts only when both requested permissions are granted. The post is
            // submitted either way.
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                AbstractBase.startLocation(this);
            }
            submitPost();
        } else if (requestCode == 3) {
            showRolePopup();
        } else if (requestCode == 5) {
            if (AppUtils.allGranted(grantResults)) {
                recordPermissionGranted = true;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the last post time on every resume, so a value written under `lastTimeKey`
        // while this screen was in the background applies to the five-minute check.
        if (!StringUtils2.isEmpty(lastTimeKey)) {
            lastPostTime = roleShowPrefs.getLong(lastTimeKey, 0L);
        }
    }

    /**
     * Shared by the location button and the compose send action. Each caller passes its own
     * positive-button action, and the negative button always uses DividerConfigurator(25).
     */
    public final void showPermissionDialog(ActionListener callback) {
        DialogBuilder dialogBuilder = DialogBuilder.with(this);
        dialogBuilder.title = getString(2131755642);
        dialogBuilder.titleColor = getColor(2131034194);
        dialogBuilder.message = getString(2131755636);
        dialogBuilder.messageColor = getColor(2131034177);
        dialogBuilder.negativeText = getString(2131755239);
        dialogBuilder.negativeColor = getColor(2131034165);
        dialogBuilder.positiveText = getString(2131755386);
        dialogBuilder.positiveColor = getColor(2131034192);
        dialogBuilder.style = SlideStyle.POP;
        dialogBuilder.positiveListener = callback;
        dialogBuilder.negativeListener = new DividerConfigurator(25);
        dialogBuilder.build().show();
    }

    private void stopVoiceAndTimers() {
        // Only one of the two stops applies. A recording still in progress is stopped; otherwise,
        // playback is stopped if it is running. The timers are cancelled in every case.
        if (voiceRecorder != null && isRecording && !recordStarted) {
            voiceRecorder.stopRecording();
        } else if (voiceRecorder != null && recordPaused) {
            voiceRecorder.stopPlaying();
        }
        if (countTimer != null) {
            countTimer.cancel();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
    }

    public final void resetVoiceRecord() {
        // Stops any recording or playback, then resets the flags, counter and icon. The next
        // record tap starts a new recording with a new file name.
        stopVoiceAndTimers();
        isRecording = false;
        recordStarted = false;
        recordPaused = false;
        voiceActive = false;
        recordSeconds = 0L;
        recordIcon.setImageResource(2131165460);
        // Hole 3 gets back its own duration label, the same one set when the compose popup was
        // built.
        if (holeIndex == 3) {
            recordCountText.setText(2131755678);
        } else {
            recordCountText.setText(2131755803);
        }
        recordHintGroup.setVisibility(View.GONE);
    }

    public final void showRolePopup() {
        // Nothing happens until a role id is loaded. The "hidSex" preference, true by default,
        // chooses between the in-place popup and LookOneActivity.
        if (!StringUtils2.isEmpty(myRid)) {
            if (useRolePopup) {
                // The popup is built once at 266 by 360 dp and is not focusable. Its rows come
                // from ActivityListAdapter with mode 3, and taps on them go to ListItemListener.
                if (rolePopup == null) {
                    View roleSelectView = getLayoutInflater().inflate(2131427593, null);
                    rolePopup = new PopupWindow(roleSelectView);
                    rolePopup.setWidth(DensityUtils.dip2px(this, 266));
                    rolePopup.setHeight(DensityUtils.dip2px(this, 360));
                    rolePopup.setFocusable(false);
                    rolePopup.setOnDismissListener(new DismissListener(this, 0));
                    TextView roleTitleText = roleSelectView.findViewById(R.id.role_title_text);
                    roleTitleText.setText(2131755477);
                    roleTitleText.setGravity(Gravity.CENTER);
                    roleConfirmText = roleSelectView.findViewById(R.id.role_confirm_btn);
                    roleListView = roleSelectView.findViewById(R.id.role_list);
                    roleConfirmText.setOnClickListener(this);
                    roleAdapter = new ActivityListAdapter(this, 3);
                    roleListView.setAdapter(roleAdapter);
                    roleListView.setOnItemClickListener(new ListItemListener(this, 3));
                }
                if (rolePopup != null && !rolePopup.isShowing()) {
                    // The window is dimmed to half alpha while the popup shows.
                    AppUtils.setWindowAlpha(0.5F, getWindow());
                    rolePopup.showAtLocation(locationButton, Gravity.CENTER, 0, 0);
                }
            } else {
                // The result returns under request code 0, which onActivityResult answers by
                // clicking the post button again.
                intent = new Intent(this, LookOneActivity.class);
                intent.putExtra("hid", AppConstants.holeIds[holeIndex]);
                intent.putExtra("my_rid", myRid);
                intent.putExtra("avatar", avatarUrl);
                startActivityForResult(intent, 0);
            }
        }
    }
}
