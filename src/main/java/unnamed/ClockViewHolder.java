/*
 * Holds a row's content and status text views; the fields are set by whoever inflates the row.
 */
package unnamed;

import android.widget.TextView;

/** Views of one clock or place row. */
public final class ClockViewHolder {
    public TextView content;
    public TextView status;
}
