/*
 * Shows the signed-in user's posts in a list and, on submit, adds each selected post to
 * QcIndexEditor's default instance at the slot given by the "position" extra. onCreate wires the
 * list with a PostListAdapter and a footer, then queues a "qchat_post_list" request whose result
 * goes to a GroupNotifier callback. On submit, selections are read from selectionMap and matched
 * to postItems by the same index. An "action_qcindex_update" broadcast is sent when at least one
 * post was added. Both close paths go through finish, which plays the backward slide animation.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.R;
import com.tordafen.miao.model.MyPost;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.QcIndex;
import com.tordafen.miao.model.QcIndexEditor;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RequestBuilder;
import unnamed.JsonUtils;
import unnamed.UrlEncoder;
import unnamed.GroupNotifier;
import unnamed.PostListAdapter;
import unnamed.RequestParams;
import unnamed.HttpRequest;

public class RetrievePostActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backImageView;
    public TopHeaderListView postListView;
    public ConstraintLayout footerLayout;
    public TextView emptyText;
    public RequestParams params;
    public HttpRequest request;

    public PostListAdapter postAdapter;
    public ArrayList selectedFlags = new ArrayList();
    /**
     * Post rows, looked up by the same index that serves as the key in selectionMap.
     */
    public final ArrayList postItems = new ArrayList();
    /**
     * Selection state keyed by list index with Boolean values; a missing or null entry counts as
     * not selected.
     */
    public HashMap selectionMap = new HashMap<>();
    public MyPost myPost;

    /**
     * Slot passed to addQcData for every selected post; it is 0 when the starter gives no
     * "position" extra.
     */
    public int position;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.submitText:
                // Tracks whether anything was added, so the broadcast goes out only for a real
                // change.
                boolean flag = false;
                if (selectionMap != null) {
                    // Keys are probed as integers from 0 up to size minus 1, so the map is read as
                    // indexed by list position.
                    for (int i = 0; i < selectionMap.size(); i++) {
                        if (selectionMap.get(i) != null && (boolean) selectionMap.get(i)) {
                            flag = true;
                            MyPostItem postItem = (MyPostItem) postItems.get(i);
                            QcIndex qcPost = new QcIndex();
                            qcPost.type = 0;
                            qcPost.post = postItem;
                            // pid arrives as text and is parsed through Double, so "42" and "42.0"
                            // both give 42; a null pid becomes 0.
                            qcPost.pid = postItem.pid == null ? 0 : (int) Double.parseDouble(postItem.pid);
                            // Every selected post is added at the same position.
                            QcIndexEditor.getDefault().addQcData(qcPost, position);
                        }
                    }
                }
                if (flag) {
                    Intent intent = new Intent();
                    intent.setAction("action_qcindex_update");
                    // Receivers registered for this action are told that the index data changed.
                    sendBroadcast(intent);
                }
                // Submit closes the screen whether or not anything was selected.
                finish();
                break;
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // Applies the backward slide to every way this screen closes, including the system Back
        // key, which also ends in finish.
        overridePendingTransition(R.anim.backward_left_in, R.anim.backward_right_out);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.forward_right_in, R.anim.backward_left_in);
        setContentView(R.layout.activity_retrieve_post);
        position = getIntent().getIntExtra("position", 0);
        ImageView confirmImage = (ImageView) findViewById(R.id.confirmImage);
        // The confirm icon is hidden, and the back icon is shown as a close icon instead.
        confirmImage.setVisibility(View.GONE);
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText(R.string.next_retrieve_post);

        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setImageResource(R.mipmap.ic_close);
        postListView = (TopHeaderListView) findViewById(R.id.listView);
        // The submit view is held in emptyText.
        emptyText = (TextView) findViewById(R.id.submitText);
        footerLayout = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.item_footer, null);
        backImageView.setOnClickListener(this);

        postAdapter = new PostListAdapter(RetrievePostActivity.this, this);
        postListView.addFooterView(footerLayout);
        postListView.setAdapter(postAdapter);

        // Without a login no list request is made, and the list stays empty.
        if (User.currentUser().logined()) {
            ArrayList nameKey = new ArrayList<>();
            ArrayList valueKey = new ArrayList<>();
            String userId = User.currentUser().user_id;
            // Each name and value is URL-encoded with the same arguments before the params are
            // built.
            nameKey.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            valueKey.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
            String accessToken = User.currentUser().access_token;
            nameKey.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));

            params = JsonUtils.buildParams(valueKey, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), nameKey, valueKey);
            request = JsonUtils.buildRequest(new RequestBuilder(4), params, "qchat_post_list");

            // The response is handed to a GroupNotifier bound to this activity.
            OKHttpClientFactory.getAsyncHttpClient().newCall(request).enqueue(new OKhttpCallback<>(new GroupNotifier(RetrievePostActivity.this, 6)));
        }
    }
}
