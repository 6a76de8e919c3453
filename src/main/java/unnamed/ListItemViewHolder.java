/*
 * RecyclerView holder for one row with a root ConstraintLayout, an icon and a label. The
 * constructor only passes itemView up, so the three fields stay null until a caller assigns them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout rootLayout;
    public ImageView icon;
    public TextView label;

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
