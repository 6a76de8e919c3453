/*
 * Shows the user's quick-chat ring tone or alarm clock list, picked by the "type" extra (1 means
 * alarms, any other value ring tones), under a header with an enable switch and above a footer
 * with an add button. onCreate builds the views and registers a receiver. For a logged-in user it
 * also sends a list request whose callback gets this activity, then refreshState shows the list
 * only when the user's matching flag is 1. Edit broadcasts from other screens insert or replace
 * entries by id, and saveSetting posts the switch state. onDestroy unregisters the receiver.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcIndexCheck;
import com.tordafen.miao.model.QchatClock;
import com.tordafen.miao.model.QchatPlace;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.BubbleArrowTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionHandler2;
import unnamed.ActivityListAdapter;
import unnamed.HttpRequest;
import unnamed.BroadcastListener;
import unnamed.GroupNotifier;
import unnamed.IndexCheckCallback;
import unnamed.ItemClickHandler;
import unnamed.JsonUtils;
import unnamed.ListTouchListener;
import unnamed.MultiRoleCallback;
import unnamed.ParamsBuilder;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class BellClockActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    /**
     * Same value onCreate falls back to when the "type" extra is absent.
     */
    public static final int DEFAULT_TYPE = 0;
    /**
     * Characters percent-encoded in form field names and values
     */
    private static final String FORM_ENCODE_SET = " \"':;<=>@[]^`{}|/\\?#&!$(),~";
    public ConstraintLayout headerLayout, emptyLayout, footerLayout;
    public SwitchCompat enableSwitch;
    public TextView titleView, switchTitle, switchTip, quickChatButton, footerTextView, footerAddText;
    public BubbleArrowTextView headerBubbleText, emptyTipView;
    public ListView listView;
    public Button backButton;
    /**
     * One shared adapter: refreshState detaches it when the feature is off and showEnabledState
     * attaches it again.
     */
    public ActivityListAdapter adapter;
    public Intent launchIntent;
    /**
     * Ring tone entries keyed by place_id; action_qchat_place_edit broadcasts add or replace items
     * here.
     */
    public List<QchatPlace> places = new ArrayList<>();
    /**
     * Alarm entries keyed by clock_id; action_qchat_clock_edit broadcasts add or replace items
     * here.
     */
    public List<QchatClock> clocks = new ArrayList<>();
    /**
     * 0铃声 1闹钟
     */
    public int type;
    public QcIndexCheck indexCheck;
    public MiaoBroadcastReceiver receiver;
    /**
     * request and httpCall hold only the latest call built by onCreate, onBroadcast or
     * saveSetting, and each new call overwrites them.
     */
    public RequestParams request;
    public HttpRequest httpCall;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bell_clock);
        type = getIntent().getIntExtra("type", 0);
        indexCheck = getIntent().getParcelableExtra("data");
        // The receiver forwards these three actions to onBroadcast, so the list stays in step with
        // edits made on other screens.
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_qcindex_saved");
        filter.addAction("action_qchat_place_edit");
        filter.addAction("action_qchat_clock_edit");
        ReceiverRegistry.register(this, receiver, filter);
        backButton = findViewById(R.id.ivBack);
        titleView = findViewById(R.id.tvTitle);
        backButton.setOnClickListener(this);
        listView = findViewById(R.id.listActivities);
        // Header and footer are inflated with no parent, then attached to listView before
        // setAdapter, the order older ListView versions require.
        headerLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_bell_clock_header, null);
        headerBubbleText = headerLayout.findViewById(R.id.bubbleText);
        switchTitle = headerLayout.findViewById(R.id.tvSwitchTitle);
        enableSwitch = headerLayout.findViewById(R.id.switchEnable);
        switchTip = headerLayout.findViewById(R.id.tvSwitchTip);
        footerLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_bell_clock_footer, null);
        footerLayout.findViewById(R.id.lytAdd).setOnClickListener(this);
        footerTextView = footerLayout.findViewById(R.id.tvFooterTip);
        footerAddText = footerLayout.findViewById(R.id.tvAdd);
        Drawable dr = getDrawable(R.drawable.ic_add_2);
        // A compound drawable draws only after its bounds are set, so the icon is sized to 16 by
        // 16 through DensityUtils.dip2px.
        dr.setBounds(0, 0, DensityUtils.dip2px(this, 16), DensityUtils.dip2px(this, 16));
        footerAddText.setCompoundDrawables(dr, null, null, null);
        // Type 1 gets the alarm labels and an empty footer tip. Any other type gets the ring tone
        // labels.
        if (type == 1) {
            titleView.setText(R.string.me_alarm_clock);
            headerBubbleText.setText(R.string.alarm_clock_notice_tip);
            switchTitle.setText(R.string.title_alarm_clock);
            switchTip.setText(R.string.alarm_qchat_tip);
            footerTextView.setText("");
        } else {
            titleView.setText(R.string.me_ring_tone);
            headerBubbleText.setText(R.string.ring_tone_notice_tip);
            switchTitle.setText(R.string.title_ring_tone);
            switchTip.setText(R.string.ring_qchat_tip);
            footerTextView.setText(R.string.no_money);
        }
        adapter = new ActivityListAdapter(this, 2);
        listView.addHeaderView(headerLayout);
        // The footer starts hidden, and only showEnabledState makes it visible.
        footerLayout.setVisibility(View.GONE);
        listView.addFooterView(footerLayout);
        listView.setAdapter(adapter);
        enableSwitch.setOnTouchListener(new ListTouchListener(this, 0));
        emptyLayout = findViewById(R.id.lytEmpty);
        quickChatButton = findViewById(R.id.tvQuickChat);
        emptyTipView = findViewById(R.id.bubbleEmptyTip);
        quickChatButton.setOnClickListener(this);
        // A fetch is sent only for a logged-in user. Otherwise no request goes out and
        // refreshState sets the off state.
        if (type == 1) { // 闹钟
            if (User.currentUser() != null && User.currentUser().logined()) {
                List<String> params = new ArrayList<>();
                List<String> values = new ArrayList<>();
                // Field names and values are percent-encoded with FORM_ENCODE_SET before JsonUtils
                // builds the form body.
                params.add(UrlEncoder.encode("user_id", 0, 0, 91, FORM_ENCODE_SET));
                values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91, FORM_ENCODE_SET));
                String accessToken = User.currentUser().access_token;
                params.add(UrlEncoder.encode("access_token", 0, 0, 91, FORM_ENCODE_SET));
                request = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken, 0, 0, 91, FORM_ENCODE_SET), params, values);
                // The call goes asynchronously to qchat_clock_list, and MultiRoleCallback is built
                // with this activity to handle the reply.
                httpCall = JsonUtils.buildRequest(new RequestBuilder(4), request, "qchat_clock_list");
                OKHttpClientFactory.getAsyncHttpClient().newCall(httpCall).enqueue(new OKhttpCallback<>(new MultiRoleCallback(this, 1)));
            }
        } else { // 铃声
            if (User.currentUser() != null && User.currentUser().logined()) {
                List<String> params = new ArrayList<>();
                List<String> values = new ArrayList<>();
                params.add(UrlEncoder.encode("user_id", 0, 0, 91, FORM_ENCODE_SET));
                values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91, FORM_ENCODE_SET));
                String accessToken = User.currentUser().access_token;
                params.add(UrlEncoder.encode("access_token", 0, 0, 91, FORM_ENCODE_SET));
                request = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken, 0, 0, 91, FORM_ENCODE_SET), params, values);
                // Ring tones use qchat_place_list instead, with GroupNotifier built with this
                // activity as the handler.
                httpCall = JsonUtils.buildRequest(new RequestBuilder(4), request, "qchat_place_list");
                OKHttpClientFactory.getAsyncHttpClient().newCall(httpCall).enqueue(new OKhttpCallback<>(new GroupNotifier(this, 1)));
            }
        }
        // This runs right after the request is queued, so the first visible state comes from the
        // cached user flags, not from the response.
        refreshState();
        listView.setOnItemClickListener(new ItemClickHandler(this, 2));
    }

    @Override
    public void onClick(View v) {
        // The add button opens AddClockActivity for type 1 and AddBellActivity otherwise. Quick
        // chat passes the current user's id as "uid".
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvQuickChat:
                launchIntent = new Intent(this, QuickChatHomeActivity.class);
                launchIntent.putExtra("uid", User.currentUser().user_id);
                startActivity(launchIntent);
                break;
            case R.id.lytAdd:
                launchIntent = new Intent(this, type == 1 ? AddClockActivity.class : AddBellActivity.class);
                startActivity(launchIntent);
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is ignored.
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "action_qchat_place_edit":
                // Place edits are applied only on the ring tone screen (type 0). The alarm screen
                // drops them.
                if (type == 0) {
                    QchatPlace qchatPlace = intent.getParcelableExtra("data");
                    // Linear search for an entry with the same place_id. An edited place with an
                    // empty id never matches and is appended. Example: ids [a, b]; an edit to b
                    // replaces index 1, while an edit to c is appended at index 2.
                    int index = -1;
                    if (places != null && places.size() > 0) {
                        for (int i = 0; i < places.size(); i++) {
                            QchatPlace place = places.get(i);
                            if (!StringUtils2.isEmpty(qchatPlace.place_id) && place.place_id.equals(qchatPlace.place_id)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index == -1) {
                        places.add(qchatPlace);
                    } else {
                        places.set(index, qchatPlace);
                    }
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case "action_qchat_clock_edit":
                // Clock edits are applied only on the alarm screen (type 1), using the same search
                // on clock_id: a match is replaced in place, otherwise the clock is appended.
                if (type == 1) {
                    QchatClock qchatClock = intent.getParcelableExtra("data");
                    int index = -1;
                    if (clocks != null && clocks.size() > 0) {
                        for (int i = 0; i < clocks.size(); i++) {
                            QchatClock clock = clocks.get(i);
                            if (!StringUtils2.isEmpty(qchatClock.clock_id) && clock.clock_id.equals(qchatClock.clock_id)) {
                                index = i;
                                break;
                            }
                        }
                    }
                    if (index == -1) {
                        clocks.add(qchatClock);
                    } else {
                        clocks.set(index, qchatClock);
                    }
                    this.adapter.notifyDataSetChanged();
                }
                break;
            // When the quick-chat index is saved, a qchat_homepage_check request is sent for a
            // logged-in user, and IndexCheckCallback handles the reply.
            case "action_qcindex_saved":
                if (User.currentUser() != null && User.currentUser().logined()) {
                    List<String> params = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    params.add(UrlEncoder.encode("user_id", 0, 0, 91, FORM_ENCODE_SET));
                    values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91, FORM_ENCODE_SET));
                    String accessToken = User.currentUser().access_token;
                    params.add(UrlEncoder.encode("access_token", 0, 0, 91, FORM_ENCODE_SET));
                    request = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken, 0, 0, 91, FORM_ENCODE_SET), params, values);
                    httpCall = JsonUtils.buildRequest(new RequestBuilder(4), request, "qchat_homepage_check");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(httpCall).enqueue(new OKhttpCallback<>(new IndexCheckCallback(this)));
                }
                break;
        }
    }

    /**
     * Posts the switch state as value 1 or 0 to user_setting_edit, under setting qc_clock for type
     * 1 or qc_bell otherwise. ActionHandler2 gets the sent value and this activity. Does nothing
     * when no user is logged in.
     */
    public final void saveSetting() {
        if (User.currentUser() != null && User.currentUser().logined()) {
            int checked = enableSwitch.isChecked() ? 1 : 0;
            String name = type == 1 ? "qc_clock" : "qc_bell";
            // These fields go through ParamsBuilder rather than the manual UrlEncoder lists used
            // for the list requests.
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            paramsBuilder.add("user_id", User.currentUser().user_id);
            paramsBuilder.add("access_token", User.currentUser().access_token);
            paramsBuilder.add("name", name);
            paramsBuilder.add("value", checked + "");
            request = paramsBuilder.build();
            httpCall = JsonUtils.buildRequest(new RequestBuilder(4), request, "user_setting_edit");
            OKHttpClientFactory.getAsyncHttpClient().newCall(httpCall).enqueue(new OKhttpCallback<>(new ActionHandler2(checked, 2, this)));
        }
    }

    /**
     * The list is shown only when a logged-in user's matching flag (qc_clock for type 1, qc_bell
     * otherwise) equals 1. In every other case the switch is unchecked, the tip and footer are
     * hidden, and the adapter is detached.
     */
    public final void refreshState() {
        if (type == 1) {
            if (User.currentUser() != null && User.currentUser().logined() && User.currentUser().qc_clock == 1) {
                showEnabledState();
            } else {
                enableSwitch.setChecked(false);
                switchTip.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                listView.setAdapter(null);
            }
        } else {
            if (User.currentUser() != null && User.currentUser().logined() && User.currentUser().qc_bell == 1) {
                showEnabledState();
            } else {
                enableSwitch.setChecked(false);
                switchTip.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                listView.setAdapter(null);
            }
        }
    }

    /**
     * Hides the empty placeholder, checks the switch, shows the tip and footer, and reattaches the
     * shared adapter.
     */
    public final void showEnabledState() {
        emptyLayout.setVisibility(View.GONE);
        enableSwitch.setChecked(true);
        switchTip.setVisibility(View.VISIBLE);
        footerLayout.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        unregisterReceiver(receiver);
    }
}
