/*
 * Shows nickname, id and role views for the role id passed in the "rid" extra. When a logged-in
 * user exists, onCreate builds URL-encoded user_id, access_token and rid parameters and posts them
 * as a "hole_role" request. The response goes to a Builder bound to this activity. Tapping the
 * avatar opens the role's photo full screen with a shared-element transition, and the close button
 * finishes with the reverse transition.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.Builder;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.SpannableBuilder;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class UserMiniDataActivity extends BaseActivity implements View.OnClickListener {

    public ImageView avatarView;
    public View closeButton;
    public TextView nicknameText, idText, roleText;
    public Drawable avatarPlaceholder;

    public User currentUser;
    /**
     * Only read here; while it is null, tapping the avatar does nothing.
     */
    public UserRole userRole;
    public String roleId;
    public HttpRequest roleRequest;
    public RequestParams paramsData;
    public SpannableBuilder spannedBuilder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mini_data);

        roleId = getIntent().getStringExtra("rid");

        avatarView = (ImageView) findViewById(R.id.image_avatar);
        closeButton = findViewById(R.id.btn_close);
        nicknameText = (TextView) findViewById(R.id.text_nickname);
        idText = (TextView) findViewById(R.id.text_id);
        roleText = (TextView) findViewById(R.id.text_role);

        closeButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        findViewById(R.id.user_mini_data_header).setOnClickListener(this);

        currentUser = User.currentUser();

        // No request is sent for a missing or logged-out user, so the views keep their layout
        // contents.
        if (currentUser != null && currentUser.logined()) {

            List keys = new ArrayList();
            List values = new ArrayList();

            // Every key and value goes through the same UrlEncoder.encode call with the same
            // arguments and character set.
            keys.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(currentUser.user_id, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            keys.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(currentUser.access_token, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            // keys gets three entries but values only two; the encoded rid is passed to
            // JsonUtils.buildParams as its own argument alongside both lists.
            keys.add(UrlEncoder.encode("rid", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            paramsData = JsonUtils.buildParams(values, UrlEncoder.encode(roleId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);

            roleRequest = JsonUtils.buildRequest(new RequestBuilder(4), paramsData, "hole_role");
            OKHttpClientFactory.getAsyncHttpClient().
                    newCall(roleRequest).
                    enqueue(new OKhttpCallback(new Builder(this, 5)));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_avatar:
                // Needs a userRole with at least one avatar field for which StringUtils2.q is
                // false.
                if (userRole != null && (!StringUtils2.q(userRole.avatar_large) || !StringUtils2.q(userRole.avatar))) {
                    Intent intent = new Intent(this, ChatFullPhotoActivity.class);
                    // avatar_large is preferred; avatar is used only when q holds for
                    // avatar_large.
                    intent.putExtra("photo", StringUtils2.q(userRole.avatar_large) ? userRole.avatar : userRole.avatar_large);
                    // The tapped avatar view is the shared element under the avatar transition
                    // name, so the opened screen must give its image the same name.
                    startActivity(intent,
                            ActivityOptions
                                    .makeSceneTransitionAnimation(this, v, getString(R.string.transition_name_avatar)).toBundle());

                }
                break;
            case R.id.btn_close:
                // finishAfterTransition runs the reverse shared-element transition before the
                // activity closes.
                finishAfterTransition();
                break;
            case R.id.user_mini_data_header:

                break;
        }
    }
}
