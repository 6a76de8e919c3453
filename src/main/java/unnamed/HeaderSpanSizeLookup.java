/*
 * Grid span lookup for a SwipeRecyclerView. It gives full-width rows to the first items.size()
 * positions and to header positions, and hands every other position to an optional wrapped lookup.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/** @noinspection all*/
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final GridLayoutManager.SpanSizeLookup fallbackLookup;
    public final SwipeRecyclerView recyclerView;

    public HeaderSpanSizeLookup(SwipeRecyclerView recyclerView, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup lookup) {
        super();
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.fallbackLookup = lookup;
    }

    @Override
    public final int getSpanSize(int position) {
        SwipeRecyclerView recyclerView = this.recyclerView;
        AdapterItems itemsAdapter = recyclerView.l;
        if (position >= 0) {
            // With 2 items and 3 spans, positions 0 and 1 each return 3 and fill a row.
            if (position < itemsAdapter.items.size()) {
                return this.layoutManager.getSpanCount();
            }
        } else {
            itemsAdapter.getClass();
        }
        if (!recyclerView.l.isHeader(position)) {
            GridLayoutManager.SpanSizeLookup lookup = this.fallbackLookup;
            // Subtracting the header count lets the wrapped lookup see positions that start at 0.
            // Without a wrapped lookup each item takes one span.
            return lookup != null ? lookup.getSpanSize(position - recyclerView.getHeaderCount()) : 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
