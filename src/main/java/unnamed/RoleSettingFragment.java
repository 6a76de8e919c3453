/*
 * Drives a screen with a chat-session list and a role entry point for hid "8", and refreshes both
 * from broadcasts. onViewCreated registers a receiver, reads the per-user "qcsex" preference and
 * wires the buttons and list. It then starts an asynchronous qchat_homepage_check request and
 * loads the role and the sessions. onBroadcast handles six actions: it reloads the role, reloads
 * or reorders sessions, or updates the qc hint and popup. Fields such as sessions, currentSession,
 * roleRid, qcIndex and popup are shared state read by the broadcast, click and load methods.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.ChatMsgActivity;
import com.tordafen.miao.activity.LookOneActivity;
import com.tordafen.miao.activity.MiaoBroadcastReceiver;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.tordafen.miao.activity.RoleSettingActivity;
import com.tordafen.miao.activity.WantsActivity;
import com.tordafen.miao.model.AppConfig;
import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcIndexCheck;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.BubbleArrowTextView;
import com.tordafen.miao.views.DrawableCenterTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own broadcast listener, click listener and list item callback, so onBroadcast,
 * onClick and onItemClick all work on the fields below.
 */
public class RoleSettingFragment extends Fragment implements BroadcastListener, View.OnClickListener, ItemClickCallback {
    public ActivityListAdapter roleAdapter;

    public ListView roleListView;
    public TextView roleNameView;

    public BubbleArrowTextView qcHintView;

    public ImageView qcIcon;
    public ChatSessionAdapter sessionAdapter;

    public SharedPreferences prefs;
    
    public PopupWindow popup;
    /**
     * Empty until loadRole finds a role. While it is empty, showRolePopup does nothing, and the
     * clock, alarm and qc icon taps open RoleSettingActivity instead.
     */
    public String roleRid = "";
    public String roleAvatar = "";
    /**
     * Starts at 0 and is sent as the value of the sex_first setting when roleNameView is tapped.
     */
    public int sexIndex;
    public String[] sexOptions;
    /**
     * Taken from the per-user "qcsex" preference, and true when that key is absent or no user is
     * logged in. When true, showRolePopup opens the role popup; when false, it goes to
     * WantsActivity or LookOneActivity.
     */
    public boolean qcsexShown = true;
    /**
     * Scratch slot written by onItemClick, loadSessions and sortSessions. After any of them it
     * holds the last session touched, not a lasting selection.
     */
    public ChatSession currentSession;
    
    public Intent intent;
    
    public List roleList;
    
    /**
     * This is the session store's own list, which loadSessions sorts in place.
     */
    public List sessionData = new ArrayList<>();
    /**
     * ChatSession rows built by loadSessions; onItemClick indexes it by list position and
     * sortSessions reorders it in place.
     */
    public final ArrayList sessions = new ArrayList<>();
    
    public SwipeRecyclerView sessionList;
    public MiaoBroadcastReceiver actionReceiver;

    /**
     * Read but never assigned in this class. While it is null, updateQcHint shows the hint with
     * its current text, and the reclick action never opens the popup.
     */
    public QcIndexCheck qcIndex;
    public DrawableCenterTextView clockButton;
    public DrawableCenterTextView alarmButton;
    /**
     * Together with requestTask, holds only the most recent request; each network call overwrites
     * both.
     */
    public RequestParams request;
    public HttpRequest requestTask;
    public Map currentSessionMap = new HashMap();

    public final SessionMenuCallback swipeMenuCreator = new SessionMenuCallback(this);

    public final ChatSessionActionListener menuClickListener = new ChatSessionActionListener(this);

    public RoleSettingFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // Intents without an action are ignored before the string switch.
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        action.getClass();
        switch (action) {
            case "action_qcindex_saved":
                checkQcHomepage();
                return;
            case "action_update_msg_unread":
                // Only the first session whose rid matches is updated. A missing rid extra matches
                // no session, and a missing count defaults to 0.
                String rid = intent.getStringExtra("rid");
                int unreadCount = intent.getIntExtra("unread_count", 0);
                if (this.sessions != null && this.sessions.size() > 0) {
                    for (int i = 0; i < this.sessions.size(); i++) {
                        ChatSession chatSession = (ChatSession) this.sessions.get(i);
                        if (!StringUtils2.isEmpty(chatSession.rid) && chatSession.rid.equals(rid)) {
                            chatSession.unread_count = JsonUtils.concat(unreadCount, "");
                            chatSession.last_flag = "0";
                            // The list is sorted first so that sortSessions can then place the
                            // SYSTEM_UID session relative to the new unread order.
                            Collections.sort(sessions, new MultiComparator(5));
                            sortSessions();
                            this.sessionAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                return;
            case "action_reclick_qc":
                updateQcHint();
                QcIndexCheck qcIndexCheck = this.qcIndex;
                // The popup opens only when created is 1 and either review_status is 1 or status
                // is "old". For example, created 1, review_status 0 and status "new" fall through
                // to the shake branch.
                if (qcIndexCheck != null && qcIndexCheck.created == 1 && (qcIndexCheck.review_status == 1 || qcIndexCheck.status.equals("old"))) {
                    showRolePopup();
                    return;
                } else {
                    if (this.qcHintView.getVisibility() == View.VISIBLE) {
                        // Horizontal shake: a 20 dp shift shaped by CycleInterpolator(0.5),
                        // lasting 200 ms and repeated once in reverse. It is attached only when
                        // the hint is visible.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, DensityUtils.dip2px(getActivity(), 20.0f), 0.0f, 0.0f);
                        translateAnimation.setInterpolator(new CycleInterpolator(0.5f));
                        translateAnimation.setDuration(200L);
                        translateAnimation.setRepeatCount(1);
                        translateAnimation.setRepeatMode(Animation.REVERSE);
                        this.qcHintView.setAnimation(translateAnimation);
                        return;
                    }
                    return;
                }
            case "action_qcrole_add":
            case "action_role_sync":
                loadRole();
                updateQcHint();
                // Only a newly added role schedules DispatchRunnable2 with code 22, 300 ms later,
                // on a Handler bound to the calling thread's Looper; a role sync just reloads.
                if (action.equals("action_qcrole_add")) {
                    new Handler().postDelayed(new DispatchRunnable2(this, 22), 300L);
                }
                return;
            case "action_add_session":
                // A new session reloads the whole list from the store rather than inserting one
                // row, then refreshes the qc status.
                loadSessions();
                checkQcHomepage();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Negative positions are ignored. Otherwise the session at that index is kept as
        // currentSession and opened in ChatMsgActivity with flag 1.
        if (position > -1) {
            currentSession = (ChatSession) this.sessions.get(position);
            this.intent = new Intent(getActivity(), ChatMsgActivity.class);
            this.intent.putExtra("data", currentSession);
            this.intent.putExtra("flag", 1);
            startActivity(this.intent);
        }
    }

    public final void checkQcHomepage() {
        // Needs a logged-in user; otherwise no request is sent and the qc state stays as it is.
        if (User.currentUser() == null || !User.currentUser().logined()) {
            return;
        }
        ArrayList names = new ArrayList();
        ArrayList values = new ArrayList();
        String userId = User.currentUser().user_id;
        // getClass throws a NullPointerException on a null id before any encoding starts; the
        // access token gets the same check below.
        userId.getClass();
        // Names and values all pass through UrlEncoder.encode with the same arguments, keeping the
        // two lists parallel.
        names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        String accessToken = User.currentUser().access_token;
        accessToken.getClass();
        names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
        this.request = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
        this.requestTask = JsonUtils.buildRequest(new RequestBuilder(4), this.request, "qchat_homepage_check");
        // The call is asynchronous. This method returns before any reply, and the response goes to
        // a new SessionMenuCallback bound to this fragment.
        OKHttpClientFactory.getAsyncHttpClient().newCall(this.requestTask).enqueue(new OKhttpCallback<>(new SessionMenuCallback(this)));
    }

    public final void loadSessions() {
        if (this.sessions != null) {
            // Clearing first means the list is rebuilt from the store, never merged with rows
            // already shown.
            this.sessions.clear();
        }
        RequestBuilder sessionStore = RequestBuilder.getSessionInstance();
        // Fills sessionStore.list for hid "8". The data list below is that same list, so the sort
        // also reorders the store's list.
        sessionStore.loadSessions(getActivity(), "8");
        List data = (List<Map>) sessionStore.list;
        Collections.sort(data, new MultiComparator(0));
        sessionData = data;
        if (sessionData != null && sessionData.size() > 0) {
            for (int i = 0; i < sessionData.size(); i++) {
                currentSessionMap = (Map) sessionData.get(i);
                // A fresh ChatSession is made for each map, so no two rows share an object.
                this.currentSession = new ChatSession();
                // Missing keys default to "0" for ids, flags, time and count, and to "" for
                // nickname, avatar and last_text. The "0" count lets Double.parseDouble in
                // sortSessions handle a missing value.
                this.currentSession.rid = currentSessionMap.get("rid") == null ? "0" : ((Map) sessionData.get(i)).get("rid").toString();
                this.currentSession.my_rid = ((Map) sessionData.get(i)).get("my_rid") == null ? "0" : ((Map) sessionData.get(i)).get("my_rid").toString();
                this.currentSession.uid = ((Map) sessionData.get(i)).get("uid") == null ? "0" : ((Map) sessionData.get(i)).get("uid").toString();
                this.currentSession.hid = ((Map) sessionData.get(i)).get("hid") == null ? "0" : ((Map) sessionData.get(i)).get("hid").toString();
                this.currentSession.nickname = ((Map) sessionData.get(i)).get("nickname") == null ? "" : ((Map) sessionData.get(i)).get("nickname").toString();
                this.currentSession.avatar = ((Map) sessionData.get(i)).get("avatar") == null ? "" : ((Map) sessionData.get(i)).get("avatar").toString();
                this.currentSession.gender = ((Map) sessionData.get(i)).get("gender") == null ? "0" : ((Map) sessionData.get(i)).get("gender").toString();
                this.currentSession.active = ((Map) sessionData.get(i)).get("active") == null ? "0" : ((Map) sessionData.get(i)).get("active").toString();
                this.currentSession.locked = ((Map) sessionData.get(i)).get("locked") == null ? "0" : ((Map) sessionData.get(i)).get("locked").toString();
                this.currentSession.last_flag = ((Map) sessionData.get(i)).get("last_flag") == null ? "0" : ((Map) sessionData.get(i)).get("last_flag").toString();
                this.currentSession.last_text = ((Map) sessionData.get(i)).get("last_text") == null ? "" : ((Map) sessionData.get(i)).get("last_text").toString();
                this.currentSession.last_time = ((Map) sessionData.get(i)).get("last_time") == null ? "0" : ((Map) sessionData.get(i)).get("last_time").toString();
                this.currentSession.unread_count = ((Map) sessionData.get(i)).get("unread_count") == null ? "0" : ((Map) sessionData.get(i)).get("unread_count").toString();
                this.sessions.add(this.currentSession);
            }
        }
        // Runs after all rows exist, so the SYSTEM_UID move sees the full sorted list; the adapter
        // is then told that everything changed.
        sortSessions();
        this.sessionAdapter.notifyDataSetChanged();
    }

    public final void loadRole() {
        this.roleList = UserRoleCache.getInstance().findRolesByHid("8");
        List list = this.roleList;
        // Only the first role is used. An empty or null list leaves roleRid and roleAvatar at
        // their previous values, which are "" on the first load.
        if (list != null && ((ArrayList) list).size() > 0) {
            this.roleRid = ((Map) this.roleList.get(0)).get("rid") == null ? "" : ((Map) this.roleList.get(0)).get("rid").toString();
            this.roleAvatar = ((Map) this.roleList.get(0)).get("avatar") == null ? "" : ((Map) this.roleList.get(0)).get("avatar").toString();
        }
    }

    public final void showRolePopup() {
        // Without a role neither the popup nor either activity opens.
        if (StringUtils2.isEmpty(this.roleRid)) {
            return;
        }
        if (this.qcsexShown) {
            // The popup is built once and reused; its list adapter and click handlers are set only
            // on that first build.
            if (this.popup == null) {
                View view = getLayoutInflater().inflate(2131427593, null);
                this.popup = new PopupWindow(view);
                this.popup.setWidth(DensityUtils.dip2px(getActivity(), 266.0f));
                this.popup.setHeight(DensityUtils.dip2px(getActivity(), 360.0f));
                this.popup.setFocusable(false);
                this.popup.setOnDismissListener(new DismissDispatcher(this, 4));
                TextView titleView = (TextView) view.findViewById(2131231913);
                titleView.setText(2131755702);
                titleView.setGravity(Gravity.CENTER);
                this.roleNameView = (TextView) view.findViewById(2131231912);
                this.roleListView = (ListView) view.findViewById(2131231911);
                // Tapping roleNameView reaches the roleNameView case in onClick, which saves
                // sexIndex as sex_first.
                this.roleNameView.setOnClickListener(this);
                this.roleAdapter = new ActivityListAdapter(this);
                this.roleListView.setAdapter(this.roleAdapter);
                this.roleListView.setOnItemClickListener(new ItemClickDispatcher(this, 5));
            }
            PopupWindow popupWindow = this.popup;
            // Skips the show while the popup is already up, so the 0.5 setWindowAlpha call runs
            // only on an actual show.
            if (popupWindow != null && !popupWindow.isShowing()) {
                AppUtils.setWindowAlpha(0.5f, getActivity().getWindow());
                this.popup.showAtLocation(this.qcIcon, Gravity.CENTER, 0, 0);
            }
        } else if (getActivity() != null) {
            if (AppConfig.getConfig().shouldShowWants(User.currentUser().wants)) {
                // Today's date, formatted yyyy-MM-dd in the default locale and time zone, is
                // stored both in AppConfig and in the show_date preferences. commit writes it
                // synchronously before WantsActivity starts.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                AppConfig.getConfig().showDateString = today;
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("show_date", Context.MODE_PRIVATE).edit();
                editor.putString("wants_show_date", today);
                editor.commit();
                startActivity(new Intent(getActivity(), WantsActivity.class));
                return;
            }
            // Passes hid "8", with the role's rid as my_rid and its avatar.
            Intent lookIntent = new Intent(getActivity(), LookOneActivity.class);
            lookIntent.putExtra("hid", "8");
            lookIntent.putExtra("my_rid", this.roleRid);
            lookIntent.putExtra("avatar", this.roleAvatar);
            startActivity(lookIntent);
        }
    }

    public final void updateQcHint() {
        // The hint is hidden first, so any case below that returns without showing it leaves it
        // hidden.
        this.qcHintView.setVisibility(View.GONE);
        QcIndexCheck qcIndexCheck = this.qcIndex;
        if (qcIndexCheck != null) {
            // Order of checks: created 0, then review_status 2, then review_status 0 with status
            // "new". For example, created 1 with review_status 1 stays hidden.
            if (qcIndexCheck.created == 0) {
                this.qcHintView.setText(2131755708);
                this.qcHintView.setVisibility(View.VISIBLE);
                return;
            }
            int review_status = qcIndexCheck.review_status;
            if (review_status == 2) {
                this.qcHintView.setText(2131755706);
                this.qcHintView.setVisibility(View.VISIBLE);
                return;
            } else if (review_status != 1 && review_status == 0 && qcIndexCheck.status.equals("new")) {
                // The third text is a format string filled in with a second string resource.
                this.qcHintView.setText(String.format(getString(2131755709), getString(2131755704)));
                this.qcHintView.setVisibility(View.VISIBLE);
                return;
            } else {
                return;
            }
        }
        // With no qc status yet, the hint is shown with whatever text it already had.
        this.qcHintView.setVisibility(View.VISIBLE);
    }

    // Moves the session with uid "1" up to just after the last unread session.
    public final void sortSessions() {
        int index = 0;
        int lastUnread = -1;
        int systemIndex = -1;
        while (true) {
            if (index >= this.sessions.size()) {
                break;
            }
            ChatSession chatSession = (ChatSession) this.sessions.get(index);
            this.currentSession = chatSession;
            // If the SYSTEM_UID session is already first, scanning stops at once with both markers
            // at -1, so nothing moves.
            if (index == 0) {
                if (chatSession.uid.equals(AppConstants.SYSTEM_UID)) {
                    break;
                }
            }
            String unreadCount = this.currentSession.unread_count;
            // unread_count must parse as a number; a non-numeric value throws
            // NumberFormatException. lastUnread ends at the last row with a positive count.
            if (unreadCount != null && Double.parseDouble(unreadCount) > 0.0d) {
                lastUnread = index;
            }
            if (this.currentSession.uid.equals(AppConstants.SYSTEM_UID)) {
                // If several rows have SYSTEM_UID, the last of them is the one moved.
                systemIndex = index;
            }
            index++;
        }
        // Example: [A unread 2, B 0, C 0, S] gives lastUnread 0 and systemIndex 3 > 1, so S moves
        // to index 1: [A, S, B, C]. With no unread rows, S moves to index 0. If S already sits at
        // lastUnread + 1 or before it, nothing changes.
        if ((lastUnread == -1 && systemIndex > 0) || (lastUnread > -1 && systemIndex > lastUnread + 1)) {
            ChatSession systemSession = (ChatSession) this.sessions.get(systemIndex);
            // Inserting first shifts the original one place right, so it is removed at
            // systemIndex + 1.
            this.sessions.add(lastUnread + 1, systemSession);
            this.sessions.remove(systemIndex + 1);
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (view.getId()) {
            // The alarm and clock buttons share this case. The clock passes type 1 and the alarm
            // passes BellClockActivity.DEFAULT_TYPE, both with qcIndex, possibly null, as data.
            case 2131230877:
            case 2131230990:
                if (!User.currentUser().logined() || getActivity() == null) {
                    return;
                }
                // With no role yet, the clock, alarm and qc icon taps all open RoleSettingActivity
                // for hid "8" instead.
                if (!StringUtils2.isEmpty(this.roleRid)) {
                    this.intent = new Intent(getActivity(), BellClockActivity.class);
                    if (view.getId() == 2131230990) {
                        this.intent.putExtra("type", 1);
                    } else {
                        this.intent.putExtra("type", BellClockActivity.DEFAULT_TYPE);
                    }
                    this.intent.putExtra("data", this.qcIndex);
                } else {
                    this.intent = new Intent(getActivity(), RoleSettingActivity.class);
                    this.intent.putExtra("hid", "8");
                }
                startActivity(this.intent);
                return;
            // The qc icon opens QuickChatHomeActivity with the user's id.
            case 2131231628:
                if (!User.currentUser().logined() || getActivity() == null) {
                    return;
                }
                if (!StringUtils2.isEmpty(this.roleRid)) {
                    this.intent = new Intent(getActivity(), QuickChatHomeActivity.class);
                    this.intent.putExtra("uid", User.currentUser().user_id);
                } else {
                    this.intent = new Intent(getActivity(), RoleSettingActivity.class);
                    this.intent.putExtra("hid", "8");
                }
                startActivity(this.intent);
                return;
            // roleNameView in the popup saves sexIndex as the sex_first user setting; the reply
            // goes to ResponseDispatcher with code 19.
            case 2131231912:
                if (User.currentUser() == null || !User.currentUser().logined()) {
                    return;
                }
                FormParamsBuilder paramsBuilder = new FormParamsBuilder();
                paramsBuilder.add("user_id", User.currentUser().user_id);
                paramsBuilder.add("access_token", User.currentUser().access_token);
                paramsBuilder.add("name", "sex_first");
                paramsBuilder.add("value", "" + this.sexIndex);
                this.request = paramsBuilder.build();
                this.requestTask = JsonUtils.buildRequest(new RequestBuilder(4), this.request, "user_setting_edit");
                OKHttpClientFactory.getAsyncHttpClient().newCall(this.requestTask).enqueue(new OKhttpCallback<>(new ResponseDispatcher(this, 19)));
                return;
            // Any other view, including qcHintView, which also uses this listener, does nothing
            // here.
            default:
                return;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return layoutInflater.inflate(2131427448, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only the receiver from the latest onViewCreated is held, and earlier ones were already
        // unregistered there, so this one call releases the last registration.
        if (this.actionReceiver != null) {
            getActivity().unregisterReceiver(this.actionReceiver);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The receiver is registered before the views are looked up. Every action added here is
        // handled in onBroadcast.
        if (this.actionReceiver != null) {
            // A recreated view reuses this fragment instance; unregistering the old receiver first
            // stops each broadcast from being handled twice.
            getActivity().unregisterReceiver(this.actionReceiver);
        }
        this.actionReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_qcrole_add");
        intentFilter.addAction("action_role_sync");
        intentFilter.addAction("action_reclick_qc");
        intentFilter.addAction("action_add_session");
        intentFilter.addAction("action_update_msg_unread");
        intentFilter.addAction("action_qcindex_saved");
        ReceiverRegistry.register(getActivity(), this.actionReceiver, intentFilter);
        this.sexOptions = new String[]{getString(2131755476), getString(2131755474), getString(2131755475)};
        if (User.currentUser() != null && User.currentUser().logined()) {
            // Preferences are keyed by user id, so each account keeps its own qcsex flag. When no
            // user is logged in, qcsexShown keeps its default of true.
            this.prefs = getActivity().getSharedPreferences("hole_role_show_info_" + User.currentUser().user_id, Context.MODE_PRIVATE);
            this.qcsexShown = this.prefs.getBoolean("qcsex", true);
        }
        this.qcIcon = (ImageView) view.findViewById(2131231628);
        this.qcHintView = (BubbleArrowTextView) view.findViewById(2131231725);
        this.qcHintView.setOnClickListener(this);
        this.sessionList = (SwipeRecyclerView) view.findViewById(2131231620);
        this.clockButton = (DrawableCenterTextView) view.findViewById(2131230990);
        this.alarmButton = (DrawableCenterTextView) view.findViewById(2131230877);
        Drawable clockIcon = getActivity().getDrawable(2131165324);
        // setCompoundDrawables uses the drawable's own bounds, so each icon is sized to 30 dp
        // square before it is set.
        clockIcon.setBounds(0, 0, DensityUtils.dip2px(getActivity(), 30.0f), DensityUtils.dip2px(getActivity(), 30.0f));
        this.clockButton.setCompoundDrawables(clockIcon, null, null, null);
        Drawable alarmIcon = getActivity().getDrawable(2131165336);
        alarmIcon.setBounds(0, 0, DensityUtils.dip2px(getActivity(), 30.0f), DensityUtils.dip2px(getActivity(), 30.0f));
        this.alarmButton.setCompoundDrawables(alarmIcon, null, null, null);
        this.alarmButton.setOnClickListener(this);
        this.clockButton.setOnClickListener(this);
        // The qc check and the role load both start before the list is wired. The check is
        // asynchronous; loadRole is not.
        checkQcHomepage();
        loadRole();
        this.qcIcon.setOnClickListener(this);
        this.sessionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.sessionList.setOnItemClickListener(this);
        this.sessionList.setSwipeMenuCreator(this.swipeMenuCreator);
        this.sessionList.setOnItemMenuClickListener(this.menuClickListener);
        // The adapter must exist before loadSessions runs, because loadSessions calls
        // notifyDataSetChanged on it.
        this.sessionAdapter = new ChatSessionAdapter(this);
        this.sessionList.setAdapter(this.sessionAdapter);
        loadSessions();
    }
}
