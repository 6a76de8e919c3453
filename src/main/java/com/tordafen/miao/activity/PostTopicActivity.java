/*
 * Lets the user enter a topic title of up to 36 characters, either creating a topic or renaming
 * the one on an existing post. onCreate picks the hole from the "type" extra, pre-fills any passed
 * topic and loads the hole's topic list only when neither a topic nor a pid was passed. Submitting
 * first sends the text to "post_filter" unless skipFilter is set; submitTopic then posts a rename
 * to "hole_post_one", broadcasts the topic, opens PostRealPhotoActivity or returns it as a result,
 * and always finishes. The request fields are shared and overwritten by each call.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.RequestBuilder;
import unnamed.JsonUtils;
import unnamed.MultiRoleCallback;
import unnamed.SpannableBuilder;
import unnamed.UrlEncoder;
import unnamed.CodeWatcher;
import unnamed.TopicListAdapter;
import unnamed.AppConstants;
import unnamed.StringUtils2;
import unnamed.ParamsBuilder;
import unnamed.PostRequestCallback;
import unnamed.TaskDispatcher;
import unnamed.ScrollLoadListener;
import unnamed.RequestParams;
import unnamed.HttpRequest;

public class PostTopicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Length that updateCounter shows and onClick checks against 36; it must be refreshed from the
     * editor together with updateCounter.
     */
    public int textLength = 0;
    public SpannableBuilder countText;
    /**
     * Read by updateSubmitState; whatever changes it must call that method for the button to
     * follow.
     */
    public boolean submitEnabled = false;
    public String topic, replyId, postId;
    public int position;
    /**
     * type 1 selects a fixed hole and broadcast results; subType picks the broadcast action there
     * and is sent as "sub" when loading topics.
     */
    public int type, subType;

    public List<String> topics = new ArrayList<>();
    public boolean loadAtTop = true;

    public String title;
    /**
     * When true, submit skips the "post_filter" round trip and calls submitTopic at once.
     */
    public boolean skipFilter = false;

    public ConstraintLayout footerView;
    public TopicListAdapter adapter;

    public Button closeButton;
    public TextView submitButton, countView;
    public EditText titleEdit;
    public ListView topicList;

    public User user;

    /**
     * Last request built by loadTopics, the filter submit or submitTopic; each overwrites it.
     */
    public HttpRequest request;
    public RequestParams requestBody;

    public static final int NO_VALUE = 0;

    public Intent resultIntent;
    public String holeId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entry animation applies to this launch.
        overridePendingTransition(R.anim.anim_activity_enter, R.anim.anim_activity_exit);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_topic);

        type = getIntent().getIntExtra("type", 0);
        subType = getIntent().getIntExtra("sub", 0);

        if (type == 1){
            // Type 1 always uses hole id "8" and never reads position, rid or pid, so position
            // stays 0 and postId stays null.
            holeId = "8";
        }else {
            position = getIntent().getIntExtra("position", 0);
            // position indexes both holeIds and holeNames and must lie within those arrays; the
            // default 0 picks the first entry.
            holeId = AppConstants.holeIds[position];
            replyId = getIntent().getStringExtra("rid");
            postId = getIntent().getStringExtra("pid");
        }

        topic = getIntent().getStringExtra("topic");

        closeButton = findViewById(R.id.closeButton);
        submitButton = findViewById(R.id.submitButton);
        if (submitButton == null){
            Log.d("PostTopicActivity", "initViews: ");
        }
        TextView nameView = findViewById(R.id.holeNameText);
        if (type == 1){
            nameView.setText(R.string.askTopic);
        }else {
            nameView.setText(AppConstants.holeNames[position]);
        }

        titleEdit = findViewById(R.id.posterAuthor);
        topicList = findViewById(R.id.topicList);
        countView = findViewById(R.id.numberInfo);
        // Draws "0/36" before any text is known.
        updateCounter();

        // Footer with a load-more button, hidden at first and appended to the list below.
        footerView  = (ConstraintLayout) getLayoutInflater().inflate(R.layout.list_view_loadmore, null);
        footerView.setVisibility(View.GONE);
        ((TextView)footerView.findViewById(R.id.loadMoreButton)).setOnClickListener(this);

        closeButton.setOnClickListener(this);
        // A passed topic means renaming: the editor is pre-filled, the counter updated and the
        // button reads submitChange.
        if (!StringUtils2.isEmpty(topic)){
            titleEdit.setText(topic);
            titleEdit.setSelection(topic.length());
            textLength = topic.length();
            updateCounter();
            submitButton.setText(R.string.submitChange);
        }else {
            if (type == 1){
                submitButton.setText(R.string.submitChange);
            }else {
                submitButton.setText(R.string.submit);
            }
        }
        // submitEnabled is still false here, so the submit button always starts dimmed with no
        // listener, even with a pre-filled topic.
        updateSubmitState();

        user = User.currentUser();

        adapter = new TopicListAdapter(this);
        topicList.setAdapter(adapter);
        topicList.addFooterView(footerView);
        // Topics are only fetched when creating a fresh topic; a passed pid or topic skips the
        // list.
        if (StringUtils2.isEmpty(postId) && StringUtils2.isEmpty(topic))
            loadTopics();

        titleEdit.addTextChangedListener(new CodeWatcher(this, 6));
        topicList.setOnScrollListener(new ScrollLoadListener(this, 1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.closeButton:
                finish();
                break;
            case R.id.submitButton:
                // 36 characters still pass; 37 shows the over-limit message and stops.
                if (textLength > 36){
                    AppUtils.showSneakerMessage(this, "主题名称字数超限了!", 0,
                            R.color.baseRed);
                    break;
                }
                // This local shadows the topic field, which keeps the passed-in value.
                String topic = titleEdit.getText().toString();
                // A logged-out user gets no feedback; the click just ends.
                if (user != null && user.logined()){
                    if (skipFilter){
                        submitTopic(topic);
                    }else {
                        List<String> keys = new ArrayList<>();
                        List<String> values = new ArrayList<>();
                        keys.add(UrlEncoder.encode("user_id", 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                        String userId = user.user_id;
                        values.add(UrlEncoder.encode(userId , 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                        keys.add(UrlEncoder.encode("access_token", 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                        String accessToken = user.access_token;
                        values.add(UrlEncoder.encode(accessToken , 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                        keys.add(UrlEncoder.encode("content", 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                        // The title is encoded like the other values and passed to buildParams
                        // together with the three keys.
                        requestBody = JsonUtils.buildParams(values, UrlEncoder.encode(topic , 0, 0, 91,
                                " \"\':;<=>@[]^`{}|/\\?#&!$(),~"), keys, values);
                        request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody,
                                "post_filter");
                        // What follows the filter is up to PostRequestCallback, which receives
                        // this activity and the title.
                        OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new
                                OKhttpCallback(new PostRequestCallback(9, this,
                                topic)));
                    }
                }
                break;
            case R.id.loadMoreButton:
                loadTopics();
                break;
        }

    }


    /**
     * Sends user, token, hole id and subType to "hole_topics"; the reply goes to a
     * MultiRoleCallback bound to this activity, and nothing is sent when logged out.
     */
    public final void loadTopics(){
        if (user != null && user.logined()){
            ParamsBuilder builder = new ParamsBuilder();
            builder.add("user_id", user.user_id);
            builder.add("access_token", user.access_token);
            builder.add("hid", holeId);
            // subType is sent as its decimal string, e.g. "0".
            builder.add("sub", subType+"");
            requestBody = builder.build();
            request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody,
                    "hole_topics");
            OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new
                    OKhttpCallback(new MultiRoleCallback(this, 6)));
        }
    }

    /**
     * Removing the listener, not just dimming the view, is what blocks submits.
     */
    public final void updateSubmitState(){
        if (submitEnabled){
            submitButton.setAlpha(1f);
            submitButton.setOnClickListener(this);
        }
        else {
            submitButton.setAlpha(.6f);
            submitButton.setOnClickListener(null);
        }
    }

    public final void updateCounter() {
        countText = new SpannableBuilder();
        // Below 36 the count is black, from 36 on it is red, e.g. "36/36" shows red even though 36
        // still submits.
        if (textLength < 36)
            countText.append(textLength + "/36", new ForegroundColorSpan(ContextCompat.getColor(PostTopicActivity.this,
                    R.color.baseBlack)));
        else
            countText.append(textLength + "/36", new ForegroundColorSpan(ContextCompat.getColor(PostTopicActivity.this,
                    R.color.baseRed)));
        countView.setText(countText);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_activity_exit, R.anim.push_out_to_left);
    }

    public final void submitTopic(String topic) {
        // A pid means renaming the topic of an existing post through "hole_post_one"; the screen
        // finishes right after enqueueing, before any reply.
        if (!StringUtils2.isEmpty(postId)){
            if (user != null && user.logined()){
                ParamsBuilder builder = new ParamsBuilder();
                builder.add("user_id", user.user_id);
                builder.add("access_token", user.access_token);
                builder.add("topic", topic);
                builder.add("pid", postId);
                requestBody = builder.build();
                request = JsonUtils.buildRequest(new RequestBuilder(4), requestBody,
                        "hole_post_one");
                OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new
                        OKhttpCallback(new TaskDispatcher(12, this,
                        topic)));

            }
        }else {
            // Type 1 returns no result to the caller: the topic goes out as a broadcast, under the
            // cipher action when subType is 1 and the clock topic action otherwise.
            if (type == 1){
                resultIntent = new Intent();
                if (subType == 1){
                    resultIntent.setAction("action_cipher_add");
                    resultIntent.putExtra("cipher", topic);
                }else {
                    resultIntent.setAction("action_clock_topic_add");
                    resultIntent.putExtra("topic", topic);
                }
                sendBroadcast(resultIntent);
            }else {
                // Holes at positions 0, 5 and 6 continue to PostRealPhotoActivity with topic, hole
                // and reply ids; other holes return the topic to the caller with RESULT_OK.
                if ((position == 0) || (position == 5) || (position == 6)){
                    resultIntent = new Intent(PostTopicActivity.this, PostRealPhotoActivity.class);
                    resultIntent.putExtra("topic", topic);
                    resultIntent.putExtra("hid", holeId);
                    resultIntent.putExtra("rid", replyId);
                    startActivity(resultIntent);
                }else{
                    resultIntent = new Intent();
                    resultIntent.putExtra("topic", topic);
                    setResult(RESULT_OK, resultIntent);
                }
            }
        }
        // Reached on every path, including a logged-out user with a pid, which finishes with
        // nothing sent.
        finish();
    }
}
