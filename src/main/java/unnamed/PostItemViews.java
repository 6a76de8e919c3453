/*
 * A plain holder that bundles the layout, text and image views of one post item; it has no
 * behaviour of its own.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PostItemViews {
    public ConstraintLayout rootLayout;
    public TextView countView;
    public TextView contentView;
    public ImageView imageView;
    public ImageView avatarView;
    public TextView nameView;
    public TextView timeView;
}
