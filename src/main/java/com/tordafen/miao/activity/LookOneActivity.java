/*
 * Shows an animated preview screen for one hole id passed in the intent, then runs a delayed task
 * after 2 seconds and again 600 ms after an unlock broadcast. A demo button opens a post screen
 * from the cached whispers map. If that map is empty, it asks the server for demo data on behalf
 * of the logged-in user. openPost chooses among three post screens by the hole id. The handler and
 * its pending task are shared between creation, the broadcast handler and the two exit paths, and
 * each exit path clears and nulls the handler.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pinmix.miao.MiaoBubbleView;
import com.pinmix.miao.MiaoTailView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.Whisper;

import java.util.ArrayList;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.BroadcastListener;
import unnamed.DelayedRunnable;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.MultiRoleCallback;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.ReceiverRegistry;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class LookOneActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public static final int unusedFlag = 0;
    public ImageView backImage;
    public ConstraintLayout rootLayout;
    public TextView closeButton, actionButton, hintText, countText, demoButton;
    public View footerView;

    /**
     * holeId picks the whisper and the target screen in openPost; myRid is only forwarded to the
     * detail screen.
     */
    public String holeId, myRid;
    public Intent intent;
    public Whisper whisper;
    public Map cache;
    public User currentUser;
    public HttpRequest demoRequest;
    public RequestParams demoParams;
    public MiaoBroadcastReceiver receiver;

    /**
     * Set to null on the back path and in onDestroy, so every place that posts work first
     * recreates it if needed.
     */
    public Handler handler;
    public DelayedRunnable delayedTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_one);

        holeId = getIntent().getStringExtra("hid");
        myRid = getIntent().getStringExtra("my_rid");
        getIntent().getStringExtra("avatar");

        whisper = new Whisper();
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_unlock_view_limit");
        ReceiverRegistry.register(this, receiver, intentFilter);

        // Frame intervals are in milliseconds: 100 for the centre bubble, 200 for the left and
        // right ones, and 150 for the tail.
        MiaoBubbleView miaoBubbleView = findViewById(R.id.miaoTextView);
        miaoBubbleView.setFrameInterval(100L);
        miaoBubbleView = findViewById(R.id.miaoTextViewLeft);
        miaoBubbleView.setFrameInterval(200L);
        miaoBubbleView = findViewById(R.id.miaoTextViewRight);
        miaoBubbleView.setFrameInterval(200L);
        MiaoTailView miaoTailView = findViewById(R.id.miaoTextViewBottom);
        miaoTailView.setFrameInterval(150L);

        backImage = findViewById(R.id.backImage);
        rootLayout = findViewById(R.id.rootLayout);
        closeButton = findViewById(R.id.closeButton);
        actionButton = findViewById(R.id.actionButton);
        hintText = findViewById(R.id.hintText);
        countText = findViewById(R.id.countText);
        demoButton = findViewById(R.id.demoButton);
        footerView = findViewById(R.id.footerView);

        closeButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        demoButton.setOnClickListener(this);

        // Captured once at creation; the demo request later uses this copy, not a fresh lookup.
        currentUser = User.currentUser();

        // The handler is created lazily and also recreated in onBroadcast, because both the
        // back path and onDestroy set it to null.
        if (handler == null) {
            handler = new Handler();
        }
        // The task is kept in delayedTask so the exit paths can remove it if it has not yet run
        // after its 2000 ms delay.
        handler.postDelayed(delayedTask = new DelayedRunnable(0, 1, this), 2000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // removeCallbacks removes only the latest task, while removeCallbacksAndMessages(null)
            // also clears any earlier runnables whose reference was overwritten in onBroadcast.
            if (delayedTask != null) {
                handler.removeCallbacks(delayedTask);
            }
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                // RESULT_OK tells the calling screen the close button was used; the back path
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.backImage:
            case R.id.backText:
                // The pending tasks are cancelled before finishing, so none of them can run after
                // the screen closes.
                if (handler != null) {
                    if (delayedTask != null) {
                        handler.removeCallbacks(delayedTask);
                    }
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                }
                finish();
                break;
            case R.id.demoButton:
                // With cached whispers present, no request is made and the post opens from the
                // cache.
                if (AppConstants.whispers != null && AppConstants.whispers.size() > 0) {
                    openPost();
                    break;
                }
                // With no logged-in user, the button does nothing.
                if (currentUser != null && currentUser.logined()) {
                    ArrayList<String> s1 = new ArrayList<>();
                    ArrayList<String> s2 = new ArrayList<>();
                    s1.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    s2.add(UrlEncoder.encode(currentUser.user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    s1.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                    // s1 holds the encoded names user_id and access_token; the encoded token is
                    // passed on its own alongside the lists.
                    demoParams = JsonUtils.buildParams(s2, UrlEncoder.encode(currentUser.access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), s1, s2);
                    RequestBuilder builder = new RequestBuilder(4);
                    // The reply to hole_post_demo goes to MultiRoleCallback with code 4.
                    demoRequest = JsonUtils.buildRequest(builder, demoParams, "hole_post_demo");
                    OKHttpClientFactory.getAsyncHttpClient().newCall(demoRequest).enqueue(
                            new OKhttpCallback<>(
                                    new MultiRoleCallback(this, 4)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // Only the unlock action is acted on; it schedules a second task 600 ms later.
        if (!StringUtils2.isEmpty(action) && action.equals("action_unlock_view_limit")) {
            if (handler == null) {
                handler = new Handler();
            }
            // Overwrites delayedTask, so later removal by reference reaches only this newest task.
            handler.postDelayed(delayedTask = new DelayedRunnable(2, 1, this), 600L);
        }
    }

    public final void openPost() {
        // When the map has no whisper for holeId, nothing opens; when it has one, holeId must be
        // non-null for the comparisons below.
        Whisper whisper = (Whisper) AppConstants.whispers.get(holeId);
        if (whisper != null) {
            // Ids 1, 5 and 6 open the detail screen with the post id, the forwarded rid and type
            // 3.
            if (holeId.equals("1") || holeId.equals("5") || holeId.equals("6")) {
                intent = new Intent(this, TruthDetailActivity.class);
                intent.putExtra("pid", whisper.pid);
                intent.putExtra("my_rid", myRid);
                intent.putExtra("type", 3);
                ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } else if (holeId.equals("4") || holeId.equals("9")) {
                MyPostItem item = new MyPostItem();
                item.topic = whisper.topic;
                item.attach = whisper.attach;
                // The duration string is parsed as a double and then truncated, so "12.7" becomes
                // 12; a non-numeric string throws NumberFormatException.
                item.duration = (long) Double.parseDouble(whisper.duration);
                intent = new Intent(this, PlaySingActivity.class);
                intent.putExtra("data", item);
                ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            } else {
                // Any other id falls back to the text screen, which gets only the topic and
                // content.
                intent = new Intent(this, PostTextActivity.class);
                intent.putExtra("topic", whisper.topic);
                intent.putExtra("content", whisper.content);
                ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
            }
        }
    }

}
