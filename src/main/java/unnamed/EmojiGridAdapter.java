/*
 * Binds each entry's emoji text to a cell and stores the whole entry as the cell's tag, which the
 * shared click listener reads back. With no fixed list, every count and bind reads the activity's
 * current recent list, so a null list shows an empty grid. A click inserts the emoji at the
 * input's cursor. It then prepends the entry to the comma-separated recent data before the
 * activity trims it.
 */
package unnamed;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.ChatMsgActivity;

import java.util.Arrays;
import java.util.List;

/**
 * A grid of emoji entries ("emoji:name"): the chat's recently used ones, read from the activity at
 * bind time, or a fixed list. A tap puts the emoji into the input at the cursor and moves it to the
 * front of the recent list.
 */
public final class EmojiGridAdapter extends RecyclerView.Adapter<EmojiGridAdapter.EmojiHolder> implements View.OnClickListener {
    public final ChatMsgActivity activity;
    public final List entries;

    public EmojiGridAdapter(ChatMsgActivity activity) {
        this(activity, (List) null);
    }

    public EmojiGridAdapter(ChatMsgActivity activity, String[] entries) {
        this(activity, Arrays.asList(entries));
    }

    private EmojiGridAdapter(ChatMsgActivity activity, List entries) {
        this.activity = activity;
        this.entries = entries;
    }

    /**
     * The fixed list wins whenever one was given.
     */
    private List items() {
        return entries != null ? entries : activity.recentEmojis;
    }

    @Override
    public int getItemCount() {
        List items = items();
        return items == null ? 0 : items.size();
    }

    @Override
    public EmojiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_emoji, parent, false);
        view.setOnClickListener(this);
        return new EmojiHolder(view);
    }

    @Override
    public void onBindViewHolder(EmojiHolder holder, int position) {
        String entry = (String) items().get(position);
        holder.emojiView.setText(emojiOf(entry));
        holder.itemView.setTag(entry);
    }

    /** The emoji of an entry: the text before its ':'. */
    public static String emojiOf(String entry) {
        int colon = entry.indexOf(':');
        // colon > 0 keeps entries with no ':' or a leading ':' whole. Example: "ab:smile" gives
        // "ab".
        return colon > 0 ? entry.substring(0, colon) : entry;
    }

    @Override
    public void onClick(View view) {
        String entry = (String) view.getTag();
        Editable text = activity.inputEditText.getText();
        // Selection start is -1 when there is no cursor; clamping to 0 inserts at the front
        // instead.
        int start = Math.max(activity.inputEditText.getSelectionStart(), 0);
        text.insert(start, emojiOf(entry));
        // Empty recent data becomes just this entry, so no leading comma appears.
        activity.recentEmojiData = StringUtils2.isEmpty(activity.recentEmojiData) ? entry : entry + "," + activity.recentEmojiData;
        activity.trimRecentEmojis();
    }

    public static final class EmojiHolder extends RecyclerView.ViewHolder {
        public final TextView emojiView;

        public EmojiHolder(View view) {
            super(view);
            emojiView = (TextView) view.findViewById(R.id.emojiTv);
        }
    }
}
