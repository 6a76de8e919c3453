/*
 * Plain holder that keeps a title row's text view for reuse.
 */
package unnamed;

import android.widget.TextView;

/** The view holder of a section title row of WantsActivity's list. */
public final class RawEventSerializer {
    public TextView titleView;
}
