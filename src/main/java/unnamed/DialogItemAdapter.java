/*
 * Adds nothing to ListAdapter: the items and the warn and hint row indexes go straight to it.
 */
package unnamed;

import android.content.Context;

/** The rows of a choice dialog; see ListAdapter. */
public final class DialogItemAdapter extends ListAdapter {
    public DialogItemAdapter(Context context, String[] items, int warnIndex, int hintIndex) {
        super(context, items, warnIndex, hintIndex);
    }
}
