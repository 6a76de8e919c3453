/*
 * Holds the label and radio button of one single-choice row; the fields are set by whoever
 * inflates the row.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.TextView;

/** Views of one single-choice row. */
public final class ChoiceViewHolder {
    public TextView label;
    public CompoundButton radio;
}
