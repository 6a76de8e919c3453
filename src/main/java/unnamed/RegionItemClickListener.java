/*
 * Drives the picker through state kept on the activity. Each tap records its index in
 * selectedProvince or selectedCity, and later taps read those indices back to build the result, so
 * a city tap relies on the province chosen by an earlier tap. Opening the next list means
 * replacing the activity's list field first, then refreshing that list's adapter, then making the
 * list visible.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordafen.miao.activity.SetCurrentLocationActivity;
import com.tordafen.miao.model.DistrictData;

import java.util.List;

/**
 * A tap in one list of SetCurrentLocationActivity (level as in RegionAdapter): a province or city
 * with places below it opens the next list; otherwise the picked names, joined by spaces, go back
 * in the "location" extra.
 */
public final class RegionItemClickListener implements AdapterView.OnItemClickListener {
    public final SetCurrentLocationActivity activity;
    public final int level;

    public RegionItemClickListener(SetCurrentLocationActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SetCurrentLocationActivity a = activity;
        if (level == 0) {
            a.selectedProvince = position;
            List subs = ((DistrictData) a.provinces.get(position)).subs;
            if (subs != null && !subs.isEmpty()) {
                a.cities = subs;
                a.cityAdapter.notifyDataSetChanged();
                a.cityList.setVisibility(View.VISIBLE);
                // currentLevel is set one above the level of the list just shown: 2 when cities
                // appear, 3 when districts appear.
                a.currentLevel = 2;
                return;
            }
        } else if (level == 1) {
            a.selectedCity = position;
            List subs = ((DistrictData) a.cities.get(position)).subs;
            if (subs != null && !subs.isEmpty()) {
                a.districts = subs;
                a.districtAdapter.notifyDataSetChanged();
                a.districtList.setVisibility(View.VISIBLE);
                a.currentLevel = 3;
                return;
            }
        }
        // The text is built from the stored indices. With province "A", city "B" and tapped
        // district "C" the result is "A B C"; a city without districts gives "A B"; a province
        // without cities gives "A".
        StringBuilder location = new StringBuilder(((DistrictData) a.provinces.get(a.selectedProvince)).name);
        if (level >= 1) {
            // At level 1, selectedCity was set to this position just above; at level 2 it still
            // holds the index of the earlier city tap.
            location.append(' ').append(((DistrictData) a.cities.get(a.selectedCity)).name);
        }
        if (level == 2) {
            location.append(' ').append(((DistrictData) a.districts.get(position)).name);
        }
        // -1 is Activity.RESULT_OK, so the caller receives the location text as a successful
        // result.
        a.setResult(-1, new Intent().putExtra("location", location.toString()));
        a.finish();
    }
}
