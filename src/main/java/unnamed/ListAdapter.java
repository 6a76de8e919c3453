/*
 * Supplies one centred TextView per string and styles each row by comparing its position with two
 * fixed indices. getView reuses a recycled TextView and resets every attribute it sets, so a
 * recycled hint row never keeps the small grey style. isEnabled makes the hint row ignore taps.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordafen.miao.model.DensityUtils;

/**
 * The rows of a choice dialog, centred. The row at warnIndex is drawn red (a destructive choice),
 * the row at hintIndex small and grey (an explanation that does nothing); -1 for none. A row's id
 * is its position.
 */
public class ListAdapter extends BaseAdapter {
    public final Context context;
    public final String[] items;
    public final int warnIndex;
    public final int hintIndex;

    public ListAdapter(Context context, String[] items, int warnIndex, int hintIndex) {
        this.context = context;
        this.items = items;
        this.warnIndex = warnIndex;
        this.hintIndex = hintIndex;
    }

    @Override
    public int getCount() {
        // A null array shows as an empty list, so the list asks for no rows.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != hintIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused, because only TextView attributes are reset below.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels for the screen density, used on every side.
        int padding = DensityUtils.dip2px(context, 14);
        view.setPadding(padding, padding, padding, padding);
        view.setText(items[position]);
        // A position is never -1, so a hintIndex of -1 sends every row down the 17 sp branch.
        if (position == hintIndex) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(Color.GRAY);
        } else {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // A warnIndex of -1 likewise matches no row, which leaves every ordinary row black.
            view.setTextColor(position == warnIndex ? Color.RED : Color.BLACK);
        }
        return view;
    }
}
