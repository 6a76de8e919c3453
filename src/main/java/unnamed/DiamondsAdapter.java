/*
 * List adapter over two parallel static arrays in AppConstants. The row count comes from
 * diamondTitles, and each row shows the title and price at the same index. diamondPrices must
 * therefore be at least as long as diamondTitles, or getView throws for the extra rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordafen.miao.R;

/**
 * The diamond products of the app configuration (AppConstants.diamondTitles and diamondPrices);
 * a row's id is its position.
 */
public final class DiamondsAdapter extends BaseAdapter {
    /**
     * There is no constructor that takes the context, so it must be assigned before the list first
     * asks for a view, because getView inflates with it.
     */
    public Context context;

    @Override
    public int getCount() {
        return AppConstants.diamondTitles.length;
    }

    @Override
    public Object getItem(int position) {
        return AppConstants.diamondTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only its two texts are rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diamond, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.diamond_title)).setText(AppConstants.diamondTitles[position]);
        ((TextView) convertView.findViewById(R.id.diamond_price)).setText(AppConstants.diamondPrices[position] + " 元");
        return convertView;
    }
}
