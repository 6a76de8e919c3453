/*
 * The constructor does not set imageView, so it stays null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A cell holding one picture. */
public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
}
