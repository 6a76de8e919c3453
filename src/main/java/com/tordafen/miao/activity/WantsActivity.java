/*
 * Lets the user pick up to two wants from grouped lists, save them, and toggle whether their wants
 * are shown. onCreate binds and checks the required views, takes the wants groups from the
 * IdeaCipher cache or asks it to load them, and seeds selectedCodes from the user's
 * comma-separated wants. The ExpandableAdapter is given this activity twice, as data source and as
 * click listener. The section methods here supply its titles and rows, and onItemClick toggles
 * codes in selectedCodes. The save button posts the chosen codes to user_setting_edit, and the
 * switch row either posts show_wants or opens BuySthActivity.
 */
package com.tordafen.miao.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.tordafen.miao.model.OKHttpClientFactory;
import com.tordafen.miao.model.OKhttpCallback;
import com.tordafen.miao.model.User;
import com.tordafen.miao.model.Want;
import com.tordafen.miao.model.WantsGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ApiConfig;
import unnamed.AsyncCall;
import unnamed.AsyncHttpClient;
import unnamed.DispatchTask;
import unnamed.ExpandableAdapter;
import unnamed.FormBuilder;
import unnamed.HttpRequest;
import unnamed.IdeaCipher;
import unnamed.MultiCallbackAdapter;
import unnamed.MultiRoleHelper;
import unnamed.ParamsBuilder;
import unnamed.RawEventSerializer;
import unnamed.RequestBuilder;
import unnamed.RequestParams;
import unnamed.SectionClickListener;
import unnamed.SectionDataSource;
import unnamed.ThrowingFunctions;
import unnamed.WantsCallback;

public class WantsActivity extends BaseActivity
  implements SectionClickListener, SectionDataSource, View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
  public ExpandableAdapter adapter;
  public FormBuilder binding;
  /**
   * Raw list of WantsGroup entries, each with a name and its subs; it can be null, so every view
   * method checks it before indexing.
   */
  public List groups;
  /**
   * Codes of the chosen wants; onItemClick keeps it at two entries at most, while onCreate adds
   * every saved code without that cap.
   */
  public final HashSet<Integer> selectedCodes = new HashSet<>();

  @Override
  public final void onItemClick(int section, int row)
  {
    Log.d("WantsActivity", "onItemClick: ");
    // Only sections backed by a loaded group react; a tap in a section past the groups does
    // nothing.
    if ((this.groups != null) && (section < this.groups.size()))
    {
      Want want = ((WantsGroup)this.groups.get(section)).subs.get(row);
      Integer code = want.code;
      HashSet<Integer> codes = this.selectedCodes;
      // A chosen want is deselected, and a new one is refused with a message once two are chosen.
      // For example, with {3, 7} selected, tapping 9 only shows the message, while tapping 3
      // leaves {7}.
      if (codes.contains(code))
        codes.remove(want.code);
      else if (codes.size() >= 2)
        AppUtils.showSneakerMessage(this, getString(2131755915), 0, 2131034199);
      else
        codes.add(want.code);
      // Redraws so itemView shows the changed selection.
      this.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final View headerView(int section)
  {
    return null;
  }

  @Override
  public final int sectionCount()
  {
    // Always three sections, however many groups are loaded. rowCount gives the size of
    // each one.
    return 3;
  }

  @Override
  public final View sectionView(int section, View convertView)
  {
    RawEventSerializer holder;
    // Holder pattern: the title view is looked up once per inflated view and kept in its tag for
    // reuse.
    if (convertView == null)
    {
      holder = new RawEventSerializer();
      convertView = getLayoutInflater().inflate(com.tordafen.miao.R.layout.item_wants_section, null);
      holder.titleView = ((TextView)convertView.findViewById(2131231875));
      convertView.setTag(holder);
    }
    else
    {
      holder = (RawEventSerializer)convertView.getTag();
    }
    List groupList = this.groups;
    // A section with a loaded group shows that group's name, and any later section gets a fixed
    // title string. With no groups yet, a recycled title keeps its old text.
    if (groupList != null)
      if (section < groupList.size())
        holder.titleView.setText(((WantsGroup)this.groups.get(section)).name);
      else
        holder.titleView.setText(2131755904);
    return convertView;
  }

  @Override
  public final boolean hasHeader(int section)
  {
    return false;
  }

  @Override
  public final int rowCount(int section)
  {
    // Row counts are fixed per section (5, 4 and 1) rather than taken from the groups' subs, and
    // any other section has no rows.
    if (section == 0)
      section = 5;
    else if (section == 1)
      section = 4;
    else if (section == 2)
      section = 1;
    else
      section = 0;
    return section;
  }

  @Override
  public final View itemView(ViewGroup parent, View convertView, int section, int row)
  {
    View itemView;
    // Without groups every row is a plain check row. Otherwise sections within the groups show
    // wants, and the first section after them shows the switch.
    if (this.groups != null)
    {
      if (section < this.groups.size())
      {
        // A new view is inflated for every row; convertView is never reused here.
        itemView = getLayoutInflater().inflate(com.tordafen.miao.R.layout.item_wants_check, null);
        TextView nameView = (TextView)itemView.findViewById(2131231875);
        ImageView checkView = (ImageView)itemView.findViewById(2131230953);
        Want want = ((WantsGroup)this.groups.get(section)).subs.get(row);
        nameView.setText(want.name);
        Integer code = want.code;
        // A selected want gets the highlighted background and a visible check. Otherwise the
        // check is gone.
        if (this.selectedCodes.contains(code))
        {
          nameView.setBackground(ContextCompat.getDrawable(this, 2131165314));
          nameView.setTextColor(getColor(2131034191));
          checkView.setVisibility(View.VISIBLE);
        }
        else
        {
          nameView.setBackground(ContextCompat.getDrawable(this, 2131165313));
          nameView.setTextColor(getColor(2131034165));
          checkView.setVisibility(View.GONE);
        }
        return itemView;
      }
      itemView = getLayoutInflater().inflate(com.tordafen.miao.R.layout.item_wants_switch, null);
      SwitchCompat showSwitch = (SwitchCompat)itemView.findViewById(2131232000);
      // The switch is drawn off when show_wants is above zero and on otherwise. For example, 1
      // shows off and 0 shows on.
      if (User.currentUser().show_wants > 0)
      {
        StringBuilder message = new StringBuilder();
        message.append("itemViewOfListView: ");
        message.append(User.currentUser().show_wants);
        Log.d("WantsActivity", message.toString());
        showSwitch.setChecked(false);
      }
      else
      {
        showSwitch.setChecked(true);
      }
      // The listener is attached after setChecked, so restoring the state while binding does not
      // fire onCheckedChanged.
      showSwitch.setOnCheckedChangeListener(this);
      return itemView;
    }
    return getLayoutInflater().inflate(com.tordafen.miao.R.layout.item_wants_check, null);
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Turning the switch off posts show_wants = 1 to user_setting_edit. Turning it on posts
    // nothing and opens BuySthActivity with type 10 instead.
    if (!isChecked)
    {
      ParamsBuilder params = new ParamsBuilder();
      params.add("user_id", User.currentUser().user_id);
      params.add("access_token", User.currentUser().access_token);
      params.add("value", "1");
      params.add("name", "show_wants");
      RequestParams body = params.build();
      RequestBuilder requestBuilder = new RequestBuilder(4);
      requestBuilder.url(ApiConfig.apiUrl("user_setting_edit"));
      requestBuilder.method("POST", body);
      HttpRequest request = requestBuilder.build();
      AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
      new AsyncCall(asyncHttpClient, request).enqueue(new OKhttpCallback<>(new MultiCallbackAdapter(this, 7)));
    }
    else
    {
      Intent intent = new Intent(this, BuySthActivity.class);
      intent.putExtra("type", 10);
      ContextCompat.startActivity(this, intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      break;
    // Save button: an empty selection is refused with a message. Otherwise the codes are joined
    // with commas in HashSet iteration order, e.g. {3, 7} becomes "3,7", and posted as the wants
    // setting.
    case 2131231462:
      if (this.selectedCodes.size() == 0)
      {
        AppUtils.showSneakerMessage(this, getString(2131755906), 0, 2131034199);
      }
      else
      {
        ArrayList<String> codeStrings = new ArrayList<>();
        Iterator<Integer> iterator = this.selectedCodes.iterator();
        while (iterator.hasNext())
          codeStrings.add("" + iterator.next());
        String wants = String.join(",", codeStrings);
        ParamsBuilder params = new ParamsBuilder();
        params.add("user_id", User.currentUser().user_id);
        params.add("access_token", User.currentUser().access_token);
        params.add("name", "wants");
        params.add("value", wants);
        RequestParams body = params.build();
        RequestBuilder requestBuilder = new RequestBuilder(4);
        requestBuilder.url(ApiConfig.apiUrl("user_setting_edit"));
        requestBuilder.method("POST", body);
        HttpRequest request = requestBuilder.build();
        AsyncHttpClient asyncHttpClient = OKHttpClientFactory.getAsyncHttpClient();
        // The joined string is handed to the response callback along with this activity.
        new AsyncCall(asyncHttpClient, request).enqueue(new OKhttpCallback<>(new ParamsBuilder(12, this, wants)));
      }
      break;
    // The back button in the top bar closes the screen.
    case 2131231457:
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Uses the bottom_in and bottom_slient animations in place of the default transition.
    overridePendingTransition(com.tordafen.miao.R.anim.bottom_in, com.tordafen.miao.R.anim.bottom_slient);
    LayoutInflater inflater = getLayoutInflater();
    View root = inflater.inflate(com.tordafen.miao.R.layout.activity_wants, null, false);
    // missingId, and later missingTopBarId, always hold the ID currently being checked. If a
    // lookup fails, the thrown message names the first required view that is absent.
    int missingId = 2131231720;
    ListView listView = ViewBindings.findChildViewById(root, 2131231720);
    if (listView != null)
    {
      missingId = 2131232002;
      View topBar = ViewBindings.findChildViewById(root, 2131232002);
      if (topBar != null)
      {
        int missingTopBarId = 2131231457;
        ImageButton backButton = ViewBindings.findChildViewById(topBar, 2131231457);
        if (backButton != null)
        {
          missingTopBarId = 2131231462;
          TextView saveView = ViewBindings.findChildViewById(topBar, 2131231462);
          if (saveView != null)
          {
            missingTopBarId = 2131231463;
            if (ViewBindings.findChildViewById(topBar, 2131231463) != null)
            {
              missingTopBarId = 2131231791;
              if (ViewBindings.findChildViewById(topBar, 2131231791) != null)
              {
                // The top bar binding holds the back button and save view. The screen binding
                // holds the list view as second and the top bar binding as third, which the later
                // casts rely on.
                MultiRoleHelper topBarBinding = new MultiRoleHelper((ConstraintLayout)topBar, 7, backButton, saveView);
                ConstraintLayout layout = (ConstraintLayout)root;
                this.binding = new FormBuilder(layout, 1, listView, topBarBinding);
                setContentView(layout);
                // One adapter serves as both the list adapter and the item click listener.
                this.adapter = new ExpandableAdapter(this, this);
                ((ListView)this.binding.second).setAdapter(this.adapter);
                ((ListView)this.binding.second).setOnItemClickListener(this.adapter);
                Log.d("WantsActivity", "onCreate: ");
                // Use the cached wants groups, or load them when the cache is still empty.
                if (((ArrayList)IdeaCipher.getInstance().target).size() == 0)
                  IdeaCipher.getInstance().loadWants(new WantsCallback(this, 5));
                else
                  this.groups = ((ArrayList)IdeaCipher.getInstance().target);
                // Seeds the selection from the saved wants, e.g. "3,7" adds 3 and 7. Each entry
                // must be an integer, or parseInt throws NumberFormatException.
                if ((User.currentUser().wants != null) && (User.currentUser().wants.length() > 0))
                {
                  String[] codes = User.currentUser().wants.split(",");
                  if (codes.length > 0)
                    for (int i = 0; i < codes.length; i++)
                    {
                      int code = Integer.parseInt(codes[i]);
                      this.selectedCodes.add(code);
                    }
                }
                ((ImageButton)((MultiRoleHelper)this.binding.third).second).setOnClickListener(this);
                ((TextView)((MultiRoleHelper)this.binding.third).third).setOnClickListener(this);
                return;
              }
            }
          }
        }
        // Reached when a child of the top bar is missing; the null-pointer message gives that
        // child's resource name.
        ThrowingFunctions.throwNullPointer("Missing required view with ID: ".concat(topBar.getResources().getResourceName(missingTopBarId)));
        return;
      }
    }
    ThrowingFunctions.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    Log.d("WantsActivity", "onResume: ");
    // Skipped when onCreate never reached the point of creating the adapter.
    if (this.adapter != null)
      runOnUiThread(new DispatchTask(this, 4));
  }
}
