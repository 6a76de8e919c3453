/*
 * Plain holder for one TextView and one RadioButton, both assigned from outside.
 */
package unnamed;

import android.widget.RadioButton;
import android.widget.TextView;

public final class ViewHolder2 {

    public TextView textView;

    public RadioButton radioButton;
}
