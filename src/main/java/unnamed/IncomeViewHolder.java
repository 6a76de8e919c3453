/*
 * A plain holder of one row's label and radio button views.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

/** Views of one post-cost row. */
public final class IncomeViewHolder {
    public TextView label;
    public CompoundButton radio;
}
