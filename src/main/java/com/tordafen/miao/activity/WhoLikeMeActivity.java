/*
 * Shows a paged list of users who liked the current user in one category, picked by the position
 * extra as an index into AppConstants.holeIds. Page 1 loads in onCreate. Later pages load when a
 * scroll that reached the list's end comes to rest, gated by hasMore and loading. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy refreshes the list on a session
 * restart and marks a mutual like on the matching entry in likeUsers.
 */
package com.tordafen.miao.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tordafen.miao.model.HoleLikeUser;
import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.UserRole;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.BroadcastListener;
import unnamed.HttpRequest;
import unnamed.JsonUtils;
import unnamed.MultiRoleCallback;
import unnamed.ParamsBuilder;
import unnamed.ReceiverRegistry;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.StringUtils2;
import unnamed.WhoLikeMeAdapter;

public class WhoLikeMeActivity extends BaseActivity
  implements View.OnClickListener, AbsListView.OnScrollListener, BroadcastListener
{
  public static final int DEFAULT_TYPE = 0;
  public Button backButton;
  public String category;
  public String avatar;
  public ListView listView;
  public WhoLikeMeAdapter adapter;
  /**
   * Page counter: reset to 0 when page 1 is requested, and the next scroll-triggered request asks
   * for pageIndex + 1.
   */
  public int pageIndex = 0;
  public boolean hasMore;
  public boolean loading;
  /**
   * Set by onScroll at the list end and cleared when scrolling stops, so one gesture triggers at
   * most one request.
   */
  public boolean loadMore;
  public int page;
  public User user;
  public RequestParams requestParams;
  public HttpRequest request;
  public ConstraintLayout headerView;
  public TextView titleView;
  public final ArrayList<HoleLikeUser> likeUsers = new ArrayList<HoleLikeUser>();
  public HoleLikeUser likeUser;
  public int position;
  public MiaoBroadcastReceiver receiver;
  public Intent intent;

  @Override
  public final void onBroadcast(Intent intent)
  {
    String action = intent.getAction();
    if (!StringUtils2.isEmpty(action))
    {
      if (action.equals("action_user_restart_session"))
      {
        this.adapter.notifyDataSetChanged();
        return;
      }
      // Marks only the first entry whose uid and rid both match the broadcast UserRole, then
      // redraws once and stops. If nothing matches, the list is left untouched.
      if (action.equals("action_like_eachother"))
      {
        UserRole role = (UserRole)intent.getParcelableExtra("data");
        ArrayList<HoleLikeUser> users = this.likeUsers;
        if ((users != null) && (users.size() > 0))
        {
          int i = 0;
          while (i < users.size())
          {
            HoleLikeUser likeUser = users.get(i);
            if ((likeUser.uid.equals(role.uid)) && (likeUser.rid.equals(role.rid)))
            {
              likeUser.my_flag = 1;
              this.adapter.notifyDataSetChanged();
              return;
            }
            i++;
          }
        }
      }
    }
  }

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
    setContentView(2131427419);
    this.position = getIntent().getIntExtra("position", 0);
    // A missing extra means index 0, and an out-of-range position throws
    // ArrayIndexOutOfBoundsException.
    this.category = AppConstants.holeIds[this.position];
    this.avatar = getIntent().getStringExtra("avatar");
    this.receiver = new MiaoBroadcastReceiver(this);
    IntentFilter filter = new IntentFilter();
    filter.addAction("action_user_restart_session");
    filter.addAction("action_like_eachother");
    ReceiverRegistry.registerReceiver(this, this.receiver, filter);
    this.backButton = ((Button)findViewById(2131231458));
    this.titleView = ((TextView)findViewById(2131231463));
    this.listView = ((ListView)findViewById(2131231314));
    this.headerView = ((ConstraintLayout)getLayoutInflater().inflate(2131427460, null, false));
    this.backButton.setOnClickListener(this);
    this.titleView.setText(2131755896);
    this.user = User.currentUser();
    this.adapter = new WhoLikeMeAdapter(this);
    // The header is added before setAdapter, which older ListView versions require.
    this.listView.addHeaderView(this.headerView);
    this.listView.setAdapter(this.adapter);
    loadPage(1);
    // Scroll tracking starts only after the first page request is sent.
    this.listView.setOnScrollListener(this);
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // The counts include the header view. For example, first 12 and visible 8 with total 20 gives
    // 20 >= 20, so the end is reached.
    if ((this.hasMore) && (!this.loading) && (firstVisibleItem + visibleItemCount >= totalItemCount))
      this.loadMore = true;
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // Scroll state 0 is SCROLL_STATE_IDLE. The flag is cleared before loading so a later idle
    // event does not repeat the request.
    if ((scrollState == 0) && (this.loadMore))
    {
      this.loadMore = false;
      loadPage(this.pageIndex + 1);
    }
  }

  public final void loadPage(int page)
  {
    // Nothing is sent for a missing or logged-out user, and loading keeps its previous value.
    User currentUser = this.user;
    if ((currentUser != null) && (currentUser.logined()))
    {
      this.loading = true;
      this.page = page;
      // Requesting page 1 restarts paging from the beginning.
      if (page == 1)
        this.pageIndex = 0;
      ParamsBuilder params = new ParamsBuilder();
      params.add("user_id", this.user.user_id);
      params.add("access_token", this.user.access_token);
      params.add("hid", this.category);
      params.add("page", "" + this.page);
      this.requestParams = params.build();
      this.request = JsonUtils.buildRequest(new RequestBuilder(4), this.requestParams, "hole_like_list");
      OKHttpClientFactory.getAsyncHttpClient().newCall(this.request).enqueue(new OKhttpCallback<>(new MultiRoleCallback(this, 9)));
    }
  }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Undoes the receiver registration made in onCreate.
    unregisterReceiver(this.receiver);
  }
}
