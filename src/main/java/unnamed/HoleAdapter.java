/*
 * Feeds a RecyclerView from the fields of a HoleActivity, which it reads on every call.
 * getItemCount works out the number of rows above the sessions and writes it back to the activity.
 * getItemViewType and onBindViewHolder then use that number to tell the header rows from the
 * sessions. The two header kinds share one simple layout, and sessions use a ChatSessionViewHolder
 * whose views are looked up once, when the holder is created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.HoleActivity;
import com.tordafen.miao.model.ChatSession;

/**
 * Rows of a board: the board's tip while likeTabEnabled, the "who likes me" row while
 * hasUnreadLike, then the board's chat sessions. sessionOffset counts the rows above the
 * sessions.
 */
public final class HoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants. The two header types share a layout and differ only in the text they
     * bind.
     */
    private static final int TYPE_TIP = 0;
    private static final int TYPE_LIKE = 1;
    private static final int TYPE_SESSION = 2;
    /**
     * All row data comes from this activity's fields. Nothing is copied, so the activity must call
     * notify after changing them.
     */
    public final HoleActivity activity;

    public HoleAdapter(HoleActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // This side effect keeps sessionOffset current. getItemViewType and onBindViewHolder
        // depend on it, so they are right only after a count that follows the latest flag change.
        // E.g. both flags true with 5 sessions gives offset 2 and 7 rows.
        activity.sessionOffset = (activity.likeTabEnabled ? 1 : 0) + (activity.hasUnreadLike ? 1 : 0);
        return activity.sessionOffset + activity.sessions.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The tip can only be position 0. If likeTabEnabled is false and hasUnreadLike is true,
        // the offset is 1 and position 0 becomes the like row.
        if (activity.likeTabEnabled && position == 0) {
            return TYPE_TIP;
        }
        return position < activity.sessionOffset ? TYPE_LIKE : TYPE_SESSION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Tip and like rows use an anonymous holder over item_home_hole. Their text is set at bind
        // time by looking up tv_name.
        if (viewType != TYPE_SESSION) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_hole, parent, false)) {
            };
        }
        View view = inflater.inflate(R.layout.list_item_chat_session, parent, false);
        ChatSessionViewHolder holder = new ChatSessionViewHolder(view);
        holder.avatarView = view.findViewById(R.id.avatar);
        holder.nicknameView = view.findViewById(R.id.nickname);
        holder.timeView = view.findViewById(R.id.time);
        holder.lastTextView = view.findViewById(R.id.last_message);
        holder.unreadView = view.findViewById(R.id.unread);
        ((ImageView) view.findViewById(R.id.ic_live)).setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TIP) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_name)).setText(AppConstants.holeDescs[HoleActivity.holeIndex]);
            return;
        }
        if (type == TYPE_LIKE) {
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_name)).setText(R.string.view_who_likeme);
            return;
        }
        ChatSessionViewHolder holder = (ChatSessionViewHolder) viewHolder;
        // The header rows are subtracted first. E.g. with offset 2, position 2 shows
        // sessions.get(0).
        ChatSession session = (ChatSession) activity.sessions.get(position - activity.sessionOffset);
        holder.nicknameView.setText(session.nickname);
        // Newlines are removed so the preview stays on one line.
        holder.lastTextView.setText(session.last_text.replace("\n", ""));
        holder.timeView.setText(NatUtils.formatTime(session.last_time, "yyyy/MM/dd"));
        if (!StringUtils2.isEmpty(session.avatar)) {
            ImageLoader.getInstance().displayImage(session.avatar, holder.avatarView);
        } else {
            // Both branches set an image, so a recycled holder never keeps another session's
            // avatar.
            holder.avatarView.setImageResource(R.drawable.mine_logo);
        }
        // The count is parsed as a number, and the badge shows only when it is above zero. Either
        // way the visibility and text are set, because holders are reused.
        if (!StringUtils2.isEmpty(session.unread_count) && Double.parseDouble(session.unread_count) > 0) {
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText(session.unread_count);
        } else {
            holder.unreadView.setVisibility(View.GONE);
            holder.unreadView.setText("");
        }
    }
}
