/*
 * ListView adapter over activity.likeUsers that inflates or reuses item_who_like_me rows and fills
 * them from a HoleLikeUser. The lock state comes from the viewing user, not the row: a single
 * viewusers_enable value decides for every row whether the lock or the unlock button shows. Each
 * row gets a fresh ActionClickListener of kind 1 bound to its user, shared by its chat, lock and
 * unlock buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.WhoLikeMeActivity;
import com.tordafen.miao.model.HoleLikeUser;

import java.util.List;

/**
 * Rows of the users who liked the current user: avatar, nickname with location and height, a chat
 * button on those liked back (my_flag 1), and their post, which users without viewusers_enable
 * must unlock first (ActionClickListener handles the three buttons).
 */
public final class WhoLikeMeAdapter extends ListItemsAdapter {
    public final WhoLikeMeActivity context;
    public final WhoLikeMeActivity activity;

    public WhoLikeMeAdapter(WhoLikeMeActivity activity) {
        this.context = activity;
        this.activity = activity;
    }

    @Override
    protected List<?> items() {
        return activity.likeUsers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are reused, so every view below is set on every call, including clearing values
            // that a previous user left behind.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_who_like_me, parent, false);
        }
        HoleLikeUser user = activity.likeUsers.get(position);
        ImageView avatar = convertView.findViewById(R.id.like_user_avatar);
        if (!StringUtils2.isEmpty(user.avatar)) {
            ImageLoader.getInstance().displayImage(user.avatar, avatar);
        } else {
            // Cleared explicitly so that a reused row does not keep the previous user's avatar.
            avatar.setImageDrawable(null);
        }
        StringBuilder info = new StringBuilder(user.nickname == null ? "" : user.nickname);
        if (!StringUtils2.isEmpty(user.location)) {
            info.append('\n').append(user.location);
        }
        // Height goes on a new line when there is no location and after the location otherwise:
        // "Name\nCity · 165cm" or "Name\n165cm".
        if (!StringUtils2.isEmpty(user.height)) {
            info.append(StringUtils2.isEmpty(user.location) ? "\n" : " · ").append(user.height).append("cm");
        }
        ((TextView) convertView.findViewById(R.id.like_user_info)).setText(info);
        // A null user counts as locked.
        boolean unlocked = activity.user != null && activity.user.viewusers_enable == 1;
        View chat = convertView.findViewById(R.id.like_userChat);
        View lock = convertView.findViewById(R.id.lock_view_truth);
        View unlock = convertView.findViewById(R.id.unlock_view_truth);
        // my_flag 1 shows the chat button, and any other value hides it.
        chat.setVisibility(user.my_flag == 1 ? View.VISIBLE : View.GONE);
        lock.setVisibility(unlocked ? View.GONE : View.VISIBLE);
        unlock.setVisibility(unlocked ? View.VISIBLE : View.GONE);
        ActionClickListener listener = new ActionClickListener(this, user, 1);
        chat.setOnClickListener(listener);
        lock.setOnClickListener(listener);
        unlock.setOnClickListener(listener);
        return convertView;
    }
}
