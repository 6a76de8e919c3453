/*
 * Shows the signed-in user's posts for one entry of AppConstants.holeIds, with optional keyword
 * filtering, and keeps the loaded rows in step with edit broadcasts. onCreate reads the date and
 * position extras, registers the broadcast receiver, wires the list, header and adapter, and then
 * calls loadPosts. loadPosts empties the list and sends a hole_post_list form request, whose
 * response goes to a PostListener. editPost sends a hole_post_edit request for selectedItem.
 * onBroadcast finds the matching row in items by pid, patches one field and refreshes the adapter.
 * Both requests overwrite the shared request and call fields and use the user read in onCreate.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.R;
import com.tordafen.miao.model.MyPost;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiConfig;
import unnamed.AppConstants;
import unnamed.BroadcastListener;
import unnamed.EditorActionListener;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.MyPostAdapter;
import unnamed.ActionHandler2;
import unnamed.PostListener;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.ApiConfig2;
import unnamed.ChannelOptions;
import unnamed.StringUtils2;

public class MyPostActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {
    public TextView titleText;
    public Button backButton;

    public String date;
    public int position;
    public String hid;

    public List posts=new ArrayList();

    public TopHeaderListView listView;

    public MyPostAdapter adapter;

    public final static int DEFAULT = 0;
    public MyPost myPost;
    public MyPostItem selectedItem;

    /**
     * Optional search term; loadPosts sends it only when StringUtils2.isEmpty reports it
     * non-empty, so a null or empty keyword requests the unfiltered list.
     */
    public String keyword;
    public EditText keywordInput;
    public View headerView;
    public Intent intent;

    /**
     * Backing list for the rows, which onBroadcast casts to MyPostItem. It is final and
     * initialised here, so loadPosts clears it rather than replacing it, and it is never null.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:{
                break;
            }
            case 2131231219:
                throw null;
            // Only the back id finishes the activity; the close case is an empty break.
            case R.id.back:
                finish();
                break;
            case 2131232006:
                throw null;
        }
    }

    public MiaoBroadcastReceiver receiver;

    public User user;

    /**
     * request and call hold whatever loadPosts or editPost built most recently, each call
     * overwriting them.
     */
    public ChannelOptions request;
    public HttpRequest call;

    /**
     * Sends an edit for the selected post: mode 2 deletes it, 0 or 1 set its private flag.
     */
    public static void editPost(MyPostActivity activity, int mode) {
        // Nothing is sent when there is no user or the user is not logged in. Once logged in,
        // selectedItem must be set, because its pid is read unconditionally.
        User user = activity.user;
        if (user != null && user.logined()) {
            FormBuilder fb = new FormBuilder(6);
            fb.setType(ApiConfig2.FORM);
            fb.addParam("user_id", activity.user.user_id);
            fb.addParam("access_token", activity.user.access_token);
            fb.addParam("pid", activity.selectedItem.pid);
            // For example, mode 1 adds private=1 and mode 2 adds delete=1. Any other mode sends
            // only user_id, access_token and pid.
            if (mode == 2) {
                fb.addParam("delete", "1");
            }
            if (mode == 1 || mode == 0) {
                fb.addParam("private", "" + mode);
            }
            activity.request = fb.build();

            RequestBuilder rb = new RequestBuilder(4);
            rb.setParams(activity.request);
            rb.setUrl(ApiConfig.apiUrl("hole_post_edit"));
            activity.call = rb.build();

            // The call is enqueued asynchronously, so editPost returns before any reply. The reply
            // is handled by an ActionHandler2 built with the mode, 8 and the activity.
            OKHttpClientFactory.getAsyncHttpClient().newCall(activity.call).enqueue(new OKhttpCallback<>(new ActionHandler2(mode, 8, activity)));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        // A missing date extra leaves date null, and loadPosts sends that value as the date
        // parameter.
        date = getIntent().getStringExtra("date");
        position = getIntent().getIntExtra("position", 0);
        // position indexes AppConstants.holeIds. A missing extra gives 0, the first slot, and an
        // index out of range throws.
        hid = AppConstants.holeIds[position];

        getString(R.string.no_more_posts);
        getString(R.string.no_more_posts_message);

        new FormBuilder(this).listener = new PostListener(this);

        receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        // These four actions are the ones onBroadcast handles. A new case there needs a
        // matching addAction here.
        filter.addAction("action_edit_post");
        filter.addAction("action_edit_post_topic");
        filter.addAction("action_had_voice");
        filter.addAction("action_post_property_success");
        // onDestroy undoes this registration when receiver is non-null.
        ReceiverRegistry.register(this, receiver,filter);

        backButton = (Button) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title_text);
        listView = (TopHeaderListView)findViewById(R.id.listview);

        LayoutInflater inflater = getLayoutInflater();
        // The list is passed as parent only for layout parameters; attachToRoot is false because
        // setTopHeader places the view.
        headerView = inflater.inflate(R.layout.header_topic_posts, listView, false);
        listView.setTopHeader(headerView);
        keywordInput = (EditText)findViewById(R.id.search_feed_input);
        ConstraintLayout footerView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.footer_view_common, null);
        titleText.setText(R.string.my_post);
        backButton.setOnClickListener(this);

        // The user is read once; loadPosts and editPost check this field, not User.currentUser().
        user = User.currentUser();

        adapter = new MyPostAdapter(this);
        listView.setAdapter(adapter);

        keywordInput.setOnEditorActionListener(new EditorActionListener(this, 1));

        // Runs after user is assigned, because loadPosts sends nothing while user is null.
        loadPosts();
    }

    /**
     * Clearing comes first, so stale rows disappear even when no request is sent because the user
     * is logged out.
     */
    public final void loadPosts(){
        if(items != null){
            items.clear();
            adapter.notifyDataSetChanged();
        }
        if (user != null && user.logined()) {
            FormBuilder fb = new FormBuilder(6);
            fb.setType(ApiConfig2.FORM);
            fb.addParam("user_id", user.user_id);
            fb.addParam("access_token", user.access_token);
            fb.addParam("date", date);
            fb.addParam("hid", hid);
            if(!StringUtils2.isEmpty(keyword)){
                fb.addParam("keyword", keyword);
            }
            request = fb.build();

            RequestBuilder rb = new RequestBuilder(4);
            rb.setParams(request);
            rb.setUrl(ApiConfig.apiUrl("hole_post_list"));
            call = rb.build();

            // The reply goes to a new PostListener for this activity; the list stays empty until
            // that listener acts.
            OKHttpClientFactory.getAsyncHttpClient().newCall(call).enqueue(new OKhttpCallback<>(new PostListener(this)));
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        if(!StringUtils2.isEmpty(action)){
            switch (action) {
                case "action_edit_post_topic": {
                    String pid = intent.getStringExtra("pid");
                    String topic = intent.getStringExtra("topic");
                    MyPostItem mpi;
                    for (int i = 0; i < items.size(); i++) {
                        mpi = (MyPostItem) items.get(i);
                        if (mpi.pid.equals(pid)) {
                            mpi.topic = topic;

                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                }
                case "action_edit_post": {
                    String pid = intent.getStringExtra("pid");
                    String content = intent.getStringExtra("content");
                    MyPostItem mpi;
                    for (int i = 0; i < items.size(); i++) {
                        mpi = (MyPostItem) items.get(i);
                        if (mpi.pid.equals(pid)) {
                            mpi.content = content;

                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                }
                case "action_had_voice": {
                    String pid = intent.getStringExtra("pid");

                    MyPostItem mpi;

                    for (int i = 0; i < items.size(); i++) {
                        mpi = (MyPostItem) items.get(i);
                        if (mpi.pid.equals(pid)) {
                            // Marks the row's wish as finished; this action carries no value
                            // besides pid.
                            mpi.wish_finished = 1;
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                    break;
                }
                // Unlike the other actions, this one also requires the broadcast's hid to equal
                // this screen's hid. The intent must carry a hid extra, because a null one makes
                // hid.equals throw.
                case "action_post_property_success":
                    String pid = intent.getStringExtra("pid");
                    // This local shadows the field, hence the this.hid comparison below.
                    String hid = intent.getStringExtra("hid");
                    // A missing private extra defaults to 0.
                    int pri = intent.getIntExtra("private", 0);
                    if (hid.equals(this.hid)) {
                        MyPostItem mpi;

                        for (int i = 0; i < items.size(); i++) {
                            mpi = (MyPostItem) items.get(i);
                            if (mpi.pid.equals(pid)) {
                                mpi.is_private = pri;
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
    }
}
