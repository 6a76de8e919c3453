/*
 * A grid adapter that reads the selection and both switches straight from the
 * AddColumnLineActivity each time it binds. A tap writes the new index back to the activity and
 * redraws every cell. Cells differ only in frame, alpha and visibility.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.AddColumnLineActivity;
import com.tordafen.miao.model.DensityUtils;

/**
 * The icons a line entry can carry, in a grid. The chosen one (iconStyle) is framed; the icons
 * are dimmed while the alpha switch is on and hidden while the line switch is off.
 */
public final class IconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The grid always has six cells, and iconStyle is an index among them.
     */
    private static final int ICON_COUNT = 6;
    public final AddColumnLineActivity activity;

    public IconAdapter(AddColumnLineActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return ICON_COUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is an ImageView built in code: 48dp square converted to pixels, all showing
        // the same ic_hole drawable.
        ImageView icon = new ImageView(activity);
        int size = DensityUtils.dip2px(activity, 48);
        icon.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        icon.setImageResource(R.drawable.ic_hole);
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View icon = holder.itemView;
        // Only the cell whose position equals iconStyle gets a visible frame.
        icon.setBackgroundColor(position == activity.iconStyle ? Color.LTGRAY : Color.TRANSPARENT);
        icon.setAlpha(activity.alphaEnabled ? 0.5f : 1f);
        // INVISIBLE rather than GONE keeps each cell's space, so the grid does not collapse while
        // the line switch is off.
        icon.setVisibility(activity.lineEnabled ? View.VISIBLE : View.INVISIBLE);
        icon.setOnClickListener(v -> {
            // The position is read at click time, so it stays right after rebinding. The whole
            // grid is then redrawn so the old frame clears.
            activity.iconStyle = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }
}
