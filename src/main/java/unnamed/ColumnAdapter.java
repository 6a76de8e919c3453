/*
 * Builds one row per entry of the activity's columnTits list: the entry's name above a horizontal
 * radio group of its choices. The checked button is read from, and written back to, fields on the
 * activity: alignStyle for position 0 and fontStyle for every other position. The activity
 * therefore finds the chosen indexes in its own fields.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tordafen.miao.activity.AddColumnTitActivity;
import com.tordafen.miao.model.ColumnTit;

import java.util.List;

/**
 * The style rows of a title entry, one per ColumnTit with its three choices: row 0 (background
 * style) sets the entry's alignStyle, row 1 (font size) its fontStyle.
 */
public final class ColumnAdapter extends ListItemsAdapter {
    public final AddColumnTitActivity activity;
    public final int kind;

    public ColumnAdapter(AddColumnTitActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected List<?> items() {
        return activity.columnTits;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call and convertView is never reused.
        ColumnTit column = (ColumnTit) activity.columnTits.get(position);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(activity);
        name.setText(column.name);
        row.addView(name);
        RadioGroup group = new RadioGroup(activity);
        group.setOrientation(RadioGroup.HORIZONTAL);
        // Every position other than 0 reads and writes fontStyle.
        int selected = position == 0 ? activity.alignStyle : activity.fontStyle;
        for (int i = 0; i < column.value.length; i++) {
            RadioButton button = new RadioButton(activity);
            // Generated ids let group.check select a button by id, and let the listener map the id
            // back to a child index.
            button.setId(View.generateViewId());
            button.setText(column.value[i]);
            group.addView(button);
            if (i == selected) {
                group.check(button.getId());
            }
        }
        // The listener is set after the initial check, so that check does not fire it. The index
        // written back is the button's order in the group, which matches value[i].
        group.setOnCheckedChangeListener((g, checkedId) -> {
            int choice = g.indexOfChild(g.findViewById(checkedId));
            if (position == 0) {
                activity.alignStyle = choice;
            } else {
                activity.fontStyle = choice;
            }
        });
        row.addView(group);
        return row;
    }
}
