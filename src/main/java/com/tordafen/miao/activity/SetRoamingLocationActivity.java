/*
 * Shows the user's roaming location in a list header, a server-loaded list of locations, and a
 * footer whose click leads to changing the location. The footer routes by account state: with no
 * logged-in user it opens LoginActivity, for a VIP it opens SetCurrentLocationActivity for request
 * 1, and otherwise it opens BuySthActivity. When that result comes back the header text updates
 * and a user_location_edit request is sent, while onCreate sends user_locations for logged-in
 * users. A receiver for action_user_restart_session refreshes the VIP hint, and the back button
 * returns selectedLocation as the "location" extra.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEventHandler;
import unnamed.BroadcastListener;
import unnamed.EmotionAdapter;
import unnamed.HttpRequest;
import unnamed.ItemClickHandler;
import unnamed.JsonUtils;
import unnamed.Builder;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;
import unnamed.UrlEncoder;

public class SetRoamingLocationActivity extends BaseActivity implements View.OnClickListener, BroadcastListener {

    public Button backButton;
    public ConstraintLayout headerView, footerView;

    public Intent intent;
    public ListView locationListView;
    public List locations = new ArrayList();
    public EmotionAdapter locationAdapter;
    public MiaoBroadcastReceiver receiver;
    public RequestParams locationCall;
    public HttpRequest locationRequest;
    /**
     * Starts as the user's stored location and changes on each successful pick; the back button
     * returns it to the caller.
     */
    public String selectedLocation;
    public TextView currentLocationText, titleText, vipHintText;
    public User currentUser;

    /**
     * The hint is hidden only for a logged-in user whose is_vip equals 1. With no user, a
     * logged-out user or any other is_vip value, it shows.
     */
    public final void updateVipHint() {
        if (this.currentUser != null && this.currentUser.logined() && this.currentUser.is_vip == 1) {
            this.vipHintText.setVisibility(View.GONE);
        } else {
            this.vipHintText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. data is read without a null check, so an OK result must carry an
        // Intent.
        if (requestCode == 1 && resultCode == -1) {
            this.selectedLocation = data.getStringExtra("location");
            this.currentLocationText.setText(this.selectedLocation);
            this.locationAdapter.notifyDataSetChanged();
            // The edit request is sent only for a logged-in user; otherwise the new location is
            // shown on screen but not sent.
            String location = this.selectedLocation;


            // 编辑漫游地
            if (this.currentUser != null && this.currentUser.logined()) {
                ArrayList names = new ArrayList();
                ArrayList values = new ArrayList();

                String value;
                value = this.currentUser.user_id;
                // getClass() throws NullPointerException when user_id is null, which stops the
                // method before any request is built.
                value.getClass();
                // Each name and value goes through the same UrlEncoder.encode call with identical
                // arguments, and names and values are added in matching order.
                names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                values.add(UrlEncoder.encode(value, 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));

                value = this.currentUser.access_token;
                value.getClass();
                names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
                values.add(UrlEncoder.encode(value, 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));

                location.getClass();
                names.add(UrlEncoder.encode("location", 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));

                // The encoded location goes to buildParams as its own argument rather than being
                // added to values.
                this.locationCall = JsonUtils.buildParams(values, UrlEncoder.encode(location, 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);

                RequestBuilder builder = new RequestBuilder(4);
                this.locationRequest = JsonUtils.buildRequest(builder, this.locationCall, "user_location_edit");
                // Enqueued on the shared async client, so onActivityResult returns before the
                // reply.
                OKHttpClientFactory.getAsyncHttpClient().newCall(this.locationRequest).enqueue(new OKhttpCallback(new AppEventHandler(this, 4)));
            }

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case 2131231458:
                intent = new Intent();
                intent.putExtra("location", this.selectedLocation);
                // Back always reports RESULT_OK, even when nothing was picked and selectedLocation
                // is unchanged or still null.
                setResult(-1, intent);
                finish();
                return;
            case 2131231674:
                if (this.currentUser != null && this.currentUser.logined()) {
                    // Only VIPs reach the picker. Non-VIPs are sent to BuySthActivity with type 0
                    // using a scene transition.
                    if (this.currentUser.is_vip == 1) {
                        intent = new Intent(this, SetCurrentLocationActivity.class);
                        startActivityForResult(this.intent, 1);
                        return;
                    }
                    intent = new Intent(this, BuySthActivity.class);
                    intent.putExtra("type", 0);
                    ContextCompat.startActivity(this, this.intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
                    return;
                }
                intent = new Intent(this, LoginActivity.class);
                startActivity(this.intent);
                return;
            default:
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(com.tordafen.miao.R.layout.activity_set_roaming_location);
        this.receiver = new MiaoBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Only this action is handled in onBroadcast.
        filter.addAction("action_user_restart_session");

        // onDestroy unregisters this receiver.
        ReceiverRegistry.register(this, this.receiver, filter);
        this.backButton = findViewById(2131231458);
        this.titleText = findViewById(2131231463);
        this.locationListView = findViewById(2131231671);

        this.headerView = (ConstraintLayout) this.getLayoutInflater().inflate(com.tordafen.miao.R.layout.header_roaming_location, null);
        this.footerView = (ConstraintLayout) this.getLayoutInflater().inflate(com.tordafen.miao.R.layout.footer_roaming_location, null);
        this.currentLocationText = this.headerView.findViewById(2131231670);
        this.vipHintText = this.footerView.findViewById(2131231984);
        this.backButton.setOnClickListener(this);
        this.footerView.setOnClickListener(this);
        // Read once here. onBroadcast re-runs updateVipHint on this same object without calling
        // User.currentUser() again.
        this.currentUser = User.currentUser();
        this.updateVipHint();
        this.titleText.setText(2131755309);
        this.locationAdapter = new EmotionAdapter(this, 2);
        // The header and footer are added before setAdapter, because older ListView versions
        // reject addHeaderView once an adapter is set.
        this.locationListView.addHeaderView(this.headerView);
        this.locationListView.addFooterView(this.footerView);
        this.locationListView.setAdapter(this.locationAdapter);
        if (this.currentUser != null && this.currentUser.logined()) {
            this.selectedLocation = this.currentUser.location;
            this.currentLocationText.setText(this.selectedLocation);
            this.locationAdapter.notifyDataSetChanged();
        }
        this.locationListView.setOnItemClickListener(new ItemClickHandler(this, 6));
        User user = this.currentUser;
        // The list request is sent only for a logged-in user.
        if (user != null && user.logined()) {
            ArrayList names = new ArrayList();
            ArrayList values = new ArrayList();

            String value;
            value = this.currentUser.user_id;
            value.getClass();
            names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));
            values.add(UrlEncoder.encode(value, 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));

            value = this.currentUser.access_token;
            value.getClass();
            names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"));


            this.locationCall = JsonUtils.buildParams(values, UrlEncoder.encode(value, 0, 0, 91, " \"\':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);

            RequestBuilder rb = new RequestBuilder(4);
            this.locationRequest = JsonUtils.buildRequest(rb, this.locationCall, "user_locations");
            OKHttpClientFactory.getAsyncHttpClient().newCall(this.locationRequest).enqueue(new OKhttpCallback(new Builder(this, 4)));
        }

    }

    @Override
    public final void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // Actions that StringUtils2.isEmpty reports as empty are skipped before the comparison.
        if (!StringUtils2.isEmpty(action)) {
            action.getClass();
            if (action.equals("action_user_restart_session")) {
                this.updateVipHint();
                this.locationAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }
}
