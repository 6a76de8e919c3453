/*
 * Field-only holder caching an item's root view, text and image.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public View itemView;
    public TextView text;
    public ImageView image;
}
