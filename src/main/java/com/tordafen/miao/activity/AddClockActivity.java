/*
 * Lets the user create a clock, or edit one passed in as the "data" extra, and saves it through
 * the "qchat_clock_edit" API. It reuses the shared add/modify layout, relabelling its fields as
 * name, time and auto-start. The name comes back from the topic screen as a broadcast, the time
 * comes from a bottom hour/minute wheel popup, and submitClock posts the form asynchronously. For
 * an existing clock, toggling the switch saves just the enabled state straight away.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.contrarywind.view.WheelView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QchatClock;
import com.tordafen.miao.model.User;

import java.text.DecimalFormat;

import unnamed.ChannelOptions;
import unnamed.ApiConfig;
import unnamed.ApiConfig2;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.BroadcastListener;
import unnamed.ClockSaveCallback;
import unnamed.ClockTextWatcher;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.NumberAdapter;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.StringUtils2;

public class AddClockActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public Button backButton;
    public TextView titleView;
    public TextView actionText;
    public EditText nameInput;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public EditText timeInput;
    public SwitchCompat enableSwitch;
    /**
     * Built on the first click of the time field and reused for later clicks.
     */
    public PopupWindow timePopup;
    public TextView cancelButton;
    public TextView confirmButton;
    public WheelView hour;
    public WheelView min;

    public MiaoBroadcastReceiver receiver;
    public Intent intent;

    public QchatClock clock;
    /**
     * Full topic from the last broadcast; the name field may show only its first 16 characters
     * plus "...".
     */
    public String topic;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_modify);
        Intent intent = getIntent();
        // Null when no "data" extra was passed, which means a new clock is being created.
        this.clock = intent.getParcelableExtra("data");
        this.receiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_clock_topic_add");
        ReceiverRegistry.register(this, receiver, intentFilter);
        backButton = (Button) findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_name);
        actionText = (TextView) findViewById(R.id.action_name);
        backButton.setOnClickListener(this);
        if (clock != null) {
            // The title prefix depends on whether an existing clock was passed in.
            titleView.setText("编辑" + getString(R.string.clock_label));
        } else {
            titleView.setText("添加" + getString(R.string.clock_label));
        }
        actionText.setText(R.string.save_label);
        firstLabel = (TextView) findViewById(R.id.first_label);
        secondLabel = (TextView) findViewById(R.id.second_label);
        thirdLabel = (TextView) findViewById(R.id.third_label);
        nameInput = (EditText) findViewById(R.id.name_input);
        // The time field reuses the layout's cipher_input view, so its clicks arrive in onClick
        // under R.id.cipher_input.
        timeInput = (EditText) findViewById(R.id.cipher_input);
        enableSwitch = (SwitchCompat) findViewById(R.id.switch_compat);
        firstLabel.setText(R.string.clock_act);
        secondLabel.setText(R.string.clock_time);
        thirdLabel.setText(R.string.auto_start);
        nameInput.setHint(R.string.clock_act_hint);
        timeInput.setHint(R.string.clock_time_hint);
        nameInput.setOnClickListener(this);
        timeInput.setOnClickListener(this);
        // The save button starts dimmed at 65% opacity with no click listener.
        actionText.setAlpha(0.65F);
        actionText.setOnClickListener(null);
        // The two watchers share one class and are told apart by index 0 for the name and 1 for
        // the time.
        nameInput.addTextChangedListener(new ClockTextWatcher(AddClockActivity.this, 0));
        timeInput.addTextChangedListener(new ClockTextWatcher(AddClockActivity.this, 1));
        if (clock != null) {
            nameInput.setText(clock.name);
            timeInput.setText(clock.time);
            boolean enabled;
            if (clock.enable == 1) {
                enabled = true;
            } else {
                enabled = false;
            }
            enableSwitch.setChecked(enabled);
            // Only an existing clock gets a switch listener, so toggling it saves the enabled
            // state right away; a new clock's switch is saved with the form.
            enableSwitch.setOnClickListener(this);
        }
    }

    //广播回调
    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            switch (action) {
                case "action_clock_topic_add":
                    // A topic longer than 16 characters is shown shortened, e.g. 30 characters
                    // appear as the first 16 followed by "...".
                    topic = intent.getStringExtra("topic");
                    if (!StringUtils2.isEmpty(topic)) {
                        nameInput.setText(topic.length() > 16 ? topic.substring(0, 16) + "..." : topic);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button: {
                finish();
                break;
            }
            case R.id.action_name: {
                // The save button always sends every field.
                submitClock("all");
                break;
            }
            case R.id.name_input: {
                String name = "";
                if (nameInput.getText() != null) {
                    name = nameInput.getText().toString();
                }
                // Passes the current name text to the topic screen with type 1 and sub 0; the
                // chosen topic returns through onBroadcast.
                intent = new Intent(this, PostTopicActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("sub", 0);
                intent.putExtra("topic", name);
                startActivity(intent);
                break;
            }
            case R.id.cipher_input: {
                // The popup and wheels are built once and kept in fields, so later clicks only
                // reset the wheels.
                if (timePopup == null) {
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View pickerView = layoutInflater.inflate(R.layout.layout_time_picker, null, false);
                    timePopup = new PopupWindow(pickerView);
                    timePopup.setWidth(MiaoApplication.screenWidth);
                    timePopup.setHeight(DensityUtils.dip2px(this, 350));
                    timePopup.setClippingEnabled(false);
                    timePopup.setFocusable(true);
                    cancelButton = (TextView) pickerView.findViewById(R.id.time_cancel);
                    confirmButton = (TextView) pickerView.findViewById(R.id.time_confirm);
                    hour = (WheelView) pickerView.findViewById(R.id.hour);
                    min = (WheelView) pickerView.findViewById(R.id.minute);
                    hour.setDividerColor(ContextCompat.getColor(this, R.color.colorGray));
                    min.setDividerColor(ContextCompat.getColor(this, R.color.colorGray));
                    hour.setTextColorOut(ContextCompat.getColor(this, R.color.colorGray));
                    min.setTextColorOut(ContextCompat.getColor(this, R.color.colorGray));
                    hour.setTextColorCenter(ContextCompat.getColor(this, R.color.colorRed));
                    min.setTextColorCenter(ContextCompat.getColor(this, R.color.colorRed));
                    // The hour wheel spans 0 to 23 and the minute wheel 0 to 59.
                    hour.setAdapter(new NumberAdapter(0, 23));
                    min.setAdapter(new NumberAdapter(0, 59));
                    cancelButton.setOnClickListener(this);
                    confirmButton.setOnClickListener(this);
                    // Every time the picker opens, the wheels are reset to positions 12 and 30
                    // rather than to the time in the field.
                    hour.setCurrentItem(12);
                    min.setCurrentItem(30);
                } else {
                    hour.setCurrentItem(12);
                    min.setCurrentItem(30);
                }
                // The isShowing check keeps a second click from showing the popup twice.
                if (timePopup != null) {
                    if (!timePopup.isShowing()) {
                        // The picker slides up from the bottom of the screen.
                        timePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    }
                }
                break;
            }
            case R.id.time_cancel: {
                if (timePopup != null) {
                    if (timePopup.isShowing()) {
                        timePopup.dismiss();
                    }
                }
                break;
            }
            case R.id.time_confirm: {
                int hour = this.hour.getCurrentItem();
                int min = this.min.getCurrentItem();
                // Each wheel position is padded to two digits, e.g. positions 9 and 5 give
                // "09:05".
                timeInput.setText(new DecimalFormat("00").format(hour) + ":" + new DecimalFormat("00").format(min));
                if (timePopup != null) {
                    if (timePopup.isShowing()) {
                        timePopup.dismiss();
                    }
                }
                break;
            }
            case R.id.switch_compat: {
                // Toggling the switch of an existing clock sends only the enabled flag.
                submitClock("enable");
                break;
            }
        }
    }

    //提交创建Clock
    public final void submitClock(final String fields) {
        // Unlike the place screen, no field is checked for emptiness; only a logged-in user is
        // required before sending.
        String name = "";
        if (nameInput.getText() != null) {
            name = nameInput.getText().toString();
        }
        // Swaps the shortened name shown in the field back to the full topic; e.g. a 20-character
        // topic shown as its first 16 characters plus "..." is sent in full, while text the user
        // changed is sent as typed.
        if (!StringUtils2.isEmpty(topic) && topic.length() > 16 && name.equals(topic.substring(0, 16) + "...")) {
            name = topic;
        }
        String time = "";
        if (timeInput.getText() != null) {
            time = timeInput.getText().toString();
        }
        int enable = (enableSwitch.isChecked()) ? 1 : 0;
        if (User.currentUser() != null && User.currentUser().logined()) {
            FormBuilder formBuilder = new FormBuilder(6);
            formBuilder.setType(ApiConfig2.FORM);
            formBuilder.put("user_id", User.currentUser().user_id);
            formBuilder.put("access_token", User.currentUser().access_token);
            // An "enable" save leaves out name and time; both kinds of save send the enabled flag.
            if (!fields.equals("enable")) {
                formBuilder.put("name", name);
                formBuilder.put("time", time);
            }
            formBuilder.put("enable", "" + enable);
            // clock_id is added only for an existing clock with a non-empty id, otherwise the
            // request goes out without it.
            if (this.clock != null && !StringUtils2.isEmpty(clock.clock_id)) {
                formBuilder.put("clock_id", this.clock.clock_id);
            }
            ChannelOptions body = formBuilder.build();
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.method("POST", body);
            requestBuilder.setUrl(ApiConfig.apiUrl("qchat_clock_edit"));
            HttpRequest request = requestBuilder.build();
            AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
            AsyncCall asyncCall = new AsyncCall(asyncHttpClient, request);
            // The result handler is given the sent name, time, flag and fields value.
            asyncCall.enqueue(new OKhttpCallback<>(new ClockSaveCallback(this, name, time, enable, fields)));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in onCreate so later broadcasts do not reach this
        // destroyed activity.
        unregisterReceiver(this.receiver);
    }
}
