/*
 * Groups a container view with two text views and an image view as title, subtitle and icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {

    public View container;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
}
