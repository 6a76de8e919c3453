/*
 * Shows either nothing or a single row: when emoji entries exist, one item is created, and its
 * view holds a nested 7-column grid. All setup happens in onCreateViewHolder, so onBindViewHolder
 * has nothing to do and the grid is not refreshed when the row is rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChatMsgActivity;

/**
 * The body of the chat's emoji panel, below the recently-used header: one row holding a 7-column
 * grid of all the activity's emoji entries.
 */
public final class MediaPanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChatMsgActivity activity;

    public MediaPanelAdapter(ChatMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Any non-null list gives one row, even an empty one.
        return activity.emojiEntries == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_emoji_panel, parent, false);
        RecyclerView grid = (RecyclerView) view.findViewById(R.id.all_emojiRecyclerView);
        grid.setLayoutManager(new GridLayoutManager(activity, 7));
        grid.setAdapter(new EmojiGridAdapter(activity, activity.emojiEntries));
        // An anonymous holder is enough, because bind looks nothing up.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
