/*
 * Runs the phone-and-password sign-in screen: it wires the input fields, the agreement texts and
 * the login button, then sends a login request when both fields are filled and the agreement is
 * ticked. The two empty flags decide whether the login button has this activity as its click
 * listener, and updateLoginButton and setLoginEnabled both switch it between black and grey. A
 * broadcast receiver registered in onCreate listens for four session actions that onBroadcast
 * handles. These actions can fill the form and log in, store a new user id and token, persist the
 * session, or close the screen.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.push.PushTokenRecevier;
import com.tordafen.miao.views.BubbleArrowTextView;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.AppEventHandler;
import unnamed.BallPulseIndicator;
import unnamed.BroadcastListener;
import unnamed.DispatchRunnable2;
import unnamed.EditorActionListener;
import unnamed.JsonUtils;
import unnamed.LoginClickListener;
import unnamed.LoginFocusListener;
import unnamed.LoginTextWatcher;
import unnamed.HttpRequest;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.ReceiverRegistry;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.UiUtils;
import unnamed.UrlEncoder;
import unnamed.UserRoleCache;

public class LoginActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    /**
     * Mode given to the click span over the user-agreement words in the first agreement line; the
     * terms text below uses modes 1 and 2 for its two spans.
     */
    public static final int defaultMode = 0;

    public Button backButton;
    public ConstraintLayout shakeLayout;
    public TextView headerText, loginButton, agreementText, agreementLinkText, forgotPasswordText, phoneLabel, passwordLabel;
    public RadioButton agreeCheckBox;
    public Button agreeButton;
    public EditText phoneEdit, passwordEdit;
    public BubbleArrowTextView errorBubble;
    public AVLoadingIndicatorView loadingIndicator;

    /**
     * Both flags start true, so the updateLoginButton call in onCreate leaves the login button
     * detached and grey until both are cleared.
     */
    public boolean phoneEmpty = true, passwordEmpty = true;
    public String phoneNumber, passwordText;
    /**
     * Reused for two texts in onCreate; each builder is handed to its TextView before the field is
     * replaced by a new one.
     */
    public SpannableBuilder spannableText;
    public HttpRequest loginRequest;
    public RequestParams loginParams;
    public Intent intent;
    public MiaoBroadcastReceiver receiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The same receiver instance is unregistered in onDestroy, so it must be kept in this
        // field.
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_role_sync");
        intentFilter.addAction("action_user_register");
        intentFilter.addAction("action_invite_code_success");
        intentFilter.addAction("action_user_restart_session");
        ReceiverRegistry.register(this, receiver, intentFilter);

        backButton = findViewById(R.id.backButton);
        headerText = findViewById(R.id.headerText);
        loginButton = findViewById(R.id.loginButton);
        agreementText = findViewById(R.id.agreementText);
        forgotPasswordText = findViewById(R.id.forgotPasswordText);
        phoneEdit = findViewById(R.id.phoneEdit);
        passwordEdit = findViewById(R.id.passwordEdit);
        phoneLabel = findViewById(R.id.phoneLabel);
        passwordLabel = findViewById(R.id.passwordLabel);

        loadingIndicator = findViewById(R.id.loadingIndicator);
        BallPulseIndicator pulseIndicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(pulseIndicator);

        backButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);

        headerText.setText(R.string.login_title);
        loginButton.setText(R.string.login);

        spannableText = new SpannableBuilder();
        String text1 = getString(R.string.agreement_prefix);
        spannableText.appendWithSpan(text1, new ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)));
        String text2 = getString(R.string.agreement_user);
        spannableText.append(text2);
        // Offsets 5 to 9 count characters in the prefix and user text combined, so they are tied
        // to the lengths of those two string resources and must move if either text changes.
        spannableText.setSpan(new LoginClickListener(this, this, defaultMode), 5, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the TextView pass touches on to the click spans; without it the
        // spans would not react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the coloured box Android would otherwise draw over a span
        // while it is pressed.
        agreementText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        agreementText.setText(spannableText);

        shakeLayout = findViewById(R.id.shakeLayout);
        agreeCheckBox = findViewById(R.id.agreeCheckBox);
        agreeButton = findViewById(R.id.agreeButton);
        agreementLinkText = findViewById(R.id.agreementLinkText);
        errorBubble = findViewById(R.id.errorBubble);

        spannableText = new SpannableBuilder();
        String text = getString(R.string.termsAndPrivacy);
        spannableText.append(text);
        // The first span covers fixed offsets 7 to 15, while the second runs from 16 to the end of
        // the string, so only the second grows or shrinks with the text.
        spannableText.setSpan(new LoginClickListener(this, this, 1), 7, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new LoginClickListener(this, this, 2), 16, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        agreementLinkText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementLinkText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        agreementLinkText.setText(spannableText);

        agreeCheckBox.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        agreementLinkText.setOnClickListener(this);

        // Index 0 stands for the phone field and 1 for the password field; the focus listeners
        // below use the same indexes.
        phoneEdit.addTextChangedListener(new LoginTextWatcher(this, 0));
        passwordEdit.addTextChangedListener(new LoginTextWatcher(this, 1));

        // Run once here so the button matches the initial empty flags before anything is typed.
        updateLoginButton();

        phoneEdit.setOnFocusChangeListener(new LoginFocusListener(this, 0));
        passwordEdit.setOnFocusChangeListener(new LoginFocusListener(this, 1));

        // Only the password field gets an editor action listener, which handles the keyboard's
        // action key.
        passwordEdit.setOnEditorActionListener(new EditorActionListener(this, 0));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when the receiver was never assigned.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            // 忘记密码
            case R.id.forgotPasswordText:
                intent = new Intent(this, EditPhonePwdActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.loginButton:
                // With either field empty, no request is built and only a message is shown.
                if (phoneEmpty || passwordEmpty) {
                    UiUtils.showMessage(this, getString(R.string.input_phone_pwd_null), 0, R.color.white);
                } else {
                    if (agreeCheckBox.isChecked()) {
                        // The indicator is shown and the button detached before the network check,
                        // so a second tap cannot start another login while this one is pending;
                        // setLoginEnabled(true) is what reattaches the listener.
                        loadingIndicator.setVisibility(View.VISIBLE);
                        setLoginEnabled(false);
                        if (UiUtils.isNetworkAvailable(this)) {
                            phoneNumber = phoneEdit.getText().toString();
                            passwordText = passwordEdit.getText().toString();

                            // s1 collects the encoded parameter names and s2 their encoded values
                            // in the same order; the value for t is encoded separately and passed
                            // to buildParams on its own.
                            ArrayList<String> s1 = new ArrayList<>();
                            ArrayList<String> s2 = new ArrayList<>();
                            s1.add(UrlEncoder.encode("mobile_phone", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                            s2.add(UrlEncoder.encode(phoneNumber, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                            s1.add(UrlEncoder.encode("password", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                            s2.add(UrlEncoder.encode(passwordText, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                            // login type "t" is "phone"
                            s1.add(UrlEncoder.encode("t", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                            String json = UrlEncoder.encode("phone", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~");
                            loginParams = JsonUtils.buildParams(s2, json, s1, s2);
                            RequestBuilder builder = new RequestBuilder(4);
                            // enqueue runs the call on OkHttp's worker threads, and the reply goes
                            // to AppEventHandler with code 2 through the callback wrapper.
                            loginRequest = JsonUtils.buildRequest(builder, loginParams, "user_login");
                            OKHttpClientFactory.getAsyncHttpClient().newCall(loginRequest).enqueue(
                                    new OKhttpCallback<>(
                                            new AppEventHandler(this, 2)));
                        }

                        else {
                            // Without a network, no request is sent; a runnable is posted to this
                            // thread's handler to run after 500 ms.
                            new Handler().postDelayed(new DispatchRunnable2(this, 14), 500L);
                        }
                    }

                    else {
                        // The shake moves the layout 20 dp to the right. CycleInterpolator(0.5)
                        // traces half a sine wave, so each 200 ms pass goes out and back. One
                        // reversed repeat gives two passes, about 400 ms in all.
                        Animation animation = new TranslateAnimation(0, DensityUtils.dip2px(this, 20), 0, 0);
                        animation.setInterpolator(new CycleInterpolator(0.5F));
                        animation.setDuration(200);
                        animation.setRepeatCount(1);
                        animation.setRepeatMode(Animation.REVERSE);
                        shakeLayout.startAnimation(animation);
                        // The bubble stays visible until one of the agreement views is clicked,
                        // which hides it again.
                        errorBubble.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.agreeCheckBox:
            case R.id.agreeButton:
            case R.id.agreementLinkText:
                // The checkbox, its button and the terms text all share this one toggle, so
                // tapping any of them flips the agreement state.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                errorBubble.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action is ignored.
        if (!StringUtils2.isEmpty(action)) {
            Log.d("==>login", "onBroadcastReceive: " + action);
            switch (action) {
                case "action_role_sync":
                    // setPackage limits the login broadcast to this app's own receivers; the
                    // screen closes right after sending it.
                    intent = new Intent();
                    intent.setAction("action_user_login");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                    finish();
                    break;
                case "action_user_register":
                    String phone = intent.getStringExtra("mobile_phone");
                    String password = intent.getStringExtra("password");
                    // Only non-empty extras overwrite the fields, so a missing value keeps
                    // whatever is already typed.
                    if (!StringUtils2.isEmpty(phone))
                        phoneEdit.setText(phone);
                    if (!StringUtils2.isEmpty(password))
                        passwordEdit.setText(password);
                    agreeCheckBox.setChecked(true);
                    // performClick reaches onClick only while the login button has this activity
                    // as its listener. That depends on the empty flags and on setLoginEnabled, so
                    // the auto-login runs only if both fields end up filled.
                    loginButton.performClick();
                    break;
                case "action_invite_code_success":
                    String userId = intent.getStringExtra("user_id");
                    String accessToken = intent.getStringExtra("access_token");
                    // Both the id and the token must be present; otherwise the broadcast changes
                    // nothing.
                    if (!StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(accessToken)) {
                        PushTokenRecevier.getPushTokenRecevier(this).requestToken();
                        User user = User.currentUser();
                        user.user_id = userId;
                        user.access_token = accessToken;
                        // The current user is updated in place with the new id and token before
                        // its session is restarted with this activity as context.
                        user.restartSession(this);
                    }
                    break;
                case "action_user_restart_session":
                    // Runs only for a logged-in user, since the tag, the saved values and the role
                    // load all use that user's id and token.
                    if (User.currentUser() != null && User.currentUser().logined()) {
                        AppConstants.userTag = "shudongmiao_" + User.currentUser().user_id;
                        StringUtils2.resetSession(this);
                        SharedPreferences userInfoPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = userInfoPrefs.edit();
                        editor.putString("user_id", User.currentUser().user_id);
                        editor.putString("access_token", User.currentUser().access_token);
                        // apply writes to disk in the background, while later reads of these
                        // preferences already see the new values.
                        editor.apply();
                        UserRoleCache.getInstance().loadRoles(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the button state directly, whatever the empty flags say, and is the call that brings
     * the button back after a login attempt.
     */
    public final void setLoginEnabled(boolean enabled) {
        if (enabled) {
            loginButton.setOnClickListener(this);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.black));
        } else {
            loginButton.setOnClickListener(null);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.gray2));
        }
    }

    /**
     * Derives the button state from the two empty flags; a single empty field is enough to detach
     * the listener.
     */
    public final void updateLoginButton() {
        if (phoneEmpty || passwordEmpty) {
            loginButton.setOnClickListener(null);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.gray2));
        } else {
            loginButton.setOnClickListener(this);
            loginButton.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

}
