/*
 * A plain holder of one row's label and radio button views.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

/** A row of the board's sex-match choice list. */
public final class HoleViewHolder {
    public TextView label;
    public CompoundButton radio;
}
