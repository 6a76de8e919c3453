/*
 * Drives a form for changing the account phone number (type 1) or setting a password (types 2 and
 * 3), both checked by an SMS code. Text and focus events feed checkField, which reads a field,
 * updates its hint and invalid flag, then calls updateConfirmState so the confirm button is
 * enabled only when every required flag is clear. Tapping the code button sends a user_sms_code
 * request and starts a one-second Timer, and the confirm button posts a user_reset form whose
 * action follows the page type. The code button's visible label doubles as its clickable state, so
 * setCodeButton and updateCodeClickable must stay in step.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.ApiConfig2;
import unnamed.ChannelOptions;
import unnamed.FormBuilder;
import unnamed.InputWatcher;
import unnamed.JsonUtils;
import unnamed.ReconnectTask2;
import unnamed.RequestBuilder;
import unnamed.ResponseHandler;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.Request;
import unnamed.UrlEncoder;

public class EditPhonePwdActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener{
    public Button backButton;
    public TextView titleText; // 页面标题
    public TextView confirmText; // 确认
    public TextView codeButton; // 收取验证码
    public TextView phoneLabel; // 手机号码
    public EditText phoneEdit;
    public EditText pwdEdit; // 密码
    public EditText codeEdit; // 验证码
    public TextView phoneHint; // 手机号码出错提示
    public TextView pwdHint; // 密码出错提示
    public TextView codeHint; // 验证码出错提示

    /**
     * All three flags start true, so the confirm button stays disabled until each required field
     * has passed validation at least once.
     */
    public boolean phoneInvalid = true; // 是否输入了错误的手机号码
    public boolean pwdInvalid = true; // 是否输入了错误的密码
    public boolean codeInvalid = true; // 是否输入错误的验证码
    /**
     * Static, so the value is shared by every instance of this activity; stopCountdown puts it
     * back to 60.
     */
    public static int countdown = 60;

    public ChannelOptions requestBody;
    public Request request;
    public String phone, password, code;
    public Timer timer;
    public ReconnectTask2 countdownTask;
    public SpannableBuilder spannable;
    public User user;
    /**
     * Read once in onCreate with a default of 1; only 2 and 3 send the reset_pw action, while any
     * value above 1 shows the password group.
     */
    public int pageType;// 页面类型

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_pwd);

        Intent intent = getIntent();
        pageType = intent.getIntExtra("type", 1); // 1-更改手机号，2、3-设置密码

        backButton = findViewById(R.id.button_back);
        titleText = findViewById(R.id.textview_page_title);
        confirmText = findViewById(R.id.textview_commit_info);
        codeButton = findViewById(R.id.textview_hint1);
        phoneLabel = findViewById(R.id.textview_label2);
        phoneEdit = findViewById(R.id.edittext_content2);
        pwdEdit = findViewById(R.id.edittext_pwd);
        codeEdit = findViewById(R.id.edittext_veri_code);
        phoneHint = findViewById(R.id.textview_hint2);
        pwdHint = findViewById(R.id.textview_pwd_hint);
        codeHint = findViewById(R.id.textview_verify_code);
        Group group = findViewById(R.id.group);
        if (pageType > 1) {
            group.setVisibility(View.VISIBLE); // 显示密码字段
        }
        backButton.setOnClickListener(this);

        if (pageType == 1) {
            phoneLabel.setText(R.string.new_phone);
            titleText.setText(R.string.update_phone);
        } else if (pageType == 2) {
            phoneLabel.setText(R.string.origin_phone);
            titleText.setText(R.string.set_pwd);
        } else if (pageType == 3) {
            phoneLabel.setText(R.string.origin_phone);
            titleText.setText(2131755750);
        }
        confirmText.setText(R.string.confirm);
        // The confirm button starts grey and without a click listener; updateConfirmState later
        // switches both once the form is valid.
        confirmText.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        user = User.currentUser();
        // 注册文本变化监听器
        phoneEdit.addTextChangedListener(new InputWatcher(this, 1, 0));
        // The field codes given to the watchers, 1 for the phone above and 2 and 4 here, are the
        // same fieldType values that checkField accepts.
        pwdEdit.addTextChangedListener(new InputWatcher(this, 2, 0));
        codeEdit.addTextChangedListener(new InputWatcher(this, 4, 0));

        // 注册焦点变化监听器
        phoneEdit.setOnFocusChangeListener(this);
        pwdEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
    }

    /**
     * Set on the first code request and never cleared, so later label resets show the resend text
     * instead of the initial prompt.
     */
    public boolean codeRequested = false; // 是否点击了获取验证码
    public String smsToken = "";
    public String timestamp = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.textview_commit_info:
                // Reached only after updateConfirmState has attached this listener, which requires
                // the phone and code flags, and for types 2 and 3 the password flag, to be clear.
                FormBuilder builder = new FormBuilder(6);
                builder.setType(ApiConfig2.FORM);
                // The login pair is added only for a logged-in user; otherwise the form carries
                // just the phone, SMS fields and action.
                if (user != null && user.logined()) {
                    builder.addFormDataPart("user_id", user.user_id);
                    builder.addFormDataPart("access_token", user.access_token);
                }
                // phone is the value last cached by checkField or by the code request, not a fresh
                // read of the field.
                builder.addFormDataPart("phone", phone);
                builder.addFormDataPart("sms_token", smsToken);
                builder.addFormDataPart("timestamp", timestamp);
                if (pageType == 2 || pageType == 3) {
                    // 设置密码
                    builder.addFormDataPart("password", password);
                    builder.addFormDataPart("action", "reset_pw");
                } else {
                    builder.addFormDataPart("action", "reset_phone");
                }
                requestBody = builder.build();
                request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "user_reset");
                OKHttpClientFactory.getAsyncHttpClient().sendRequest(request).enqueue(new OKhttpCallback<>(new ResponseHandler(this, 1)));
                break;
            case R.id.textview_hint1:
                // 获取短信验证码
                phone = phoneEdit.getText() == null ? "" : phoneEdit.getText().toString();
                codeRequested = true;
                if (!StringUtils2.isEmpty(phone)) {
                    codeHint.setText("");
                    String action;
                    if (pageType == 2 || pageType == 3) {
                        action = "reset_pw";
                    } else {
                        action = "reset_phone";
                    }
                    List<String> keys = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    // Keys and values go through UrlEncoder.encode with identical arguments, and
                    // the encoded action is handed to buildParams on its own rather than added to
                    // the values list.
                    keys.add(UrlEncoder.encode("phone", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(phone, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    keys.add(UrlEncoder.encode("action", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(action, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
                    request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "user_sms_code");
                    OKHttpClientFactory.getAsyncHttpClient().sendRequest(request).enqueue(new OKhttpCallback<>(new ResponseHandler(this, 0)));
                    // Cancelling an existing timer first keeps repeated taps from running two
                    // countdown tasks at once.
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer();
                    countdownTask = new ReconnectTask2(this, 2);
                    // The task first runs one second after the tap and then every second until the
                    // timer is cancelled.
                    timer.schedule(countdownTask, 1000, 1000);
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the scheduled task from running after the activity is gone.
        stopCountdown();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus validates, and it uses mode 1 so an invalid phone or password shows
        // its error hint.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.edittext_content2:
                    checkField(1, 1);
                    return;
                case R.id.edittext_pwd:
                    checkField(2, 1);
                    return;
                case R.id.edittext_veri_code:
                    checkField(4, 1);
                    return;
            }
        }
    }

    /**
     * Cancels both the Timer and its task and restores the static countdown. After a code request
     * the button shows the resend label and updateCodeClickable re-attaches the listener;
     * otherwise the label is emptied and the current listener is left as it is.
     */
    public final void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        countdown = 60;
        if (codeRequested) {
            setCodeButton(R.color.blue, getString(R.string.resend));
            updateCodeClickable();
            return;
        }
        setCodeButton(R.color.blue, "");
    }

    public final void checkField(int fieldType, int mode) { // fieldType: 1-手机号，2-密码，4-验证码
        // mode: 1-显示出错提示，其他-清空提示
        switch (fieldType) {
            case 1:
                phone = phoneEdit.getText().toString();
                // The double negation reduces to this: an entry that is empty or not exactly 11
                // characters is invalid, so a 10-digit entry fails and an 11-digit one passes,
                // with no check on the characters themselves.
                boolean isInvalid = !(!StringUtils2.isEmpty(phone) && (StringUtils2.isEmpty(phone) || phone.length() == 11));
                if (isInvalid) {
                    // With a mode other than 1 an invalid phone clears the hint instead of showing
                    // it, yet phoneInvalid is still set.
                    if (mode == 1) {
                        phoneHint.setText(R.string.error_phone);
                    } else {
                        phoneHint.setText("");
                    }
                    phoneInvalid = true;
                } else {
                    phoneHint.setText("");
                    phoneInvalid = false;
                    // A valid phone refreshes the code button label, and that label is what later
                    // lets updateCodeClickable attach its listener.
                    if (codeRequested) {
                        setCodeButton(R.color.blue, getString(R.string.resend));
                    } else {
                        setCodeButton(R.color.blue, getString(R.string.get_veri_code));
                    }
                }
                break;
            case 2:
                password = pwdEdit.getText().toString();
                // Reduces to this: an entry that is empty or outside 6 to 20 characters is
                // invalid, so 5 characters fail while 6 or 20 pass.
                isInvalid = !(!StringUtils2.isEmpty(password) && (StringUtils2.isEmpty(password) || password.length() >= 6 && password.length() <= 20));
                if (isInvalid) {
                    if (mode == 1) {
                        pwdHint.setText(R.string.error_pwd);
                    } else {
                        pwdHint.setText("");
                    }
                    pwdInvalid = true;
                } else {
                    pwdHint.setText("");
                    pwdInvalid = false;
                }
                break;
            case 4:
                code = codeEdit.getText().toString();
                // A code needs at least 6 characters, and no hint is changed for this field.
                isInvalid = !(!StringUtils2.isEmpty(code) && code.length() > 5);
                codeInvalid = isInvalid;
                break;
            default:
                // Unknown field types return before updateConfirmState, so nothing on screen
                // changes.
                return;
        }
        updateConfirmState();
    }

    public final void setCodeButton(int color, String msg) {
        // Every label change also clears the code error hint.
        codeHint.setText("");
        spannable = new SpannableBuilder();
        // The text is wrapped in a colour span; calling toString on the button text later yields
        // just the characters, so updateCodeClickable can still compare plain strings.
        spannable.append(msg, new ForegroundColorSpan(ContextCompat.getColor(this, color)));
        codeButton.setText(spannable);
    }

    public final void updateCodeClickable() {
        String label = codeButton.getText() == null ? "" : codeButton.getText().toString();
        // Clickable only when the label is exactly the get-code or resend string, so an empty or
        // any other label detaches the listener.
        boolean clickable = !StringUtils2.isEmpty(label) && (label.equals(getString(R.string.get_veri_code)) || label.equals(getString(R.string.resend)));
        if (clickable) {
            codeButton.setOnClickListener(this);
        } else {
            codeButton.setOnClickListener(null);
        }
    }

    public final void updateConfirmState() {
        // 更改手机号页面不需要输入密码
        if (pageType == 1) {
            // Type 1 has no password field, so its flag is forced clear on every call.
            pwdInvalid = false;
        }
        if (!phoneInvalid && !pwdInvalid && !codeInvalid) {
            confirmText.setOnClickListener(this);
            confirmText.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            confirmText.setOnClickListener(null);
            confirmText.setTextColor(ContextCompat.getColor(this, R.color.lightgrey));
        }
        // Called last so that each validation pass also refreshes whether the code button accepts
        // taps.
        updateCodeClickable();
    }
}
