/*
 * Shows the settings screen as a sectioned list whose four groups and rows the fragment itself
 * supplies, and turns row clicks into screen launches or a logout dialog. When an activity is
 * attached, onViewCreated registers a broadcast receiver; it then hands the fragment to an
 * ExpandableAdapter. The last row's text and click action depend on the current user's login
 * state, so login and session broadcasts call notifyDataSetChanged to rebuild it. The receiver is
 * unregistered in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.AboutMiaoActivity;
import com.tordafen.miao.activity.AccountSafeActivity;
import com.tordafen.miao.activity.ClearCacheActivity;
import com.tordafen.miao.activity.LoginActivity;
import com.tordafen.miao.activity.MatchMsgSettingActivity;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.MiaoBroadcastReceiver;
import com.tordafen.miao.activity.TeenagerActivity;
import com.tordafen.miao.activity.TruthIncomeActivity;
import com.tordafen.miao.activity.UserProfileActivity;
import com.tordafen.miao.model.User;

public class SettingsFragment extends Fragment implements BroadcastListener, SectionedListCallbacks, SectionedListProvider {

    /**
     * Set only when onViewCreated runs with an activity attached, which is why onDestroy checks it
     * for null before unregistering.
     */
    public MiaoBroadcastReceiver receiver;

    public ListView listView;
    public ExpandableAdapter adapter;
    public Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_pager, parent, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            // Init broadcast receiver
            receiver = new MiaoBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter();
            // Both a session restart and a login redraw the list through onBroadcast, since
            // the last row depends on the login state.
            filter.addAction("action_user_restart_session");
            filter.addAction("action_user_login");
            ReceiverRegistry.register(getActivity(), receiver, filter);
        }

        listView = (ListView) view.findViewById(R.id.listview);

        // The fragment is passed twice, filling both the callbacks role and the list provider role
        // it implements.
        adapter = new ExpandableAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    /**
     * Positions match getChildCount and getChildView. Group 0 holds profile, account safety and
     * income; group 1 holds the two match-message settings and teenager mode; group 2 holds clear
     * cache and about; group 3 holds the single login or logout row.
     */
    @Override
    public void onSettingClick(int groupPosition, int childPosition) {
        if (groupPosition == 0) {
            if (childPosition == 0) {//修改资料
                Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                startActivity(intent);
            } else if (childPosition == 1) {//账号安全
                Intent intent = new Intent(getActivity(), AccountSafeActivity.class);
                startActivity(intent);
            } else if (childPosition == 2) {//真心值收益
                Intent intent = new Intent(getActivity(), TruthIncomeActivity.class);
                startActivity(intent);
            }
        } else if (groupPosition == 1) {
            if (childPosition == 0) {
                Intent intent = new Intent(getActivity(), MatchMsgSettingActivity.class);
                // The first row of group 1, labelled male, opens the match-message settings with
                // type 1; the next row, labelled female, uses type 0.
                intent.putExtra("type", 1);
                startActivity(intent);
            } else if (childPosition == 1) {
                Intent intent = new Intent(getActivity(), MatchMsgSettingActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (childPosition == 2) {
                SharedPreferences preference = MiaoApplication.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
                String password = preference.getString("TEENAGER_PASSWORD", "");
                // A non-empty stored teenager password opens TeenagerActivity with PARAM_TYPE 2. A
                // missing one, read back as the empty default, uses PARAM_TYPE 0.
                if (password.length() > 0) {
                    Intent intent = new Intent(getActivity(), TeenagerActivity.class);
                    intent.putExtra("PARAM_TYPE", 2);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TeenagerActivity.class);
                    intent.putExtra("PARAM_TYPE", 0);
                    startActivity(intent);
                }
            }
        } else if (groupPosition == 2) {
            if (childPosition == 0) {//清除缓存
                Intent intent = new Intent(getActivity(), ClearCacheActivity.class);
                startActivity(intent);
            } else if (childPosition == 1) {//关于喵伴儿
                Intent intent = new Intent(getActivity(), AboutMiaoActivity.class);
                startActivity(intent);
            }
        } else if (groupPosition == 3) {
            // A logged-in user gets a confirmation dialog with a cancel button. Its item and
            // button handlers are the AppEventHandler and ButtonConfigurator built here around
            // this fragment.
            if (User.currentUser().logined()) {
                String[] itemArr = new String[]{getString(R.string.logout_confirm), getString(R.string.logout)};
                DialogItemAdapter adapter = new DialogItemAdapter(getActivity(), itemArr, 1, 0);
                JsonUtils.createDialog(1.0F)
                        .setItems(adapter, new AppEventHandler(this, 23))
                        .configItems(new ItemsConfigurator(20))
                        .setNegative(getString(R.string.cancel_btn), null)
                        .configNegative(new ButtonConfigurator(this, 17))
                        .show(getFragmentManager());
            } else {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // The list is redrawn right after login starts, and the login broadcast handled in
                // onBroadcast redraws it again.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getGroupCount() {
        return 4;
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Groups 0 and 1 have three rows and group 2 has two. Any other position, which here means
        // group 3, gets one row.
        if (groupPosition == 0) {
            return 3;
        } else if (groupPosition == 1) {
            return 3;
        } else if (groupPosition == 2) {
            return 2;
        }
        return 1;
    }

    @Override
    public View getGroupView(int groupPosition, View view) {
        // A new row is inflated on every call and the passed view is never reused. Its tv_config
        // text is hidden, so a group row shows only its layout.
        View v = getLayoutInflater().inflate(R.layout.setting_group_list_item, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_config);
        tv.setVisibility(View.GONE);
        return v;
    }

    @Override
    public View getHeaderView(int groupPosition) {
        // No group has a header.
        return null;
    }

    @Override
    public View getChildView(ViewGroup parent, View view, int groupPosition, int childPosition) {
        // Rows are inflated fresh, using the parent for layout params without attaching to it.
        // tv_state stays visible on every row except the group 3 row.
        View v = getLayoutInflater().inflate(R.layout.setting_child_list_item, parent, false);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        TextView tv = (TextView) v.findViewById(R.id.tv_state);
        if (groupPosition == 0) {
            if (childPosition == 0) {
                tvName.setText(getString(R.string.user_profile));
            } else if (childPosition == 1) {
                tvName.setText(getString(R.string.account_safe));
            } else if (childPosition == 2) {
                tvName.setText(getString(R.string.truth_income));
            }
        } else if (groupPosition == 1) {
            if (childPosition == 0) {
                tvName.setText(getString(R.string.male));
            } else if (childPosition == 1) {
                tvName.setText(getString(R.string.female));
            } else if (childPosition == 2) {
                tvName.setText(getString(R.string.teenager));
            }
        } else if (groupPosition == 2) {
            if (childPosition == 0) {
                tvName.setText(getString(R.string.clear_cache));
            } else if (childPosition == 1) {
                tvName.setText(getString(R.string.about));
            }
        } else if (groupPosition == 3) {
            // The last row reads logout or login by the login state; it is centred and hides its
            // state text.
            tvName.setText(getString(User.currentUser().logined() ? R.string.logout : R.string.login));
            tvName.setGravity(Gravity.CENTER);
            tv.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition) {
        return false;
    }

    @Override
    public void onBroadcast(Intent intent) {
        String action = intent.getAction();
        // Actions that StringUtils2.isEmpty rejects are ignored, and only the login and
        // session-restart actions redraw the list.
        if (!StringUtils2.isEmpty(action)) {
            if (action.equals("action_user_login") || action.equals("action_user_restart_session")) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
