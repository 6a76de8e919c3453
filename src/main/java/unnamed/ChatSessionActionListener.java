/*
 * Handles taps on the swipe menu of a chat-session list shown by a fragment. Tapping the first
 * right-hand menu item hides that session. It is flagged hidden with zero unread in the database,
 * removed from the fragment's list, and the adapter is refreshed before an unread-update broadcast
 * goes out. Tapping the second item opens a two-choice dialog, and the selection is handed to
 * another handler together with the row position.
 */
package unnamed;

import android.content.Intent;

import com.tordafen.miao.model.ChatSession;
import com.tordafen.miao.model.DatafieldBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ChatSessionActionListener implements OnItemMenuClickListener {

   public final RoleSettingFragment fragment;


   public ChatSessionActionListener(RoleSettingFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(SwipeMenuBridge state, int position) {
      RoleSettingFragment fragment = this.fragment;
      ArrayList sessions = fragment.sessions;
      // The menu is closed before any check, so it also closes for left-side menus and for
      // unhandled items.
      state.closeMenu();
      // Acts only for the right-hand menu (direction -1). The item's position then selects the
      // action: 0 hides the session
      // and 1 opens a dialog.
      if(state.getDirection() == -1) {
         int action = state.getPosition();
         if(action == 0) {
            if(sessions != null) {
               // position indexes the sessions list, not the menu. The chosen session becomes the
               // fragment's current session.
               fragment.currentSession = (ChatSession)sessions.get(position);
               ChatSession session = fragment.currentSession;
               if(session != null) {
                  fragment.currentSessionMap = new HashMap();
                  fragment.currentSessionMap.put("hidden", "1");
                  fragment.currentSessionMap.put("unread_count", "0");
                  ChatDatabase database = StringUtils2.getDatabase(fragment.getActivity());
                  Map values = fragment.currentSessionMap;
                  DatafieldBean bean = ApiConfig.sessionTable();
                  String[] args = new String[]{session.hid, session.rid, session.my_rid};
                  // The update targets the rows whose hid, rid and my_rid all match this session's
                  // values.
                  database.update(values, bean, "hid=? and rid=? and my_rid=?", args);
                  // The list entry is removed only after the database update, and the adapter must
                  // then be notified or the removed row would stay on screen.
                  sessions.remove(position);
                  fragment.sessionAdapter.notifyDataSetChanged();
                  Intent intent = new Intent();
                  intent.setAction("action_update_msg_unread");
                  fragment.getActivity().sendBroadcast(intent);
               }
            }
         } else if(action == 1) {
            String[] items = new String[]{fragment.getString(2131755317), fragment.getString(2131755316)};
            ListAdapter adapter = new ListAdapter(fragment.getActivity(), items, 1, 0);
            JsonUtils.createDialog(1.0F).setItems(adapter, new ActionHandler2(position, 9, this)).configItems(new DialogConfigCallback(10)).setNegative(fragment.getString(2131755239), null).configNegative(new AppEventHandler(this, 19)).show(fragment.getActivity().getSupportFragmentManager());
         }
      }

   }
}
