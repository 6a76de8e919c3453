/*
 * Shows whether the logged-in user has recorded the video promise and opens the promise video
 * screen. On creation, a logged-in user's user_id, access_token and an info value are URL-encoded
 * and posted to the "user_promise" endpoint, and the response goes to MultiRoleCallback. An
 * "action_user_promise_end" broadcast that carries a non-empty "video" extra stores that URL,
 * changes the status text and reveals the video button. The button then passes the URL to
 * PromiseVideoActivity.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.BroadcastListener;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.MultiRoleCallback;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class UserPromiseActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public Button backButton;
    public TextView titleText;
    public TextView statusText;
    public TextView videoButton;
    public MiaoBroadcastReceiver receiver;
    /**
     * Empty until a broadcast supplies it; it is passed to the video screen as the "video" extra.
     */
    public String videoUrl = "";

    //判断是否以及签署视频协议
    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_promise);
        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_user_promise_end");
        ReceiverRegistry.B(this, receiver, filter);
        //绑定控件
        backButton = findViewById(R.id.back);
        titleText = findViewById(R.id.title);
        statusText = findViewById(R.id.status_text);
        videoButton = findViewById(R.id.video_button);
        //判断是否签署
        if(User.currentUser()!=null && User.currentUser().logined()){
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // Every name and value is encoded with the same call and the same reserved-character
            // set before the form is built.
            names.add(UrlEncoder.encode("user_id", 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(User.currentUser().user_id, 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            names.add(UrlEncoder.encode("access_token", 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(User.currentUser().access_token, 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            // The third name, info, has no entry in values; its encoded value "1" is passed to
            // buildParams as a separate argument.
            names.add(UrlEncoder.encode("info", 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            RequestParams requestBody = JsonUtils.buildParams(values, UrlEncoder.encode("1", 0, 0, 91,
                    " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
            RequestBuilder builder2 = new RequestBuilder(4);
            // The request is a POST to the URL that ApiConfig builds for "user_promise".
            builder2.method("POST", requestBody);
            builder2.url(ApiConfig.apiUrl("user_promise"));
            HttpRequest request = builder2.build();
            AsyncHttpClient client = OKHttpClientFactory.getAsyncHttpClient();
            new AsyncCall(client, request)
                    .enqueue(new OKhttpCallback<>(new MultiRoleCallback(this,8)));
        }
        backButton.setOnClickListener(this);
        titleText.setText(R.string.txt_promise);
        statusText.setOnClickListener(this);
        videoButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.status_text:
                // The status text opens the video screen with no extra, unlike the video button
                // below.
                startActivity(new Intent(this, PromiseVideoActivity.class));
                break;
            case R.id.video_button:
                Intent intent = new Intent(this,PromiseVideoActivity.class);
                intent.putExtra("video", videoUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public final void onBroadcast(Intent intent){
        String action = intent.getAction();
        if(!StringUtils2.q(action)){
            if(action.equals("action_user_promise_end")){
                videoUrl = intent.getStringExtra("video");
                // A missing or empty URL leaves the status text and the button unchanged.
                if(!StringUtils2.q(videoUrl)){
                    statusText.setText(R.string.state_promise);
                    videoButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the receiver registration in onCreate.
        unregisterReceiver(receiver);
    }
}
