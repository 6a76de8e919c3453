/*
 * Shows the user's photo cost, lets the user pick another cost in a popup list and send it as an
 * "item_set" request, and shows whether a wechat account is bound. Requests are built from
 * parallel lists of names and values, each passed through UrlEncoder.encode with the same
 * arguments, then combined by JsonUtils.buildParams. They are sent asynchronously for logged-in
 * users only. cost and selectedCost both start at the user's photo_cost, 7 when that is 0.
 * updateCostText always shows cost, and selectedCost is what gets sent. A session-restart
 * broadcast reloads the user and redraws the binding text from the switch's state.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;

import unnamed.ListAdapter;
import unnamed.UrlEncoder;
import unnamed.TruthIncomeCallback;
import unnamed.AppUtils;
import unnamed.RequestBuilder;
import unnamed.ItemClickListener;
import unnamed.ItemsConfigSingle;
import unnamed.ActivityListAdapter;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import unnamed.BallPulseIndicator;
import unnamed.BroadcastListener;
import unnamed.AppEventHandler;
import unnamed.ReceiverRegistry;
import unnamed.DispatchTask;
import unnamed.StringUtils2;
import unnamed.RequestParams;
import unnamed.IncomeRequestCallback;
import unnamed.HttpRequest;
import unnamed.ContextHolder;
import unnamed.SpannableBuilder;

public class TruthIncomeActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public Button backButton;
    public TextView titleText;
    public ImageView menuButton;
    public Group headerGroup;
    public Group contentGroup;
    public TextView tagText;
    public TextView tagDetailText;
    public AVLoadingIndicatorView loadingView;
    public TextView costText;
    public TextView costButton;
    public TextView accountText;
    public SwitchCompat bindSwitch;
    public TextView promiseText;
    public String[] menuItems;
    public User user;
    public RequestParams formBody;
    public HttpRequest request;
    public SpannableBuilder spannable;
    public PopupWindow costPopup;
    public TextView confirmCostButton;
    public ListView costListView;
    public ActivityListAdapter costAdapter;
    public MiaoBroadcastReceiver broadcastReceiver;
    /**
     * Value shown in the cost text; 7 until onCreate reads photo_cost.
     */
    public int cost = 7;
    /**
     * Value sent as "cost" when the popup's confirm button is pressed.
     */
    public int selectedCost = 7;

    /**
     * Static, taking the activity explicitly; nothing is sent without a logged-in user.
     */
    public static void unbindAccount(TruthIncomeActivity truthIncomeActivity) {
        User user = truthIncomeActivity.user;
        if (user != null && user.logined()) {
            ArrayList names = new ArrayList<>();
            ArrayList values = new ArrayList<>();
            names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(truthIncomeActivity.user.user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(truthIncomeActivity.user.access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            // The name list gets three entries but the value list only two; the third value,
            // "unbind", is passed to buildParams separately.
            names.add(UrlEncoder.encode("action", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            truthIncomeActivity.formBody = JsonUtils.buildParams(values, UrlEncoder.encode("unbind", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
            truthIncomeActivity.request = JsonUtils.buildRequest(new RequestBuilder(4), truthIncomeActivity.formBody, "user_account_bind");
            // Answer handled by IncomeRequestCallback with index 1.
            OKHttpClientFactory.getAsyncHttpClient().newCall(truthIncomeActivity.request).enqueue(new OKhttpCallback<>(new IncomeRequestCallback(truthIncomeActivity, 1)));
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action) && action.equals("action_user_restart_session")) {
            // The user is reloaded first because updateBindState reads wx_nickname from it. The
            // switch's checked state is not changed here.
            this.user = User.currentUser();
            updateBindState();
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case 2131231458:
                finish();
                return;
            case 2131231461:
                // The menu dialog lists menuItems, one entry, with choices going to
                // AppEventHandler index 27.
                ListAdapter adapterSetItems = new ListAdapter(this, this.menuItems, -1, -1);
                JsonUtils.createDialog(1.0f).setItems(adapterSetItems, new AppEventHandler(this, 27)).configItems(new ItemsConfigSingle(24)).setNegative(getString(2131755239), null).configNegative(new TruthIncomeCallback(this)).show(getSupportFragmentManager());
                return;
            case 2131231520:
                // The cost popup is built on the first click and reused afterwards.
                if (this.costPopup == null) {
                    View inflate = getLayoutInflater().inflate(2131427593, null);
                    this.costPopup = new PopupWindow(inflate);
                    this.costPopup.setWidth(DensityUtils.dip2px(this, 266.0f));
                    this.costPopup.setHeight(DensityUtils.dip2px(this, 400.0f));
                    // Not focusable, 266 by 400dp, with items handled by ItemClickListener index
                    // 7.
                    this.costPopup.setFocusable(false);
                    this.costPopup.setOnDismissListener(new PopupDismissListener(this, 7));
                    this.confirmCostButton = (TextView) inflate.findViewById(2131231912);
                    this.costListView = (ListView) inflate.findViewById(2131231911);
                    this.confirmCostButton.setOnClickListener(this);
                    this.costAdapter = new ActivityListAdapter(this, 5);
                    this.costListView.setAdapter(this.costAdapter);
                    this.costListView.setOnItemClickListener(new ItemClickListener(this, 7));
                }
                PopupWindow popupWindow = this.costPopup;
                if (popupWindow != null && !popupWindow.isShowing()) {
                    // The window is dimmed to half alpha, then the popup is centred, 17 being
                    // Gravity.CENTER.
                    AppUtils.setWindowAlpha(0.5f, getWindow());
                    this.costPopup.showAtLocation(view, 17, 0, 0);
                }
                return;
            case 2131231531:
                startActivity(new Intent(this, UserPromiseActivity.class));
                return;
            // Confirm button inside the cost popup.
            case 2131231912:
                User user = this.user;
                if (user != null && user.logined()) {
                    ArrayList names = new ArrayList<>();
                    ArrayList values = new ArrayList<>();
                    names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(this.user.user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(this.user.access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    String costValue = "" + this.selectedCost;
                    names.add(UrlEncoder.encode("cost", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    // As in unbindAccount, the last value, selectedCost, is passed to buildParams
                    // apart from the lists.
                    this.formBody = JsonUtils.buildParams(values, UrlEncoder.encode(costValue, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
                    this.request = JsonUtils.buildRequest(new RequestBuilder(4), this.formBody, "item_set");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new TruthIncomeCallback(this)));
                }
                // Runs without waiting for the response and renders this.cost, which this branch
                // does not change.
                updateCostText();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427410);
        // One menu entry, used by the menu dialog.
        this.menuItems = new String[]{getString(2131755211)};
        this.broadcastReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_user_restart_session");
        // Paired with the unregister call in onDestroy.
        ReceiverRegistry.register(this, this.broadcastReceiver, intentFilter);
        this.backButton = (Button) findViewById(2131231458);
        this.titleText = (TextView) findViewById(2131231463);
        this.menuButton = (ImageView) findViewById(2131231461);
        this.backButton.setOnClickListener(this);
        this.titleText.setText(2131755851);
        // 0 is View.VISIBLE.
        this.menuButton.setVisibility(0);
        this.menuButton.setImageResource(2131165589);
        this.menuButton.setOnClickListener(this);
        User userCurrentUser = User.currentUser();
        this.user = userCurrentUser;
        int photoCost = userCurrentUser.photo_cost;
        // A photo_cost of 0 falls back to 7; e.g. 12 gives 12 for both fields, 0 gives 7.
        if (photoCost == 0) {
            photoCost = 7;
        }
        this.cost = photoCost;
        this.selectedCost = photoCost;
        this.headerGroup = (Group) findViewById(2131231184);
        this.contentGroup = (Group) findViewById(2131231185);
        this.tagText = (TextView) findViewById(2131231518);
        this.tagDetailText = (TextView) findViewById(2131231519);
        this.loadingView = (AVLoadingIndicatorView) findViewById(2131231341);
        this.loadingView.setIndicator(new BallPulseIndicator());
        // DispatchTask index 0 runs 1500 ms later on this thread's looper.
        new Handler(Looper.myLooper()).postDelayed(new DispatchTask(this, 0), 1500L);
        this.costText = (TextView) findViewById(2131231525);
        this.costButton = (TextView) findViewById(2131231520);
        updateCostText();
        this.costButton.setOnClickListener(this);
        this.accountText = (TextView) findViewById(2131231530);
        this.promiseText = (TextView) findViewById(2131231531);
        this.bindSwitch = (SwitchCompat) findViewById(2131231528);
        // Only a non-empty wx_id checks the switch and draws the bound account. Otherwise the
        // switch and text keep their layout defaults.
        if (!StringUtils2.isEmpty(this.user.wx_id)) {
            this.bindSwitch.setChecked(true);
            updateBindState();
        }
        // Set after setChecked, so the initial check does not fire the listener.
        this.bindSwitch.setOnCheckedChangeListener(new ContextHolder(this));
        String string = getString(2131755433);
        this.spannable = new SpannableBuilder();
        this.spannable.appendText(string);
        // Color the link text at the end of the notice
        this.spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, 2131034182)), string.length() - 7, string.length() - 1, 18);
        this.promiseText.setText(this.spannable);
        this.promiseText.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PopupWindow popupWindow = this.costPopup;
        // A popup still showing is dismissed when the activity is destroyed.
        if (popupWindow != null && popupWindow.isShowing()) {
            this.costPopup.dismiss();
        }
        // Guarded because onDestroy can run even if onCreate did not reach the registration.
        if (this.broadcastReceiver != null) {
            unregisterReceiver(this.broadcastReceiver);
        }
    }

    public final void updateCostText() {
        // Shows cost, not selectedCost, formatted into the string resource.
        this.costText.setText(String.format(getString(2131755431), "" + this.cost));
    }

    public final void updateBindState()
    {
        // Bound: nickname at 15dp in one colour, then a 12dp line in another, with a 34dp icon.
        if (this.bindSwitch.isChecked()) {
            this.spannable = new SpannableBuilder();
            this.spannable.appendSpans(this.user.wx_nickname, new AbsoluteSizeSpan(DensityUtils.dip2px(this, 15.0f)), new ForegroundColorSpan(ContextCompat.getColor(this, 2131034165)));
            this.spannable.appendText("\n");
            this.spannable.appendSpans(getString(2131755844), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 12.0f)), new ForegroundColorSpan(ContextCompat.getColor(this, 2131034182)));
            this.accountText.setText(this.spannable);
            Drawable drawable = getDrawable(2131165499);
            drawable.setBounds(0, 0, DensityUtils.dip2px(this, 34.0f), DensityUtils.dip2px(this, 34.0f));
            this.accountText.setCompoundDrawables(drawable, null, null, null);
            return;
        }
        // Unbound: a fixed text and a different 34dp icon; bounds are needed for
        // setCompoundDrawables to draw.
        this.accountText.setText(2131755216);
        Drawable drawable2 = getDrawable(2131165500);
        drawable2.setBounds(0, 0, DensityUtils.dip2px(this, 34.0f), DensityUtils.dip2px(this, 34.0f));
        this.accountText.setCompoundDrawables(drawable2, null, null, null);
    }
}
