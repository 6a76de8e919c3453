/*
 * One adapter class serves four screens. kind picks both the list, by casting the context to that
 * screen's activity, and the row layout. The context must therefore be the activity that matches
 * the kind, or items and getView fail with a ClassCastException. Every getView call builds a fresh
 * view in code, sized from a 12 dp padding, instead of inflating a layout. Kind 0 makes a
 * thumbnail cell; kinds 1 to 3 make vertical stacks of text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.ChoseVideoActivity;
import com.tordafen.miao.activity.PostAddressActivity;
import com.tordafen.miao.activity.SetRoamingLocationActivity;
import com.tordafen.miao.activity.UserEmotionalActivity;
import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.Emotional;
import com.tordafen.miao.model.SelectPhoto;
import com.tordafen.miao.model.UserLocations;

import java.util.List;

/**
 * List adapter of four screens; kind follows the screen that creates it. 0: the video picker's
 * grid (duration, selection); 1: the places found by PostAddressActivity (name and address);
 * 2: the roaming places of SetRoamingLocationActivity; 3: the emotional states of
 * UserEmotionalActivity, one tappable choice per sub state.
 */
public final class EmotionAdapter extends ListItemsAdapter {
    public final Context context;
    public final int kind;

    public EmotionAdapter(ChoseVideoActivity activity) {
        this(activity, 0);
    }

    public EmotionAdapter(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    protected List<?> items() {
        // Any kind other than 0, 1 and 2 reads the emotional states.
        switch (kind) {
            case 0:
                return ((ChoseVideoActivity) context).videoItems;
            case 1:
                return ((PostAddressActivity) context).poiList;
            case 2:
                return ((SetRoamingLocationActivity) context).locations;
            default:
                return ((UserEmotionalActivity) context).emotions;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 12 dp in pixels. For example, density 2.0 gives 24 px, and a video cell is eight times
        // that high.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        Object item = getItem(position);
        if (kind == 0) {
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 8));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView duration = new TextView(context);
            duration.setTextColor(Color.WHITE);
            cell.addView(image);
            cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
            SelectPhoto video = (SelectPhoto) item;
            ImageLoader.getInstance().displayImage(video.path, image);
            // Whole seconds of a millisecond duration. Example: 75000 ms is 75 s, shown as
            // "01:15".
            int seconds = video.duration / 1000;
            duration.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            // Selected videos are dimmed with a translucent black foreground; unselected ones get
            // none.
            cell.setForeground(video.select ? new android.graphics.drawable.ColorDrawable(0x55000000) : null);
            return cell;
        }
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        if (kind == 1) {
            AddressPoi poi = (AddressPoi) item;
            TextView name = new TextView(context);
            name.setText(poi.name);
            name.setTextColor(Color.BLACK);
            TextView address = new TextView(context);
            address.setText(poi.address);
            row.addView(name);
            row.addView(address);
        } else if (kind == 2) {
            TextView name = new TextView(context);
            SetRoamingLocationActivity activity = (SetRoamingLocationActivity) context;
            // Items that are not UserLocations are shown by their string value, so this list may
            // hold plain strings.
            String location = item instanceof UserLocations ? ((UserLocations) item).location : String.valueOf(item);
            name.setText(location);
            // The current choice is red; a null location never matches.
            name.setTextColor(location != null && location.equals(activity.selectedLocation) ? Color.RED : Color.BLACK);
            row.addView(name);
        } else {
            Emotional emotional = (Emotional) item;
            UserEmotionalActivity activity = (UserEmotionalActivity) context;
            TextView title = new TextView(context);
            title.setText(emotional.cname);
            row.addView(title);
            // A state with no subs shows only its title.
            if (emotional.subs != null) {
                for (String sub : emotional.subs) {
                    TextView choice = new TextView(context);
                    choice.setPadding(pad, pad / 2, pad, pad / 2);
                    choice.setText(sub);
                    // The chosen sub state is matched by text equality with the activity's
                    // selectedEmotion.
                    choice.setTextColor(sub.equals(activity.selectedEmotion) ? Color.RED : Color.BLACK);
                    // Each choice gets its own listener, built from this adapter and that choice's
                    // view.
                    choice.setOnClickListener(new ActionClickListener(this, choice, 0));
                    row.addView(choice);
                }
            }
        }
        return row;
    }
}
