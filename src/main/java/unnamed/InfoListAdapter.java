/*
 * A ListView adapter whose row count and labels come from AppConstants tables, chosen by the
 * activity's type through payType. Each row's button carries its position as a tag. The one shared
 * click handler uses that tag to open PayModeActivity with the table and position.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.activity.PayModeActivity;

/**
 * The products a paying screen sells for money, one button each, opening PayModeActivity with
 * the product's table and position: BuySthActivity type 0 sells memberships (PayModeActivity type
 * 0), type 2 super likes (type 1); the diamond-cost types sell nothing here.
 */
public final class InfoListAdapter extends BaseAdapter implements View.OnClickListener {
    public final BuySthActivity activity;
    public final int kind;

    public InfoListAdapter(BuySthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** PayModeActivity's product table for this screen, or -1. */
    public int payType() {
        // Maps the screen type to a table: 0 gives 0, 2 gives 1, anything else gives -1. E.g. type
        // 1 gives -1.
        return activity.type == 0 ? 0 : activity.type == 2 ? 1 : -1;
    }

    @Override
    public int getCount() {
        int payType = payType();
        // -1 gives zero rows, so a screen without money products shows an empty list.
        return payType == 0 ? AppConstants.vipTitles.length : payType == 1 ? AppConstants.superlikeCounts.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no data object; rows are built from AppConstants by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every row gets its text, tag and listener set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.listview_item_vip_tip, parent, false);
        }
        TextView button = convertView.findViewById(R.id.button);
        if (payType() == 0) {
            // The title and price arrays are indexed by the same position, so vipTitles and
            // vipPrices must have the same length.
            button.setText(AppConstants.vipTitles[position] + "  " + AppConstants.vipPrices[position] + " 元");
        } else {
            // Reached only for table 1, since other tables have no rows. superlikeCounts and
            // superlikePrices must also have the same length.
            button.setText("超喜欢 ×" + AppConstants.superlikeCounts[position] + "  " + AppConstants.superlikePrices[position] + " 元");
        }
        // The position is kept on the button so the shared click handler knows which product was
        // tapped.
        button.setTag(position);
        button.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The intent is stored in the activity's intent field, replacing what was there.
        activity.intent = new Intent(activity, PayModeActivity.class);
        activity.intent.putExtra("type", payType());
        // The cast unboxes the Integer tag set in getView.
        activity.intent.putExtra("position", (int) view.getTag());
        // The scene transition options built from the activity animate the change of screen.
        ContextCompat.startActivity(activity, activity.intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }
}
