/*
 * Reorders activity.items as a card is dragged, one neighbour swap at a time, then sets the
 * activity's sortEnabled and dirty flags.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.Collections;

/** Long-press drag of the post editor's cards: moves the card and marks the order for sorting. */
public final class PhotoDragListener implements OnItemMoveListener {
    public final PostRealPhotoActivity activity;

    public PhotoDragListener(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder target) {
        // A move across view types, such as onto a header, is refused.
        if (from.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The header count is subtracted so the positions index activity.items.
        int fromPosition = from.getAdapterPosition() - activity.recyclerView.getHeaderCount();
        int toPosition = target.getAdapterPosition() - activity.recyclerView.getHeaderCount();
        // Adjacent swaps shift the items in between: moving 1 to 4 swaps (1,2), (2,3), (3,4), so
        // the card lands at 4 and items 2 to 4 move back by one.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(activity.items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(activity.items, i, i - 1);
            }
        }
        activity.sortEnabled = true;
        activity.dirty = true;
        activity.adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(RecyclerView.ViewHolder holder) {
    }
}
