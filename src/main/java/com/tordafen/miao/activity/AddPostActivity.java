/*
 * Compose screen for a text post to one "hole", picked by the "position" extra as an index into
 * the AppConstants hole arrays. onCreate reads the extras and sets up preference keys for that
 * hole and the current user. It builds the header and then calls updateView, which shows or hides
 * the one-time warning banner and fills in the topic and content. Tapping submit checks location
 * permission: with neither location permission granted it shows a permission dialog, otherwise it
 * calls submitPost. onRequestPermissionsResult (request 2) also ends in submitPost. submitPost
 * validates the text, builds a form and sends it asynchronously to "hole_post_one".
 */
package com.tordafen.miao.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.wang.avi.AVLoadingIndicatorView;
import com.tordafen.miao.R;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.UnderLineTextView;

import unnamed.ListAdapter;
import unnamed.AppUtils;
import unnamed.RequestBuilder;
import unnamed.AbstractBase;
import unnamed.ItemConfig;
import unnamed.JsonUtils;
import unnamed.BallPulseIndicator;
import unnamed.DialogBuilder;
import unnamed.FormBuilder;
import unnamed.MultiRoleCallback;
import unnamed.AppEventHandler;
import unnamed.DividerConfigurator;
import unnamed.SpannableBuilder;
import unnamed.UrlEncoder;
import unnamed.MultiCallback;
import unnamed.CodeWatcher;
import unnamed.ApiConfig2;
import unnamed.GroupNotifier;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.TaskDispatcher;
import unnamed.SlideStyle;
import unnamed.ChannelOptions;
import unnamed.HttpRequest;

public class AddPostActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Index into holeIds, holeNames, holeDescs, holeIcons and holeHints, so it must be in range
     * for all of them. Indexes 3 and 4 get no hint and no submit.
     */
    public int typeIndex;
    public String topic;
    /**
     * The "" defaults are replaced by getStringExtra in onCreate, which yields null for a missing
     * extra. submitPost sends a null replyId as "".
     */
    public String replyId = "";
    public String parentId = "";
    public int postType = 0;

    /**
     * Keep the most recently built form body and request; they are rebuilt on every submit.
     */
    public HttpRequest request;
    public
    ChannelOptions requestBody;

    public TextView headerText, topicText, submitText;
    public Group hintGroup;
    public AVLoadingIndicatorView loadingIndicator;


    public EditText contentEdit;
    public String content;
    /**
     * True until the user acknowledges the warning; the acknowledgement is persisted under
     * warnPrefKey.
     */
    public boolean showWarn;
    public String lastTimeKey;
    /**
     * Derived from "HID", the hole id and "WARNSHOW", so each hole keeps its own acknowledgement
     * flag.
     */
    public String warnPrefKey;
    /**
     * Labels for the choice list shown by the back button when hasOptions is true.
     */
    public String[] optionNames = {};
    public boolean hasOptions = false;

    /**
     * warnPrefs is one file for all users; roleShowPrefs is named per user id.
     */
    public SharedPreferences warnPrefs;
    public SharedPreferences roleShowPrefs;

    public ConstraintLayout warnLayout;

    public UnderLineTextView underlineTextView;
    public View backButton;
    public ConstraintLayout topicLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addpost);

        // Defaults to 1 when the caller gives no position.
        typeIndex = getIntent().getIntExtra("position", 1);

        topic = getIntent().getStringExtra("topic");
        replyId = getIntent().getStringExtra("rid");
        parentId = getIntent().getStringExtra("pid");
        content = getIntent().getStringExtra("content");
        postType = getIntent().getIntExtra("t", 0);


        // Dereferences the current user directly, so a User must exist when this screen opens.
        // submitPost checks again before sending.
        roleShowPrefs = getSharedPreferences("hole_role_show_info_" + User.currentUser().user_id, MODE_PRIVATE);
        lastTimeKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[typeIndex], "LastTime");
        warnPrefs = getSharedPreferences("hole_warn_show_info", MODE_PRIVATE);
        warnPrefKey = JsonUtils.concat(new StringBuilder("HID"), AppConstants.holeIds[typeIndex], "WARNSHOW");
        // Defaults to true, so the banner shows until the warning is acknowledged for this hole.
        showWarn = warnPrefs.getBoolean(warnPrefKey, true);


        optionNames = new String[]{getString(R.string.text_select_picture), getString(R.string.text_take_photo)};

        new FormBuilder(this).listener
                = new AppEventHandler(this, 8);

        warnLayout = findViewById(R.id.layout_warn_component);
        backButton = findViewById(R.id.image_return);
        backButton.setOnClickListener(this);
        backButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorTransPrimary));
        underlineTextView = findViewById(R.id.text_know_warn);

        topicLayout = findViewById(R.id.layout_title_edit);
        topicLayout.setOnClickListener(this);


        headerText = findViewById(R.id.hole_logo_with_title);
        topicText = findViewById(R.id.text_topic_title);
        Group picGroup = findViewById(R.id.picture_submit_group);
        picGroup.setVisibility(View.VISIBLE);

        hintGroup = findViewById(R.id.text_publish_hint_group);
        contentEdit = findViewById(R.id.text_input_edittext);
        submitText = findViewById(R.id.text_submit);
        Group groupView = findViewById(R.id.layout_remove);
        loadingIndicator = findViewById(R.id.loading_indicator);
        BallPulseIndicator pulseIndicator = new BallPulseIndicator();
        loadingIndicator.setIndicator(pulseIndicator);


        SpannableBuilder ssb = new SpannableBuilder();
        // The header is two lines: the hole name plus "树洞" in bold at 18dp, then the description
        // at 14dp, both sizes converted to pixels.
        ssb.appendWithSpans(getString(AppConstants.holeNames[typeIndex]) + "树洞", new AbsoluteSizeSpan(DensityUtils.dip2px(this, 18)), new StyleSpan(Typeface.BOLD));
        ssb.appendText("\n");
        ssb.appendWithSpan(getString(AppConstants.holeDescs[typeIndex]), new AbsoluteSizeSpan(DensityUtils.dip2px(this, 14)));
        // 设置
        headerText.setText(ssb);
        Drawable drawable = this.getDrawable(AppConstants.holeIcons[typeIndex]);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first; here they are a 50dp square.
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50));
        headerText.setCompoundDrawables(drawable, null, null, null);


        // Only holes other than 3 and 4 get the input hint and text watcher, matching the same
        // check in submitPost.
        if (typeIndex != 4 && typeIndex != 3) {
            hintGroup.setVisibility(View.VISIBLE);
            contentEdit.setHint(AppConstants.holeHints[typeIndex]);
            contentEdit.addTextChangedListener(new CodeWatcher(this, 1));
        }

        // 提示
        updateView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.image_return:
                // With options enabled, back opens a bottom choice dialog with a cancel action
                // instead of closing directly.
                if (hasOptions) {
                    ListAdapter optionAdapter = new ListAdapter(this, optionNames, 1, 0);
                    JsonUtils.createDialog(1.0F)
                            .setItems(optionAdapter, new MultiRoleCallback(this, 12))
                            .configItems(new ItemConfig(8))
                            .setNegative(getString(R.string.text_cancel), null)
                            .configNegative(new MultiCallback(this, 9))
                            .show(this.getSupportFragmentManager());
                } else {
                    finishAfterTransition();
                }
                break;
            case R.id.text_submit:
                // The dialog appears only when both coarse and fine location are missing. If
                // either one is granted, the post is sent directly.
                if (ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(AddPostActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    GroupNotifier confirmListener = new GroupNotifier(this, 11);
                    DialogBuilder dialogBuilder = DialogBuilder.with(this);
                    dialogBuilder.title = getString(R.string.text_permission_hint);
                    dialogBuilder.titleColor = getColor(2131034194);
                    dialogBuilder.message = getString(R.string.text_request_permission);
                    dialogBuilder.messageColor = getColor(2131034177);
                    dialogBuilder.negativeText = getString(2131755239);
                    dialogBuilder.negativeColor = getColor(2131034165);
                    dialogBuilder.positiveText = getString(2131755386);
                    dialogBuilder.positiveColor = getColor(2131034192);
                    dialogBuilder.style = SlideStyle.POP;
                    dialogBuilder.positiveListener = confirmListener;
                    dialogBuilder.negativeListener = new DividerConfigurator(8);
                    dialogBuilder.build().show();
                } else {
                    this.submitPost();
                }
                break;
            case R.id.text_know_warn:
                // apply writes the flag asynchronously. showWarn is updated in memory so
                // updateView hides the banner right away.
                SharedPreferences.Editor spe = warnPrefs.edit();
                spe.putBoolean(warnPrefKey, false);
                spe.apply();
                showWarn = false;
                updateView();
                break;
            default:
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Location starts only when at least two results came back and the first two are
            // granted. submitPost runs in either case, so a denial still sends the post.
            case 2:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    AbstractBase.startLocation(AddPostActivity.this);
                }
                submitPost();
                break;

            default:
        }
    }


    public final void submitPost() {
        // 发表新的内容
        if (typeIndex != 4 && typeIndex != 3) {
            // Re-reads the field so the post uses what is on screen, not the "content" extra
            // loaded in onCreate.
            content = contentEdit.getText() == null ? "" : contentEdit.getText().toString();

            if (StringUtils2.isEmpty(content)) {
                AppUtils.showSneakerMessage(this, getString(R.string.text_none), 0, R.color.colorPrimaryDark);
                return;
            } else if (content.length() > 1000) {
                AppUtils.showSneakerMessage(this, getString(R.string.text_content_less_than_1000), 0, R.color.colorPrimaryDark);
                return;
            }

            User currentUser = User.currentUser();
            // With no user or a logged-out user, the method returns without any message.
            if (currentUser == null || !currentUser.logined())
                return;

            FormBuilder fb = new FormBuilder(6);
            fb.setType(ApiConfig2.FORM);
            fb.add("user_id", currentUser.user_id);
            fb.add("access_token", currentUser.access_token);

            if (!StringUtils2.isEmpty(content)) {
                fb.add("content", content);
            }


            // Without a parent id, this is a new post carrying type "0", topic, rid and the hole
            // id. Otherwise it is a reply identified only by pid.
            if (StringUtils2.isEmpty(parentId)) {
                fb.add("type", String.valueOf(0));
                fb.add("topic", topic);
                fb.add("rid", replyId == null ? "" : replyId);
                fb.add("hid", AppConstants.holeIds[typeIndex]);
            } else {
                //pid
                fb.add("pid", parentId);
            }

            requestBody = fb.build();
            // Sent asynchronously; the response goes to the TaskDispatcher built with this
            // activity and the user captured above.
            request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody, "hole_post_one");
            OKHttpClientFactory.getAsyncHttpClient().newCall(request)
                    .enqueue(new OKhttpCallback<>(new TaskDispatcher(1, this, currentUser)));
        }

    }

    public final void updateView() {
        if (showWarn) {

            warnLayout.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) warnLayout.getLayoutParams();
            // The banner sits 48dp plus the status bar height from the top. For example, if 48dp
            // is 144px and the status bar is 72px, the top margin is 216px.
            int dis = DensityUtils.dip2px(this, 48) + AppUtils.getStatusBarHeight(this);
            layoutParams.setMargins(0, dis, 0, 0);
            warnLayout.setLayoutParams(layoutParams);

            underlineTextView.setUnderLineColor(ContextCompat.getColor(this, 2131034195));
            // The acknowledge link is wired only while the banner is shown; its click reaches
            // onClick as text_know_warn.
            underlineTextView.setOnClickListener(this);
        } else {
            warnLayout.setVisibility(View.GONE);
        }

        topicText.setText("#" + topic + "#");
        // Restores preset content with the cursor at the end; empty content leaves the field as it
        // is.
        if (!StringUtils2.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
        }
    }
}
