/*
 * Swipe-menu listener for quick chat home rows. It closes the menu, then opens a list dialog with
 * a prompt line and a delete item. The row position goes to ActionHandler2 so the choice acts on
 * that entry; the cancel button has no listener.
 */
package unnamed;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.QuickChatHomeActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

/**
 * The "del" button of a quick chat home entry: asks, then ActionHandler2 removes the entry with
 * qchat_homepage_item_remove.
 */
public final class QuickChatRef implements OnItemMenuClickListener {
    public final QuickChatHomeActivity activity;

    public QuickChatRef(QuickChatHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge, int position) {
        // Closed first, so the row's menu is not left open behind the dialog.
        bridge.closeMenu();
        String[] items = {activity.getString(R.string.dialog_delete_content), activity.getString(R.string.delete)};
        JsonUtils.createDialog(1.0F).setItems(new ListAdapter(activity, items, 1, 0), new ActionHandler2(position, 10, this))
                .setNegative(activity.getString(R.string.cancel), null)
                .show(activity.getSupportFragmentManager());
    }
}
