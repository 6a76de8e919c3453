/*
 * Runs the launch screen: it shows animated bubbles and an agreement text with two tappable spans,
 * and lets the user sign in only after ticking an agreement checkbox. onCreate reads the saved
 * user_id and access_token. When both are present, it fills the current user and restarts the
 * session instead of offering the agreement link. Results come back as the login and
 * restart-session broadcasts handled in onBroadcast. A login moves on to HomeActivity, and both
 * broadcasts call syncBlockList, which sends the newest local update_time of the block table with
 * a chat_block_list request.
 */
package com.tordafen.miao.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pinmix.miao.MiaoBubbleView;
import com.pinmix.miao.MiaoTailView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.BubbleArrowTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserRoleCache;
import unnamed.RequestBuilder;
import unnamed.JsonUtils;
import unnamed.DispatchRunnable2;
import unnamed.BroadcastListener;
import unnamed.ApiConfig;
import unnamed.SpannableBuilder;
import unnamed.UrlEncoder;
import unnamed.DocumentOpenListener;
import unnamed.MultiCallback;
import unnamed.GroupNotifier;
import unnamed.ReceiverRegistry;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.RequestParams;
import unnamed.HttpRequest;

public class MainActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {

    /**
     * Reused for whichever screen is opened next, either AppAgreeActivity through the launcher or
     * LoginActivity through startActivity.
     */
    public Intent pendingIntent;
    public MiaoBubbleView bubbleOne;
    public MiaoBubbleView bubbleTwo;
    public MiaoTailView tailView;
    public MiaoBubbleView bubbleThree;
    public TextView policyText;
    public TextView agreementLink;
    public SharedPreferences prefs;
    /**
     * Saved credentials, read once in onCreate with an empty-string default, so an empty value
     * means no saved session and onBroadcast tests both again.
     */
    public String userId;
    public String accessToken;
    public ConstraintLayout rootLayout;


    /**
     * While false, tapping the agreement link or resuming without a logged-in user opens
     * AppAgreeActivity instead of the login flow.
     */
    public boolean agreed=false;
    public RadioButton agreeCheckBox;
    public Button loginButton;
    public BubbleArrowTextView tipBubble;

    public HttpRequest request;
    public SpannableBuilder ssb;

    public Intent startIntent;
    public User currentUser;
    public ActivityResultLauncher<Intent> launcher;
    public MiaoBroadcastReceiver receiver;
    public RequestParams requestParams;

    @Override
    public void onClick(View v) {
        // The policy text, the checkbox and the login button all flip the checkbox and hide the
        // tip bubble, so tapping any of them counts as toggling agreement.
        switch (v.getId()) {
            case R.id.policy_tv:
            case R.id.check_box:
            case R.id.login_btn:
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                tipBubble.setVisibility(View.GONE);
                break;
            case R.id.agree_text:
                if(!agreed){
                    pendingIntent = new Intent(this, AppAgreeActivity.class);
                    launcher.launch(pendingIntent);
                    break;
                }

                 // The agreement link leads to LoginActivity only when the box is ticked;
                 // otherwise the whole screen shakes and the tip bubble appears.
                 if(agreeCheckBox.isChecked()) {
                             pendingIntent= new Intent(this, LoginActivity.class);
                             startActivity(pendingIntent);
                         } else {
                             // CycleInterpolator(0.5f) plays half a sine cycle, so each pass
                             // slides the layout 20dp right and back within 200ms, and one
                             // reversed repeat gives a second shake of about 400ms in total.
                             Animation shake = new TranslateAnimation(0, DensityUtils.dip2px(this,20), 0, 0);
                             shake.setInterpolator(new CycleInterpolator(0.5f));
                             shake.setDuration(200);
                             shake.setRepeatCount(1);
                             shake.setRepeatMode(Animation.REVERSE);
                             rootLayout.startAnimation(shake);
                             tipBubble.setVisibility(View.VISIBLE);
                         }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        userId = prefs.getString("user_id", "");
        accessToken = prefs.getString("access_token", "");

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request; 100 is the request code that identifies it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        100);
            }
        }


        // Login and session restart results arrive as these two broadcasts and are handled in
        // onBroadcast. onDestroy undoes the registration.
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_login");
        filter.addAction("action_user_restart_session");
        ReceiverRegistry.registerReceiver(this, receiver, filter);

        bubbleOne = findViewById(R.id.bubble_one);
        bubbleTwo = findViewById(R.id.bubble_two);
        bubbleThree = findViewById(R.id.bubble_three);
        tailView = findViewById(R.id.tail);

        // Each animated view gets its own frame interval, so bubble one uses half the interval of
        // the other two bubbles.
        bubbleOne.setFrameInterval(100);
        bubbleTwo.setFrameInterval(200);
        bubbleThree.setFrameInterval(200);
        tailView.setFrameInterval(150);

        agreementLink = findViewById(R.id.agree_text);
        agreementLink.getPaint().setFakeBoldText(true);
        agreementLink.setOnClickListener(this);

        rootLayout = findViewById(R.id.container);
        agreeCheckBox = findViewById(R.id.check_box);

        loginButton = findViewById(R.id.login_btn);
        policyText = findViewById(R.id.policy_tv);
        tipBubble = findViewById(R.id.agree_tip);

        // With saved credentials the agreement link and the "or" label are hidden, because the
        // session is restored below instead.
        if (!StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(accessToken)) {
            agreementLink.setVisibility(View.GONE);
            View v = findViewById(R.id.or_txt);
            v.setVisibility(View.GONE);
        }

        ssb = new SpannableBuilder();
        String agreementText = getString(R.string.agreement_text);
        ssb.appendText(agreementText);

        // The spans cover fixed character offsets of agreement_text (7–15 and 16 to the end), so
        // changing that string's wording means updating these offsets; the third argument, 0 or 1,
        // tells the two spans apart.
        ssb.setSpan(new DocumentOpenListener(this, this, 0), 7, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new DocumentOpenListener(this, this, 1), 16, agreementText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod makes the TextView pass taps to clickable spans, and the transparent
        // highlight keeps a tapped span from showing a coloured background.
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        policyText.setText(ssb);

        agreeCheckBox.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        policyText.setOnClickListener(this);


        if (!StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(accessToken)) {
            currentUser = User.currentUser();
            currentUser.user_id = userId;
            currentUser.access_token = accessToken;

            // The user tag is the fixed prefix followed by the user id, and it is set before the
            // database is opened and the session restarted.
            AppConstants.userTag = "shudongmiao_" + currentUser.user_id;
            StringUtils2.getDatabase(this);
            currentUser.restartSession(this);
        }

        // registerForActivityResult must be called before the activity is started, which is why it
        // sits in onCreate ahead of any launch from onClick or onResume.
        launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiCallback(this, 15)
        );
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if onCreate stopped before the receiver was
        // created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also runs when returning from AppAgreeActivity, so the agreement screen reopens
        // on each resume until a user is logged in, agreed is set or MiaoApplication.initialized
        // is true.
        if (currentUser == null || !currentUser.logined()) {
            if(!agreed && !MiaoApplication.initialized) {
                pendingIntent = new Intent(this, AppAgreeActivity.class);
                launcher.launch(pendingIntent);
            }
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast with a null or empty action is ignored.
        if (StringUtils2.isEmpty(action)) {
            return;
        }
        Log.d("===>main", "onBroadcastReceive: " + action);
        switch (action) {
            case "action_user_login":
                // currentUser is refreshed before syncBlockList, which reads its id and token.
                currentUser = User.currentUser();
                syncBlockList();
                startIntent = new Intent(this, HomeActivity.class);
                startActivity(startIntent);
                // Finishing removes the launch screen so Back from HomeActivity does not return
                // here.
                finish();
                break;
            case "action_user_restart_session":
                if (!StringUtils2.isEmpty(userId) && !StringUtils2.isEmpty(accessToken)) {
                    UserRoleCache.getInstance().loadRoles(this);
                    syncBlockList();
                    // The Handler binds to the calling thread's looper and runs the runnable after
                    // 2000ms.
                    new Handler().postDelayed(new DispatchRunnable2(this, 15), 2000);
                }
                break;
        }
    }

    /**
     * Sends only when the current user has both an id and a token; it sends the newest update_time
     * stored locally, so only rows changed since then need to come back.
     */
    public final void syncBlockList(){
        if (!StringUtils2.isEmpty(currentUser.user_id) && !StringUtils2.isEmpty(currentUser.access_token)) {
            String field = "update_time";
            Map whereArgs = new HashMap();
            // An empty where-map with ORDER BY update_time DESC LIMIT 1 returns at most the single
            // newest row.
            List rows = StringUtils2.getDatabase(this).query(whereArgs, ApiConfig.blockTable(), null, null, null, " ORDER BY " + field + " DESC LIMIT 1");

            // Falls back to "0" when the table is empty or the newest row has no update_time, so a
            // first sync sends 0.
            String lastUpdateTime = "0";
            if(rows != null && rows.size() > 0 && ((Map) rows.get(0)).get("update_time") != null){
                lastUpdateTime = ((Map) rows.get(0)).get("update_time").toString();
            }

            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();

            String val = currentUser.user_id;
            // Keys and values are encoded with the same reserved-character set; keys get three
            // entries but values only two, and the encoded update_time is passed to buildParams
            // separately.
            keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(val, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            val = currentUser.access_token;
            keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(val, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            keys.add(UrlEncoder.encode("update_time", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            this.requestParams = JsonUtils.buildParams(values, UrlEncoder.encode(lastUpdateTime, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
            this.request = JsonUtils.buildRequest(new RequestBuilder(4), requestParams, "chat_block_list");
            // enqueue sends the call on OkHttp's background threads and returns at once, and the
            // response goes to the GroupNotifier wrapped in the callback.
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new GroupNotifier(this, 4)));
        }
    }
}
