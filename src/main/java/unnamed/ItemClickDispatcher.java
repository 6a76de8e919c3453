/*
 * A list tap stores its position as the fragment's sexIndex and redraws roleAdapter so the list
 * shows the new choice. The fragment is shared, so the tap changes its state directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** A tap on the quick chat list's sex-match popup selects that choice. */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final RoleSettingFragment fragment;
    public final int code;

    public ItemClickDispatcher(RoleSettingFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored unchecked, so index 0 is the list's first row.
        fragment.sexIndex = position;
        fragment.roleAdapter.notifyDataSetChanged();
    }
}
