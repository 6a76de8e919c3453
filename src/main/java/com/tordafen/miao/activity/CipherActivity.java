/*
 * Shows a screen with a number input, a character counter and a list. For a logged-in user it
 * sends the encoded user id and access token to the qchat_place_cipher endpoint while the screen
 * opens. Opening and closing use paired custom slide animations, set in onCreate and finish.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.User;

import java.util.ArrayList;

import unnamed.ApiConfig;
import unnamed.EmptyTextWatcher;
import unnamed.JsonUtils;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.SpannableBuilder;
import unnamed.UrlEncoder;

public class CipherActivity extends BaseActivity implements View.OnClickListener {
    public Button backButton;
    public EditText inputField;
    public TextView counterView;
    public ConstraintLayout popupLayout;
    public RequestParams requestParams;
    public SpannableBuilder textBuilder;

    public CipherActivity() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets the enter transition as the activity opens; finish sets the matching exit pair.
        overridePendingTransition(R.anim.anim_bottom_2, R.anim.anim_in_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);

        backButton = findViewById(R.id.backButton);
        TextView title = findViewById(R.id.titleView);
        TextView tipView = findViewById(R.id.tv_tip);
        tipView.setText(R.string.vip_tip);
        inputField = findViewById(R.id.et_vip_number);
        ListView listView = findViewById(R.id.lv_vip);
        counterView = findViewById(R.id.tv_vip_tip);
        textBuilder = new SpannableBuilder();
        textBuilder.appendSpan("0/36", new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorOne)));
        counterView.setText(textBuilder);
        // Inflated without a parent and hidden; only its button's click listener is set here.
        popupLayout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.listview_item_vip_tip, null);
        popupLayout.setVisibility(View.GONE);
        TextView closeButton = popupLayout.findViewById(R.id.button);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // currentUser() is checked for null before logined(); without a logged-in user no request
        // is sent.
        if (User.currentUser() != null && User.currentUser().logined()) {
            ArrayList keys = new ArrayList();
            ArrayList values = new ArrayList();
            String userId = User.currentUser().user_id;
            // Every key and value goes through UrlEncoder.encode with the same arguments and the
            // same reserved-character string.
            keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            String token = User.currentUser().access_token;
            keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            // The encoded token is passed to buildParams as its own argument rather than added to
            // values, so at this point values holds only the user id.
            requestParams = JsonUtils.buildParams(values, UrlEncoder.encode(token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
            RequestBuilder requestBuilder = new RequestBuilder(4);
            requestBuilder.setParams(requestParams);
            requestBuilder.setUrl(ApiConfig.apiUrl("qchat_place_cipher"));
            requestBuilder.execute();
        }

        inputField.addTextChangedListener(new EmptyTextWatcher());
    }

    @Override
    public final void finish() {
        super.finish();
        // Applied after super.finish so the exit uses the slide-down pair instead of the default
        // transition.
        overridePendingTransition(R.anim.anim_in_out, R.anim.anim_bottom_1);
    }
}
