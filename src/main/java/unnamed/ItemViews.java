/*
 * Plain holder for one item's text view and constraint layout.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViews {
    public TextView textView;
    public ConstraintLayout layout;
}
