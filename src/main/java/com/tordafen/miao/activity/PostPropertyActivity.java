/*
 * Edits the visibility properties of a post identified by the "pid" extra. Two buttons act as a
 * radio pair choosing private or public, and a visibility switch starts disabled and greyed. For a
 * logged-in user onCreate posts the user id and token to the "qchat_homepage_check" endpoint,
 * whose reply goes to a MultiRoleCallback bound to this activity; updateVisibleSwitch turns the
 * switch on or off. Save posts pid and the chosen flags to "hole_post_edit".
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelOptions;
import unnamed.PropertyCheckedListener;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.RequestBuilder;
import unnamed.JsonUtils;
import unnamed.FormBuilder;
import unnamed.ApiConfig;
import unnamed.MultiRoleCallback;
import unnamed.AppEventHandler;
import unnamed.UrlEncoder;
import unnamed.ApiConfig2;
import unnamed.StringUtils2;
import unnamed.RequestParams;
import unnamed.HttpRequest;

public class PostPropertyActivity extends BaseActivity implements View.OnClickListener{

    public static final int NO_VALUE = 0;

    public View backView;
    public Button privateButton, publicButton;
    public RadioButton privateRadio, publicRadio;
    public TextView saveButton;
    public TextView visibleLabel;
    public SwitchCompat visibleSwitch;

    /**
     * Read from the "pid" and "hid" extras; only postId is sent anywhere in this class.
     */
    public String postId, holeId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_post_property);
        postId = getIntent().getStringExtra("pid");
        holeId = getIntent().getStringExtra("hid");
        backView = findViewById(R.id.backView);
        privateButton = findViewById(R.id.privateButton);
        publicButton = findViewById(R.id.publicButton);
        privateRadio = findViewById(R.id.privateRadio);
        publicRadio = findViewById(R.id.publicRadio);
        saveButton = findViewById(R.id.saveButton);
        visibleLabel = findViewById(R.id.visibleLabel);
        visibleSwitch = findViewById(R.id.visibleSwitch);

        backView.setOnClickListener(this);
        publicButton.setOnClickListener(this);
        privateButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.repostButton).setOnClickListener(this);

        // Starts with the switch disabled and unchecked, so "visible" is sent as "0" unless it is
        // enabled later.
        updateVisibleSwitch(false);

        // Without a logged-in user no check is sent and the switch stays disabled.
        if (User.currentUser() != null && User.currentUser().logined()){
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            // Each key and value is run through UrlEncoder with the same character set before the
            // params are built.
            keys.add(UrlEncoder.encode("user_id", 0, 0, 91,
                    " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
            String userId = User.currentUser().user_id;
            values.add(UrlEncoder.encode(userId , 0, 0, 91,
                    " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
            keys.add(UrlEncoder.encode("access_token", 0, 0, 91,
                    " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
            String accessToken = User.currentUser().access_token;
            // The token's encoded value goes to buildParams directly instead of being appended to
            // values like the user id.
            RequestParams params = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken , 0, 0, 91,
                    " \"\':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.method("POST", params);
            requestBuilder.url(ApiConfig.apiUrl("qchat_homepage_check"));
            HttpRequest request = requestBuilder.build();
            AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
            // The request runs asynchronously; its reply arrives later through the wrapped
            // callback, not before onCreate returns.
            new AsyncCall(asyncHttpClient, request).enqueue(new
                    OKhttpCallback(new MultiRoleCallback(this, 5)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backView:
                finishAfterTransition();
                break;
            case R.id.privateButton:
                // The radios are set in code so that after a button press exactly one is checked;
                // the starting state comes from the layout.
                privateRadio.setChecked(true);
                publicRadio.setChecked(false);
                break;
            case R.id.publicButton:
                privateRadio.setChecked(false);
                publicRadio.setChecked(true);
                break;
            case R.id.repostButton:
                break;
            case R.id.saveButton:
                // An empty or missing pid makes save do nothing, as does a logged-out user.
                if (!StringUtils2.isEmpty(postId)){
                    if (User.currentUser() != null && User.currentUser().logined()){
                        FormBuilder builder = new FormBuilder(6);
                        builder.setType(ApiConfig2.FORM);
                        builder.addPart("user_id", User.currentUser().user_id);
                        builder.addPart("access_token", User.currentUser().access_token);
                        builder.addPart("pid", postId);
                        // Flags go out as "1" or "0"; an unchecked private radio is sent as "0"
                        // whatever the public radio shows.
                        builder.addPart("private", privateRadio.isChecked() ? "1" : "0");
                        builder.addPart("visible", visibleSwitch.isChecked() ? "1" : "0");
                        ChannelOptions formBody = builder.build();
                        RequestBuilder requestBuilder = new RequestBuilder(4);
                        requestBuilder.method("POST", formBody);
                        requestBuilder.url(ApiConfig.apiUrl("hole_post_edit"));
                        HttpRequest request = requestBuilder.build();
                        AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
                        // The reply is handled by AppEventHandler bound to this activity; the
                        // screen stays open here.
                        new AsyncCall(asyncHttpClient, request).enqueue(new
                                OKhttpCallback(new AppEventHandler(this, 18)));
                    }
                }

                break;
        }
    }

    /**
     * Switches the visibility control between an active state with a checked-change listener and a
     * greyed, unchecked one with no listener.
     */
    public final void updateVisibleSwitch(boolean enabled) {
        if (enabled){
            visibleLabel.setTextColor(ContextCompat.getColor(this, R.color.baseBlack));
            visibleSwitch.setEnabled(true);
            // Checked before the listener is attached, so enabling does not fire
            // PropertyCheckedListener.
            visibleSwitch.setChecked(true);
            visibleSwitch.setOnCheckedChangeListener(new PropertyCheckedListener(this));
        }else {
            visibleLabel.setTextColor(ContextCompat.getColor(this, R.color.func_btn_def_color));
            visibleSwitch.setEnabled(false);
            // Unchecked before the listener is removed, so a listener attached earlier still sees
            // this change if the switch was on.
            visibleSwitch.setChecked(false);
            visibleSwitch.setOnCheckedChangeListener(null);
        }
    }

}
