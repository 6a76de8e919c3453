/*
 * View holder for one list item with a container, an icon and two further views. The constructor
 * assigns none of these fields, so they are null until whoever creates the holder sets them before
 * binding.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder4 extends RecyclerView.ViewHolder {
    public View secondaryView;
    public ConstraintLayout container;
    public View primaryView;
    public ImageView iconView;


    public ItemViewHolder4(View view) {
        super(view);
    }
}
