/*
 * Caches a list row's title and value views so they are looked up only once per row.
 */
package unnamed;

import android.widget.TextView;

/**
 * The row views of a title and value list row.
 */
public final class UserInfoViewHolder {
    public TextView title;
    public TextView value;
}
