/*
 * Stores the tapped row's position in the activity's sexFirst field, then asks roleAdapter to
 * redraw so the new choice shows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tordafen.miao.activity.HoleActivity;

/** A tap on a row of the board's sex-match list selects that choice. */
public final class ListItemListener implements AdapterView.OnItemClickListener {
    public final HoleActivity activity;
    public final int kind;

    public ListItemListener(HoleActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The raw row position is the stored value, so the row order must match the meaning of
        // sexFirst.
        activity.sexFirst = position;
        activity.roleAdapter.notifyDataSetChanged();
    }
}
