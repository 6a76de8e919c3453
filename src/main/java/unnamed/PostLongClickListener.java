/*
 * Forwards long clicks on a RecyclerView row to the adapter's item listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PostLongClickListener implements View.OnLongClickListener {
    public final AdapterItems owner;
    public final RecyclerView.ViewHolder holder;

    public PostLongClickListener(AdapterItems adapterItems, RecyclerView.ViewHolder viewHolder) {
        this.owner = adapterItems;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AdapterItems adapterItems = this.owner;
        // The position is read at click time, so it reflects moves since binding, and can be
        // RecyclerView.NO_POSITION once the holder is unbound. Returning true marks the long click
        // consumed.
        adapterItems.itemListener.onItemLongClick(this.holder.getAdapterPosition(), view);
        return true;
    }
}
