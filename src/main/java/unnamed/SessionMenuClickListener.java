package unnamed;

import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.ChatSession;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The board's swipe menu (see HoleMenuHandler): on the tip row "hidden" hides the tip until the
 * phone is shaken; on a session "hidden" hides the session and "del" deletes it.
 */
public final class SessionMenuClickListener implements OnItemMenuClickListener {
    public final HoleActivity activity;

    public SessionMenuClickListener(HoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge, int position) {
        bridge.closeMenu();
        if (activity.likeTabEnabled && position == 0) {
            activity.roleShowPrefs.edit().putBoolean(activity.valueKey, false).apply();
            activity.likeTabEnabled = false;
            activity.adapter.notifyDataSetChanged();
            return;
        }
        int index = position - activity.sessionOffset;
        if (index < 0 || index >= activity.sessions.size()) {
            return;
        }
        ChatSession session = (ChatSession) activity.sessions.get(index);
        String[] args = {session.rid, session.my_rid};
        if (bridge.getPosition() == 0) {
            Map values = new HashMap();
            values.put("hidden", "1");
            StringUtils2.getDatabase(activity).update(values, ApiConfig.sessionTable(), "rid=? and my_rid=?", args);
        } else {
            StringUtils2.getDatabase(activity).delete(ApiConfig.sessionTable(), "rid=? and my_rid=?", args);
        }
        activity.loadChatSessions();
    }
}
