/*
 * Subclasses supply only the list and getView. items() is called afresh on every call, so a
 * replaced or changed list is picked up after a data-changed notice.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.List;

/** A BaseAdapter over the list {@link #items()} gives at each call; a null list counts as empty. */
public abstract class ListItemsAdapter extends BaseAdapter {
    protected abstract List<?> items();

    @Override
    public int getCount() {
        List<?> items = items();
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
