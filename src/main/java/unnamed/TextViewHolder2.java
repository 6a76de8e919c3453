/*
 * Keeps one row's title view so that a recycled row needs no new lookup.
 */
package unnamed;

import android.widget.TextView;

/**
 * The row views of a title-only list row.
 */
public final class TextViewHolder2 {
    public TextView title;
}
