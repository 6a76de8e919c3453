/*
 * Supplies a fixed six pages to a RecyclerView-based pager. Each page is a single TextView showing
 * a title over a description, with an icon above them. The page position indexes AppConstants'
 * TITLES, DESCRIPTIONS and ICONS, so each of them must hold at least six entries.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordafen.miao.R;
import com.tordafen.miao.activity.BuySthActivity;
import com.tordafen.miao.model.DensityUtils;

/**
 * The six banner pages of the membership screen (BuySthActivity type 0), one paid power each:
 * icon, title and description of AppConstants' first six paid actions.
 */
public final class BannerPagerAdapter extends RecyclerView.Adapter<BannerPagerAdapter.PageHolder> {
    public static final int PAGE_COUNT = 6;
    public final BuySthActivity activity;

    public BannerPagerAdapter(BuySthActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root view must be a TextView, since it is cast to one.
        return new PageHolder((TextView) LayoutInflater.from(activity).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        SpannableBuilder text = new SpannableBuilder();
        // The strings are templates with a %s placeholder, which is removed here rather than
        // filled in.
        text.appendText(activity.getString(AppConstants.TITLES[position]).replace("%s", ""));
        text.appendText("\n");
        text.appendText(activity.getString(AppConstants.DESCRIPTIONS[position]).replace("%s", ""));
        holder.text.setText(text);
        Drawable icon = activity.getDrawable(AppConstants.ICONS[position]);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 50 dp square
        // first; with empty bounds the icon would not show.
        icon.setBounds(0, 0, DensityUtils.dip2px(activity, 50), DensityUtils.dip2px(activity, 50));
        holder.text.setCompoundDrawables(null, icon, null, null);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }

    /** One banner page. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public PageHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
