/*
 * Collects an invite code for a user whose id and access token arrive in the launching intent, and
 * submits all three as encoded parameters to the user_submit_code endpoint. onCreate wires up the
 * views, focuses the code field and attaches a CodeWatcher, and the response is handled by an
 * AppEventHandler built with 14. The confirm button starts at half opacity and onCreate gives it
 * no click listener, so the submit branch of onClick runs only once this activity has been set as
 * that button's listener.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppEventHandler;
import unnamed.CodeWatcher;
import unnamed.JsonUtils;
import unnamed.Request;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

/**
 * 邀请码页面
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public TextView titleText; // 页面标题
    public TextView confirmText; // 确定按钮
    public TextView labelText; // 邀请码提示文案
    public TextView inviteCodeText; // 邀请码内容展示
    public TextView inviteCodeAlert; // 邀请码输入提示
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    /**
     * Six cursor views are looked up in onCreate, and nothing in this class changes them
     * afterwards.
     */
    public View cursor1;
    public View cursor2;
    public View cursor3;
    public View cursor4;
    public View cursor5;
    public View cursor6;
    public EditText codeEdit;
    public RequestParams requestBody;
    public Request request;
    public Intent intent;
    /**
     * userId and accessToken are read once in onCreate, while inviteCode is refreshed from the
     * field on each submit.
     */
    public String inviteCode, userId, accessToken;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.textview_commit_info:
                String input = codeEdit.getEditableText().toString();
                inviteCode = input;
                // Any empty piece aborts silently with no hint shown, so a launching intent that
                // lacks either extra makes submit do nothing.
                if (StringUtils2.isEmpty(input) || StringUtils2.isEmpty(userId) || StringUtils2.isEmpty(accessToken)) {
                    return;
                }
                // 发送请求
                List<String> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                String paramValue = userId;
                // Keys and values are encoded with identical UrlEncoder arguments; the last value,
                // the invite code, is passed to buildParams on its own instead of being added to
                // values.
                keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                values.add(UrlEncoder.encode(paramValue, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                paramValue = accessToken;
                keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                values.add(UrlEncoder.encode(paramValue, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                paramValue = inviteCode;
                keys.add(UrlEncoder.encode("invite_code", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
                requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(paramValue, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
                RequestBuilder builder = new RequestBuilder(4);
                // The request is assembled step by step: the path comes from ApiConfig.apiUrl and
                // the encoded parameters become the body.
                builder.setPath(ApiConfig.apiUrl("user_submit_code"));
                builder.setBody(requestBody);
                request = builder.build();
                OKHttpClientFactory.getAsyncHttpClient().sendRequest(request)
                        .enqueue(new OKhttpCallback<>(new AppEventHandler(this, 14)));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_invite_code);
        userId = getIntent().getStringExtra("user_id");
        accessToken = getIntent().getStringExtra("access_token");
        backButton = findViewById(R.id.button_back);
        titleText = findViewById(R.id.textview_page_title);
        confirmText = findViewById(R.id.textview_commit_info);
        labelText = findViewById(R.id.textview_label_info);
        inviteCodeText = findViewById(R.id.textview_invite_code);
        inviteCodeAlert = findViewById(R.id.textview_invite_code_alert);
        textView1 = findViewById(R.id.textview_1);
        textView2 = findViewById(R.id.textview_2);
        textView3 = findViewById(R.id.textview_3);
        cursor1 = findViewById(R.id.cursor1);
        cursor2 = findViewById(R.id.cursor2);
        cursor3 = findViewById(R.id.cursor3);
        cursor4 = findViewById(R.id.cursor4);
        cursor5 = findViewById(R.id.cursor5);
        cursor6 = findViewById(R.id.cursor6);
        codeEdit = findViewById(R.id.edittext_code);
        // 自动弹出小键盘
        codeEdit.requestFocus();
        // 注册监听器
        codeEdit.addTextChangedListener(new CodeWatcher(this, 4));

        backButton.setOnClickListener(this);
        titleText.setText(R.string.input_invite_code);
        confirmText.setText(2131755297);
        confirmText.setAlpha(0.5f);
    }
}
