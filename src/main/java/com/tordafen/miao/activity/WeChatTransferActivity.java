/*
 * Shows the current user's transfer list in a list view topped by a header view. onCreate wires
 * the back button and title, and hands the TransferListAdapter both the adapter role and the
 * scroll-listener role. For a logged-in user only, it sends an asynchronous user_transfer_list
 * request carrying user_id and access_token, and the Builder callback receives the response along
 * with this activity.
 */
package com.tordafen.miao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.Builder;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.TransferListAdapter;
import unnamed.UrlEncoder;

public class WeChatTransferActivity extends BaseActivity
  implements View.OnClickListener
{
  public Button backButton;
  public TopHeaderListView headerListView;
  public List transfers = new ArrayList<>();
  public final ArrayList transferItems = new ArrayList<>();
  public TransferListAdapter transferAdapter;
  public User user;
  public View topHeaderView;
  public RequestParams requestParams;
  public HttpRequest request;
  public TextView titleView;

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    case 2131231458:
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2131427418);
    this.backButton = ((Button)findViewById(2131231458));
    this.titleView = ((TextView)findViewById(2131231463));
    this.headerListView = ((TopHeaderListView)findViewById(2131231895));
    // Inflated with the list as parent but not attached, so it gets the list's layout params
    // before setTopHeader takes it.
    this.topHeaderView = getLayoutInflater().inflate(2131427459, this.headerListView, false);
    this.headerListView.setTopHeader(this.topHeaderView);
    this.backButton.setOnClickListener(this);
    this.titleView.setText(2131755211);
    this.user = User.currentUser();
    this.transferAdapter = new TransferListAdapter(this);
    this.headerListView.setAdapter(this.transferAdapter);
    this.headerListView.setOnScrollListener(this.transferAdapter);
    // A missing or logged-out user gets no request, so the list stays empty.
    if ((this.user != null) && (this.user.logined()))
    {
      ArrayList names = new ArrayList<>();
      ArrayList values = new ArrayList<>();
      String userId = this.user.user_id;
      // Every name and value is percent-encoded with the same reserved-character set before being
      // added to the form lists.
      names.add(UrlEncoder.encode("user_id", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
      values.add(UrlEncoder.encode(userId, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
      String accessToken = this.user.access_token;
      names.add(UrlEncoder.encode("access_token", 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"));
      // The encoded access token goes to buildParams on its own rather than in values, and
      // buildParams then produces the request parameters.
      this.requestParams = JsonUtils.buildParams(values, UrlEncoder.encode(accessToken, 0, 0, 91, " \"':;<=>@[]^`{}|/\\?#&!$(),~"), names, values);
      this.request = JsonUtils.buildRequest(new RequestBuilder(4), this.requestParams, "user_transfer_list");
      OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new Builder(this, 6)));
    }
  }
}
