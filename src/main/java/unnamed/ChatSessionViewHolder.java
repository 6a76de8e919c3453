/*
 * Holds the views of one chat session row. The constructor only passes the item view to
 * RecyclerView, so the five view fields start null and whoever creates the holder must set them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

/** A chat session row (list_item_chat_session). */
public final class ChatSessionViewHolder extends RecyclerView.ViewHolder {
    public RoundedImageView avatarView;
    public TextView nicknameView;
    public TextView timeView;
    public TextView lastTextView;
    public TextView unreadView;

    public ChatSessionViewHolder(View itemView) {
        super(itemView);
    }
}
