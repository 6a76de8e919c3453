/*
 * Feeds one of the location picker's three lists. items() returns whichever list field the
 * activity holds at that moment, not a copy, which is why the click listener swaps the field and
 * then calls notifyDataSetChanged. Each row is a plain TextView showing the DistrictData's name.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordafen.miao.activity.SetCurrentLocationActivity;
import com.tordafen.miao.model.DistrictData;

import java.util.List;

/** One list of SetCurrentLocationActivity's picker; level 0 the provinces, 1 the cities, 2 the districts. */
public final class RegionAdapter extends ListItemsAdapter {
    public final SetCurrentLocationActivity activity;
    public final int level;

    public RegionAdapter(SetCurrentLocationActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    protected List<?> items() {
        // Any level other than 0 or 1 falls through to the districts list.
        return level == 0 ? activity.provinces : level == 1 ? activity.cities : activity.districts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // 14 dp turned into pixels: on a density-3.0 screen this is 42 px on each side.
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad, pad, pad);
        name.setTextColor(Color.BLACK);
        name.setText(((DistrictData) getItem(position)).name);
        return name;
    }
}
