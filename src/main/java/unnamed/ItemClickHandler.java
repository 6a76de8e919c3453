/*
 * Routes a list row tap to one of three screens by kind and casts target to that screen's
 * activity, so target and kind must always be given together. Each branch reads the activity's own
 * lists and checks the row bounds. It then starts an editor, hands back a serialized place, or
 * feeds a location into the screen's result handling. Unknown kinds do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.tordafen.miao.activity.AddBellActivity;
import com.tordafen.miao.activity.AddClockActivity;
import com.tordafen.miao.activity.BellClockActivity;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.SetRoamingLocationActivity;
import com.tordafen.miao.model.UserLocations;

/**
 * List row clicks of several screens; kind says which. 2: BellClockActivity opens the tapped
 * clock (type 1) or bell for editing. 4: PostAddressActivity sends back the tapped place. 6:
 * SetRoamingLocationActivity: the header picks a new place (through the screen's VIP check), a row makes that stored place the
 * roaming location. Rows are counted after the list's header in kinds 2 and 6.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2: {
                BellClockActivity activity = (BellClockActivity) target;
                // Row 0 is the list header, so position 1 maps to index 0; a tap on the header
                // gives -1 and is ignored here.
                int row = position - 1;
                // type 1 reads clocks and any other type reads places; rows outside the chosen
                // list start nothing.
                if (activity.type == 1 && row >= 0 && row < activity.clocks.size()) {
                    activity.startActivity(new Intent(activity, AddClockActivity.class).putExtra("data", activity.clocks.get(row)));
                } else if (activity.type != 1 && row >= 0 && row < activity.places.size()) {
                    activity.startActivity(new Intent(activity, AddBellActivity.class).putExtra("data", activity.places.get(row)));
                }
                return;
            }
            case 4: {
                PostAddressActivity activity = (PostAddressActivity) target;
                // There is no header offset here: position indexes poiList directly, and taps past
                // its end are dropped.
                if (position < activity.poiList.size()) {
                    // The whole tapped item is serialized with Gson into resultStr before
                    // sendResult runs, so the field is already set when that method reads it.
                    activity.resultStr = new Gson().toJson(activity.poiList.get(position));
                    activity.sendResult();
                }
                return;
            }
            case 6: {
                SetRoamingLocationActivity activity = (SetRoamingLocationActivity) target;
                int row = position - 1;
                // The header's position 0 becomes -1 and is handed to the screen's own onClick
                // with footerView.
                if (row < 0) {
                    activity.onClick(activity.footerView);
                } else if (row < activity.locations.size()) {
                    Object item = activity.locations.get(row);
                    // The text depends on the row's type. A UserLocations gives its location
                    // field, a Map gives its "location" entry ("null" if absent), and anything
                    // else gives String.valueOf.
                    String location = item instanceof UserLocations ? ((UserLocations) item).location
                            : item instanceof java.util.Map ? String.valueOf(((java.util.Map) item).get("location")) : String.valueOf(item);
                    // The screen's onActivityResult is called directly with request code 1 and -1
                    // (Activity.RESULT_OK), so a stored place takes the same path as a result
                    // arriving for request 1.
                    activity.onActivityResult(1, -1, new Intent().putExtra("location", location));
                }
                return;
            }
            default:
        }
    }
}
