/*
 * Routes a swipe-menu tap by adapter position. The tip row is handled first; then the position
 * becomes an index into sessions, and the tapped menu button picks hiding or the delete dialog.
 * The menu closes before any branch, so it never stays open.
 */
package unnamed;

import android.content.Intent;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.ChatSession;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The board's swipe menu (see HoleMenuHandler). On the tip row "hidden" hides the tip until the
 * phone is shaken. On a session "hidden" hides the session, and "del" asks first and then
 * deletes it with its messages (ActionHandler2 mode 4).
 */
public final class SessionMenuClickListener implements OnItemMenuClickListener {
    public final HoleActivity activity;

    public SessionMenuClickListener(HoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge, int position) {
        bridge.closeMenu();
        // While the tip is shown it occupies position 0. Hiding it stores false under valueKey in
        // the preferences, so it stays hidden after the screen is rebuilt.
        if (activity.likeTabEnabled && position == 0) {
            activity.roleShowPrefs.edit().putBoolean(activity.valueKey, false).apply();
            activity.likeTabEnabled = false;
            activity.adapter.notifyDataSetChanged();
            return;
        }
        // sessionOffset counts the rows above the first session: with an offset of 1, position 3
        // is sessions index 2. Positions outside the list are ignored.
        int index = position - activity.sessionOffset;
        if (index < 0 || index >= activity.sessions.size()) {
            return;
        }
        // Menu button 0 hides the session. The row matched by hid, rid and my_rid is marked hidden
        // with its unread count set to zero, then removed from the list, and the
        // action_update_msg_unread broadcast announces the change.
        if (bridge.getPosition() == 0) {
            ChatSession session = (ChatSession) activity.sessions.get(index);
            Map values = new HashMap();
            values.put("hidden", "1");
            values.put("unread_count", "0");
            StringUtils2.getDatabase(activity).update(values, ApiConfig.sessionTable(), "hid=? and rid=? and my_rid=?",
                    new String[]{session.hid, session.rid, session.my_rid});
            activity.sessions.remove(index);
            activity.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.setAction("action_update_msg_unread");
            activity.sendBroadcast(intent);
        } else {
            String[] items = {activity.getString(R.string.del_contact_hint), activity.getString(R.string.del_contact)};
            // ActionHandler2 receives the adapter position, not the list index, together with mode
            // 4.
            JsonUtils.createDialog(1.0F).setItems(new ListAdapter(activity, items, 1, 0), new ActionHandler2(position, 4, new ActivityRef(activity)))
                    .setNegative(activity.getString(R.string.cancel), null)
                    .show(activity.getSupportFragmentManager());
        }
    }
}
