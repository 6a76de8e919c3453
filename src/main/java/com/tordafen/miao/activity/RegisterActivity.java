/*
 * Runs the registration form: phone, password, confirmation and a code. Text watchers and focus
 * loss feed validateField, which sets one invalid flag per field. refreshSubmitState lets the
 * submit text take taps only when all four flags are false, and then calls refreshSendCodeState,
 * which makes the send-code text tappable only while it shows one of two prompts. A send-code tap
 * enqueues a request with the phone number and starts a one-second countdown timer. Submit
 * rechecks every field, compares the code with savedInviteCode, fills RegUser and opens
 * RegUserGenderActivity. The screen finishes on an action_user_register broadcast.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.RegUser;
import com.tordafen.miao.views.BubbleArrowTextView;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.BroadcastListener;
import unnamed.DispatchRunnable2;
import unnamed.HttpRequest;
import unnamed.InputWatcher;
import unnamed.JsonUtils;
import unnamed.MultiRoleCallback;
import unnamed.ReceiverRegistry;
import unnamed.ReconnectTask2;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.TermsClickSpan;
import unnamed.UrlEncoder;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, BroadcastListener {
    public Intent lastIntent;
    public MiaoBroadcastReceiver registerReceiver;
    public Button backButton;
    public TextView titleText;
    public TextView nextButton;
    public TextView loginLink;
    public TextView smsCodeButton;
    public EditText phoneInput;
    public EditText passwordInput;
    public EditText confirmInput;
    public EditText inviteInput;
    public TextView phoneError;
    public TextView passwordError;
    public TextView confirmError;
    public TextView noticeText;
    public String phoneNumber;
    public String password;
    public String confirmPassword;
    public String inviteCode;
    /**
     * Compared with the entered code on submit. If it is null, every code fails there, because
     * equals(null) is false.
     */
    public String savedInviteCode;
    /**
     * Both start empty and are copied into RegUser on a valid submit.
     */
    public String smsToken = "";
    public String smsTimestamp = "";
    /**
     * All four flags start true, so submit stays disabled until each field passes validateField.
     */
    public boolean phoneInvalid = true;
    public boolean passwordInvalid = true;
    public boolean confirmInvalid = true;
    public boolean inviteInvalid = true;
    /**
     * Chooses the send-code text: the "sent" prompt when true, the phone tip when false. It
     * becomes true on the first send-code tap.
     */
    public boolean countingDown = false;
    public RequestParams signedParams;
    public HttpRequest smsRequest;
    public Timer countdownTimer;
    public ReconnectTask2 countdownTask;
    public Button agreeButton;
    public SpannableBuilder termsSpan;
    public ConstraintLayout formLayout;
    public RadioButton agreeCheckBox;
    public TextView termsText;
    public BubbleArrowTextView errorBubble;
    /**
     * Static, so every instance of this class shares it; stopCountdown puts it back to 60.
     */
    public static int countdownSeconds = 60;

    @Override
    public void onClick(View v) {
        String phoneText;

        switch (v.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            case R.id.text_login_link:
                this.lastIntent = new Intent(this, LoginActivity.class);
                this.startActivity(this.lastIntent);
                break;
            case R.id.text_sms_code:
                // getText is checked for null before toString, and a missing text counts as an
                // empty phone number.
                if (phoneInput.getText() == null) {
                    phoneText = "";
                } else {
                    phoneText = phoneInput.getText().toString();
                }

                phoneNumber = phoneText;
                // Set before the empty check, so the "sent" prompt is chosen later even when no
                // request went out.
                this.countingDown = true;

                if (!StringUtils2.isEmpty(phoneNumber)) {
                    noticeText.setText("");

                    ArrayList<String> keys = new ArrayList<>();
                    ArrayList<String> values = new ArrayList<>();

                    // Every key and value is URL-encoded with the same reserved-character set.
                    // keys ends with two entries and values with one, and the encoded "reg" is
                    // passed to buildParams on its own.
                    keys.add(UrlEncoder.encode("phone", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    values.add(UrlEncoder.encode(phoneNumber, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

                    keys.add(UrlEncoder.encode("action", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    this.signedParams = JsonUtils.buildParams(values,
                            UrlEncoder.encode("reg", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);

                    RequestBuilder builder = new RequestBuilder(4);
                    this.smsRequest = JsonUtils.buildRequest(builder, this.signedParams, "user_sms_code");
                    // The request runs asynchronously on the OkHttp client, and its result comes
                    // back later through the wrapped callback.
                    OKHttpClientFactory.getAsyncHttpClient().newCall(this.smsRequest)
                            .enqueue(new OKhttpCallback<>(new MultiRoleCallback(this, 7)));
                    // The countdown first ticks after one second, then once per second. A
                    // running one is cancelled so only one Timer counts down, and the text
                    // waits for a prompt again before it takes another tap.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    smsCodeButton.setOnClickListener(null);
                    countdownTimer = new Timer();
                    countdownTask = new ReconnectTask2(this, 5);
                    countdownTimer.schedule(countdownTask, 1000, 1000);
                }
                break;
            case R.id.button_reg:
                // Submit only gets this listener when all four flags are false, so this check
                // repeats that rule before the fields are read again.
                if (!this.phoneInvalid && !this.passwordInvalid && !this.confirmInvalid && !this.inviteInvalid) {
                    if (this.agreeCheckBox.isChecked()) {
                        String enteredPhone;
                        String enteredPassword;
                        String enteredConfirm;
                        boolean valid = true;

                        if (phoneInput.getText() == null) {
                            enteredPhone = "";
                        } else {
                            enteredPhone = phoneInput.getText().toString();
                        }

                        phoneNumber = enteredPhone;

                        if (passwordInput.getText() == null) {
                            enteredPassword = "";
                        } else {
                            enteredPassword = passwordInput.getText().toString();
                        }

                        password = enteredPassword;

                        if (confirmInput.getText() == null) {
                            enteredConfirm = "";
                        } else {
                            enteredConfirm = confirmInput.getText().toString();
                        }

                        confirmPassword = enteredConfirm;

                        if (inviteInput.getText() == null) {
                            inviteCode = "";
                        } else {
                            inviteCode = inviteInput.getText().toString();
                        }

                        // This amounts to "non-empty and exactly 11 characters". For example, a
                        // 10-digit entry sets the phone error.
                        if (!StringUtils2.isEmpty(phoneNumber) && (StringUtils2.isEmpty(phoneNumber) || phoneNumber.length() == 11)) {
                            this.phoneError.setText("");
                        } else {
                            this.phoneError.setText(R.string.msg_account_invalid2);
                            valid = false;
                        }

                        // Allows 6 to 20 characters inclusive: 5 fails, 20 passes.
                        if (!StringUtils2.isEmpty(password) && (StringUtils2.isEmpty(password) || password.length() >= 6 && password.length() <= 20)) {
                            this.passwordError.setText("");
                        } else {
                            this.passwordError.setText(R.string.msg_password_invalid);
                            valid = false;
                        }

                        // Fails when the confirmation is empty while a password exists, or when it
                        // is non-empty and differs from the password.
                        if (StringUtils2.isEmpty(confirmPassword) && !StringUtils2.isEmpty(password)
                                || !StringUtils2.isEmpty(confirmPassword) && !confirmPassword.equals(password)) {
                            this.confirmError.setText(R.string.msg_password_not_match);
                            valid = false;
                        } else {
                            this.confirmError.setText("");
                        }

                        // Fails on an empty code or one that differs from savedInviteCode.
                        // Clearing the send-code text makes refreshSendCodeState remove its
                        // listener, since empty text matches neither prompt, and a runnable is
                        // posted 2000 ms later.
                        if (StringUtils2.isEmpty(inviteCode) || !StringUtils2.isEmpty(inviteCode) && !inviteCode.equals(this.savedInviteCode)) {
                            this.smsCodeButton.setText("");
                            this.refreshSendCodeState();
                            this.noticeText.setText(R.string.msg_wrong_invite_code);
                            new Handler(Looper.myLooper())
                                    .postDelayed(new DispatchRunnable2(this, 23), 2000);
                            valid = false;
                        } else {
                            this.noticeText.setText("");
                        }

                        if (valid) {
                            // The shared RegUser receives phone, password, SMS token and
                            // timestamp; the entered code is not stored on it.
                            RegUser user = RegUser.getRegUser();
                            user.mobile_phone = phoneNumber;
                            user.password = password;
                            user.sms_token = smsToken;
                            user.timestamp = smsTimestamp;

                            this.lastIntent = new Intent(this, RegUserGenderActivity.class);
                            this.startActivity(this.lastIntent);
                        }
                    } else {
                        // Shake the form to point at the unchecked agreement
                        Animation translateAnimation = new TranslateAnimation(0, DensityUtils.dip2px(this, 20), 0, 0);
                        // CycleInterpolator(0.5) traces half a sine wave, moving out 20 dp and
                        // back within each 200 ms pass. One reversed repeat gives two passes, 400
                        // ms in total.
                        translateAnimation.setInterpolator(new CycleInterpolator(0.5f));
                        translateAnimation.setDuration(200);
                        translateAnimation.setRepeatCount(1);
                        translateAnimation.setRepeatMode(Animation.REVERSE);
                        formLayout.startAnimation(translateAnimation);
                        // The warning bubble stays visible until one of the agreement views is
                        // tapped.
                        this.errorBubble.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.agree_button:
            case R.id.radio_agree:
            case R.id.text_terms:
                // The radio button, the agree button and the terms text each flip the agreement
                // state and hide the warning bubble.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                this.errorBubble.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if (!StringUtils2.isEmpty(action)) {
            switch (action) {
                case "action_user_register":
                    this.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        this.registerReceiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_register");
        // Registered through ReceiverRegistry and unregistered in onDestroy.
        ReceiverRegistry.register(this, this.registerReceiver, filter);

        this.backButton = findViewById(R.id.back_button);
        this.titleText = findViewById(R.id.text_title);
        this.nextButton = findViewById(R.id.button_reg);
        this.loginLink = findViewById(R.id.text_login_link);
        this.smsCodeButton = findViewById(R.id.text_sms_code);
        this.phoneInput = findViewById(R.id.edit_text_phone);
        this.passwordInput = findViewById(R.id.edit_text_password);
        this.confirmInput = findViewById(R.id.edit_text_confirm);
        this.inviteInput = findViewById(R.id.edit_invite_code);
        this.phoneError = findViewById(R.id.error_phone);
        this.passwordError = findViewById(R.id.error_password);
        this.confirmError = findViewById(R.id.error_confirm);
        this.noticeText = findViewById(R.id.text_notice);

        this.backButton.setOnClickListener(this);
        this.loginLink.setOnClickListener(this);
        this.titleText.setText(R.string.register);
        this.nextButton.setText(R.string.ok);

        this.formLayout = findViewById(R.id.inputs_group);
        this.agreeCheckBox = findViewById(R.id.radio_agree);
        this.agreeButton = findViewById(R.id.agree_button);
        this.termsText = findViewById(R.id.text_terms);
        this.errorBubble = findViewById(R.id.container_error_arrow);

        this.termsSpan = new SpannableBuilder();
        String terms = this.getString(R.string.msg_regist_title2);
        this.termsSpan.appendText(terms);
        // The span ranges are character offsets into msg_regist_title2: 7 up to 15 (end
        // exclusive), then 16 to the end. They must be moved if that string changes.
        this.termsSpan.setSpan(new TermsClickSpan(this, this, 0), 7, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        this.termsSpan.setSpan(new TermsClickSpan(this, this, 1), 16, terms.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod lets spans in the text receive taps, and the transparent highlight
        // hides the tap background.
        this.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        this.termsText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        this.termsText.setText(this.termsSpan);

        this.agreeCheckBox.setOnClickListener(this);
        this.agreeButton.setOnClickListener(this);
        this.termsText.setOnClickListener(this);

        // The field numbers 1 to 4 given to the watchers follow the same numbering validateField
        // uses.
        this.phoneInput.addTextChangedListener(new InputWatcher(this, 1, 1));
        this.passwordInput.addTextChangedListener(new InputWatcher(this, 2, 1));
        this.confirmInput.addTextChangedListener(new InputWatcher(this, 3, 1));
        this.inviteInput.addTextChangedListener(new InputWatcher(this, 4, 1));
        this.phoneInput.setOnFocusChangeListener(this);
        this.passwordInput.setOnFocusChangeListener(this);
        this.confirmInput.setOnFocusChangeListener(this);
        this.inviteInput.setOnFocusChangeListener(this);

        // With every flag still true, this disables submit at start and sets the send-code tap
        // state from the current text.
        this.refreshSubmitState();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. It cancels the countdown and rewrites the send-code text
        // before the receiver is unregistered.
        this.stopCountdown();
        this.unregisterReceiver(this.registerReceiver);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss triggers validation, and error mode 1 makes failures show their
        // messages.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.edit_text_password:
                    this.validateField(2, 1);
                    break;
                case R.id.edit_text_confirm:
                    this.validateField(3, 1);
                    break;
                case R.id.edit_text_phone:
                    this.validateField(1, 1);
                    break;
                case R.id.edit_invite_code:
                    this.validateField(4, 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Cancels and nulls the countdown timer and task, and resets the shared seconds to 60. If a
     * code was requested it restores the "sent" prompt and re-enables the tap. Otherwise it blanks
     * the text without refreshing the listener.
     */
    public final void stopCountdown() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }

        if (this.countdownTask != null) {
            this.countdownTask.cancel();
            this.countdownTask = null;
        }

        RegisterActivity.countdownSeconds = 60;
        if (this.countingDown) {
            this.showNotice(R.color.colorTitle, this.getString(R.string.msg_vcode_sent));
            this.refreshSendCodeState();
        } else {
            this.showNotice(R.color.colorTitle, "");
        }
    }

    // field: 1 phone, 2 password, 3 confirmation, 4 code; error == 1 shows the error text
    public final void validateField(int field, int error) {
        switch (field) {
            case 1:
                // Unlike onClick, the text is converted without a null check.
                this.phoneNumber = this.phoneInput.getText().toString();
                // Rejects an empty number or any length other than 11.
                if (StringUtils2.isEmpty(this.phoneNumber) ||
                        !StringUtils2.isEmpty(this.phoneNumber) && this.phoneNumber.length() != 11) {
                    if (error == 1) {
                        this.phoneError.setText(R.string.msg_account_invalid2);
                    } else {
                        this.phoneError.setText("");
                    }

                    this.phoneInvalid = true;
                } else {
                    this.phoneInvalid = false;
                    this.phoneError.setText("");
                    // A valid number puts up a prompt text. refreshSubmitState below then passes
                    // it to refreshSendCodeState, which re-enables the send-code tap.
                    if (this.countingDown) {
                        this.showNotice(R.color.colorTitle, this.getString(R.string.msg_vcode_sent));
                    } else {
                        this.showNotice(R.color.colorTitle, this.getString(R.string.msg_vcode_phone_tip));
                    }
                }

                this.refreshSubmitState();
                break;
            case 2:
                this.password = this.passwordInput.getText().toString();
                // Same 6-to-20 character rule as on submit.
                if (StringUtils2.isEmpty(this.password) ||
                        (!StringUtils2.isEmpty(this.password) && (this.password.length() < 6 || this.password.length() > 20))) {
                    if (error == 1) {
                        this.passwordError.setText(R.string.msg_password_invalid);
                    } else {
                        this.passwordError.setText("");
                    }

                    this.passwordInvalid = true;
                } else {
                    this.passwordError.setText("");
                    this.passwordInvalid = false;
                }

                this.refreshSubmitState();
                break;
            case 3:
                this.confirmPassword = this.confirmInput.getText().toString();
                // Compares against the stored password field, which changes only when the password
                // is validated or submitted. If the password is edited afterwards, the
                // confirmation flag stays as it was until the confirmation is validated again.
                if ((StringUtils2.isEmpty(this.confirmPassword) && !StringUtils2.isEmpty(this.password)) ||
                        (!StringUtils2.isEmpty(this.confirmPassword) && !this.confirmPassword.equals(this.password))) {
                    if (error == 1) {
                        this.confirmError.setText(R.string.msg_password_not_match);
                    } else {
                        this.confirmError.setText("");
                    }

                    this.confirmInvalid = true;
                } else {
                    this.confirmError.setText("");
                    this.confirmInvalid = false;
                }

                this.refreshSubmitState();
                break;
            case 4:
                this.inviteCode = this.inviteInput.getText().toString();
                // Only the length is checked here: 6 or more characters passes. The content is
                // compared with savedInviteCode on submit.
                if (!StringUtils2.isEmpty(this.inviteCode) && this.inviteCode.length() > 5) {
                    this.inviteInvalid = false;
                } else {
                    this.inviteInvalid = true;
                }

                this.refreshSubmitState();
                break;
        }
    }

    /**
     * color is a resource id resolved through ContextCompat. The coloured notice goes into the
     * send-code text, not the notice view, which is cleared, and termsSpan is reused as the
     * builder.
     */
    public final void showNotice(int color, String notice) {
        this.noticeText.setText("");
        this.termsSpan = new SpannableBuilder();
        this.termsSpan.appendStyled(notice, new ForegroundColorSpan(ContextCompat.getColor(this, color)));
        this.smsCodeButton.setText(this.termsSpan);
    }

    // The send-code text is clickable only while it shows one of the prompt texts
    public final void refreshSendCodeState() {
        String text;
        if (this.smsCodeButton.getText() == null) {
            text = "";
        } else {
            text = this.smsCodeButton.getText().toString();
        }

        // Decided by comparing the shown text with the two prompt strings, so an empty or any
        // other text removes the listener.
        if (!StringUtils2.isEmpty(text) && (text.equals(this.getString(R.string.msg_vcode_phone_tip)) ||
                text.equals(this.getString(R.string.msg_vcode_sent)))) {
            this.smsCodeButton.setOnClickListener(this);
        } else {
            this.smsCodeButton.setOnClickListener(null);
        }
    }

    /**
     * Enables or disables submit by attaching or removing the click listener, and greys the text
     * while disabled. It always finishes by refreshing the send-code state.
     */
    public final void refreshSubmitState() {
        if (this.phoneInvalid || this.passwordInvalid || this.confirmInvalid || this.inviteInvalid) {
            this.nextButton.setOnClickListener(null);
            this.nextButton.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
        } else {
            this.nextButton.setOnClickListener(this);
            this.nextButton.setTextColor(ContextCompat.getColor(this, R.color.colorTitle));
        }

        this.refreshSendCodeState();
    }
}
