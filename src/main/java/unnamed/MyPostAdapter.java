/*
 * Backs a list of the activity's posts, with a pinned header showing the date of the first post of
 * each day. activity.items is the data, and activity.position picks one of two row layouts:
 * positions 3 and 4 show a content line, a duration and a scaled picture, and the others show a
 * styled date-and-topic line that can carry a lock icon and a strike-through. getView binds rows
 * through a cached PostItemViews holder and puts each item in its root layout's tag, so onClick
 * can open an options dialog for that exact item. Scroll events drive the pinned header of a
 * TopHeaderListView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.MyPostActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.ArrayList;

public final class MyPostAdapter extends BaseAdapter
        implements PinnedHeaderAdapter, AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Set to the same activity as the activity field; this copy is used for inflating, loading
     * resources and converting dp.
     */
    public final MyPostActivity appActivity;
    /**
     * Overwritten on each getView call, so it holds the last row bound, not the clicked one;
     * onClick reads the view's tag instead.
     */
    public MyPostItem currentItem;
    /**
     * Titles for the default options dialog; onClick rewrites entry 2 in place before each show.
     */
    public final String[] headerTitles;
    public final MyPostActivity activity;
    /**
     * Titles for the longer menu, used only for unfinished items at position 7; onClick rewrites
     * entry 4 in place.
     */
    public final String[] menuTitles;
    public SpannableBuilder spanBuilder;
    /**
     * Target width for the picture in rows at positions 3 and 4.
     */
    public final int thumbWidth;


    public MyPostAdapter(MyPostActivity myPostActivity) {
        this.activity = myPostActivity;
        this.appActivity = myPostActivity;
        // The first header title depends on whether position is 4.
        String firstTitle = myPostActivity.position == 4 ? myPostActivity.getString(2131755338) : myPostActivity.getString(2131755339);
        int position = myPostActivity.position;
        // The second title takes one string at positions 3 and 4 and another everywhere else; the
        // last two are the same at every position.
        this.headerTitles = new String[]{firstTitle, position != 4 && position != 3 ? myPostActivity.getString(2131755337) : myPostActivity.getString(2131755666), myPostActivity.getString(2131755673), myPostActivity.getString(2131755315)};
        this.menuTitles = new String[]{myPostActivity.getString(2131755615), myPostActivity.getString(2131755339), myPostActivity.getString(2131755337), myPostActivity.getString(2131755924), myPostActivity.getString(2131755673), myPostActivity.getString(2131755315)};
        // Screen width less 48 dp in pixels: on a 1080-pixel screen where 48 dp is 144 pixels this
        // is 936.
        this.thumbWidth = MiaoApplication.screenWidth - DensityUtils.dip2px(myPostActivity, 48.0f);
    }

    /**
     * Updates the pinned header text only when the item has a date; otherwise the previous text
     * stays. An index outside items throws from ArrayList.get.
     */
    @Override
    public final void configureHeader(int position, View view) {
        ArrayList<MyPostItem> items = this.activity.items;
        if (!StringUtils2.isEmpty(items.get(position).date)) {
            ((TextView) view.findViewById(2131231787)).setText(items.get(position).date);
        }
    }

    @Override
    public final int getHeaderState(int position) {
        // Returns 0 for an empty list or a negative index. Returns 2 when the item starts a new
        // date (only a day's first post carries it), and 1 for the day's other posts.
        if (this.getCount() != 0 && position >= 0) {
            ArrayList<MyPostItem> items = this.activity.items;
            if (position == 0 || !StringUtils2.isEmpty(items.get(position).date)) {
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public final int getCount() {
        // A null items list is treated as empty, so the list shows no rows.
        ArrayList<MyPostItem> items = this.activity.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the row index, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup viewGroup) {
        MyPostActivity activity = this.activity;
        AppCompatActivity appActivity = this.appActivity;
        PostItemViews holder;
        // Only a new row is set up here; a recycled row keeps the holder and the visibility set
        // when it was inflated, which relies on activity.position not changing while the adapter
        // is in use.
        if (convertView == null) {
            convertView = LayoutInflater.from(appActivity).inflate(com.tordafen.miao.R.layout.item_my_post, viewGroup, false);
            holder = new PostItemViews();
            holder.rootLayout = (ConstraintLayout) convertView.findViewById(2131231453);
            holder.nameView = (TextView) convertView.findViewById(2131231861);
            TextView timeView = (TextView) convertView.findViewById(2131231595);
            holder.timeView = timeView;
            ImageView avatarView = (ImageView) convertView.findViewById(2131231582);
            holder.avatarView = avatarView;
            holder.contentView = (TextView) convertView.findViewById(2131231749);
            holder.countView = (TextView) convertView.findViewById(2131231746);
            holder.imageView = (ImageView) convertView.findViewById(2131231748);
            Group group = (Group) convertView.findViewById(2131231183);
            int position = activity.position;
            // Positions 3 and 4 show the group and hide the time line and avatar; other positions
            // hide the group, and 0, 5 and 6 also show the avatar here.
            if (position != 4 && position != 3) {
                group.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
                if (position != 0 && position != 5 && position != 6) {
                    avatarView.setVisibility(View.GONE);
                } else {
                    avatarView.setVisibility(View.VISIBLE);
                }
            } else {
                group.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                avatarView.setVisibility(View.GONE);
            }
            // The holder is stored on the row so recycled views can skip the lookups.
            convertView.setTag(holder);
        } else {
            holder = (PostItemViews) convertView.getTag();
        }
        // getItem returns Object, hence the cast back to MyPostItem.
        this.currentItem = (MyPostItem) this.getItem(index);
        // Only a day's first post carries a date, so only that row shows the date label; the text
        // is also cleared because recycled rows may show an older date.
        if (!StringUtils2.isEmpty(this.currentItem.date)) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(this.currentItem.date);
        } else {
            holder.nameView.setVisibility(View.GONE);
            holder.nameView.setText("");
        }
        // The thumb decides the avatar's visibility on each bind, replacing whatever inflation
        // set.
        if (!StringUtils2.isEmpty(this.currentItem.thumb)) {
            holder.avatarView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(this.currentItem.thumb, holder.avatarView);
        } else {
            holder.avatarView.setVisibility(View.GONE);
        }
        int position = activity.position;
        if (position != 4 && position != 3) {
            // A new builder per bind keeps the previous row's spans out of this row.
            this.spanBuilder = new SpannableBuilder();
            if (this.currentItem.is_private > 0) {
                // The leading blank's first character is replaced by the lock image for private
                // items.
                this.spanBuilder.appendText("  ");
            }
            // pdate is parsed as yyyy-MM-dd and shown as MM.dd, so a non-private row reads date,
            // two spaces, topic, and a private row has two more spaces in front.
            this.spanBuilder.appendText(NatUtils.formatTime("MM.dd", NatUtils.parseTime(this.currentItem.pdate, "yyyy-MM-dd")));
            this.spanBuilder.appendText("  " + this.currentItem.topic);
            if (this.currentItem.is_private > 0) {
                // The lock image covers index 0 to 1, the first of the two leading spaces, which
                // only private items get.
                ImageSpan imageSpan = new ImageSpan(appActivity, 2131165447, DynamicDrawableSpan.ALIGN_CENTER);
                this.spanBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            holder.timeView.setText(this.spanBuilder);
            if (this.currentItem.wish_finished > 0) {
                // Both branches toggle only the strike-through flag and keep the others, such as
                // anti-aliasing.
                holder.timeView.getPaint().setFlags(holder.timeView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.timeView.getPaint().setFlags(holder.timeView.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } else {
            TextView contentView = holder.contentView;
            // This layout joins date and topic with a single space and no spans.
            contentView.setText(NatUtils.formatTime("MM.dd", Long.valueOf(NatUtils.parseTime(this.currentItem.pdate, "yyyy-MM-dd"))) + " " + this.currentItem.topic);
            // The lock is a 16 dp square left drawable; other items clear it, because the row may
            // be recycled from a private item.
            if (this.currentItem.is_private > 0) {
                Drawable drawable = activity.getDrawable(2131165447);
                drawable.setBounds(0, 0, DensityUtils.dip2px(appActivity, 16.0f), DensityUtils.dip2px(appActivity, 16.0f));
                contentView.setCompoundDrawables(drawable, null, null, null);
            } else {
                contentView.setCompoundDrawables(null, null, null, null);
            }
            // Shows the item's duration formatted by NatUtils.
            holder.countView.setText(NatUtils.formatDuration(Long.valueOf(this.currentItem.duration), true));
            // Each bind decodes the same resource picture and scales it to thumbWidth before
            // showing it.
            Bitmap bitmap = BitmapFactory.decodeResource(appActivity.getResources(), 2131165496);
            Bitmap scaledBitmap = AppUtils.scaleBitmap(this.thumbWidth, bitmap);
            holder.imageView.setImageBitmap(scaledBitmap);
        }
        // The tag carries the item to onClick.
        holder.rootLayout.setTag(this.currentItem);
        // One listener, the adapter, serves every row.
        holder.rootLayout.setOnClickListener(this);
        return convertView;
    }

    /**
     * Ignores clicks from any view but the row root, whose tag holds the item that getView stored.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() != 2131231453) {
            return;
        }
        MyPostItem myPostItem = (MyPostItem) view.getTag();
        String[] menuTitles = this.menuTitles;
        String[] headerTitles = this.headerTitles;
        // Both branches write the entries, because the arrays are shared between clicks and one
        // private item would otherwise leave its wording for the next.
        if (myPostItem.is_private > 0) {
            headerTitles[2] = this.activity.getString(2131755675);
            menuTitles[4] = this.activity.getString(2131755675);
        } else {
            headerTitles[2] = this.activity.getString(2131755673);
            menuTitles[4] = this.activity.getString(2131755673);
        }
        ListAdapter defaultAdapter = new ListAdapter(this.activity, headerTitles, 3, -1);
        // The six-entry menu appears only at position 7 for items whose wish_finished is 0; all
        // other cases use the four header titles.
        ListAdapter itemsAdapter = this.activity.position == 7 && myPostItem.wish_finished == 0
                ? new ListAdapter(this.activity, menuTitles, 5, -1) : defaultAdapter;
        // The selection callback gets the clicked item through TaskDispatcher, and the negative
        // button has no click handler of its own.
        JsonUtils.createDialog(1.0f).setItems(itemsAdapter, new TaskDispatcher(11, this, myPostItem)).configItems(new ItemsConfig(1, false))
                .setNegative(this.activity.getString(2131755239), null).configNegative(new Builder(this, 16))
                .show(this.activity.getSupportFragmentManager());
    }

    /**
     * Only a TopHeaderListView has a pinned header to move, so other list types are ignored.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof TopHeaderListView) {
            ((TopHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
