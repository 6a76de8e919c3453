/*
 * Binds the posts held by the activity to list rows, marks rows that start a new date for pinned
 * headers, and tracks which rows the user has ticked. The post list and the selection map both
 * live on the activity, which this adapter reads and whose map it writes, so resetSelections has
 * to run whenever the post list is replaced. Clicking a row, its radio or its button toggles that
 * position, updates the activity's emptyText and redraws the list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.MiaoApplication;
import com.tordafen.miao.activity.RetrievePostActivity;
import com.tordafen.miao.model.DensityUtils;
import com.tordafen.miao.model.MyPostItem;
import com.tordafen.miao.views.TopHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

public final class PostListAdapter extends BaseAdapter implements PinnedSectionAdapter, AbsListView.OnScrollListener, View.OnClickListener {
    public static final int defaultViewType = 0;
    /**
     * The first constructor argument goes into activity and the second into context; posts and
     * selections are read through activity, while views and resources are inflated through
     * context.
     */
    public final RetrievePostActivity activity;
    public MyPostItem currentItem;
    public final RetrievePostActivity context;
    /**
     * Row width in pixels is the screen width minus 48dp, for example 1080 - 144 = 936 when 48dp
     * converts to 144 px; media images are scaled to this width.
     */
    public final int itemWidth;
    public SpannableBuilder topicText;

    public PostListAdapter(RetrievePostActivity context, RetrievePostActivity activity) {
        this.activity = context;
        this.context = activity;
        this.itemWidth = MiaoApplication.screenWidth - DensityUtils.dip2px(activity, 48.0f);
        // Fills the selection map with FALSE for every post; a position missing from the map can
        // never be checked, because onClick toggles a missing entry to false.
        resetSelections();
    }

    @Override
    public final void bindHeader(int i, View header) {
        ArrayList arrayList = this.activity.postItems;
        if (!StringUtils.isEmpty(((MyPostItem) arrayList.get(i)).date)) {
            ((TextView) header.findViewById(2131231787)).setText(((MyPostItem) arrayList.get(i)).date);
        }
    }

    /**
     * Returns 2 for a row that starts a new date group, 1 for a row that shares the previous row's
     * date, and 0 for an empty list or a negative position; dates A, A, B give 2, 1, 2.
     */
    @Override
    public final int getHeaderViewType(int position) {
        if (getCount() == 0 || position < 0) {
            return 0;
        }
        ArrayList arrayList = this.activity.postItems;
        return (position == 0 || !((MyPostItem) arrayList.get(position)).date.equals(((MyPostItem) arrayList.get(position - 1)).date)) ? 2 : 1;
    }

    /**
     * Returns null when the position has no map entry, which onClick treats the same as checked.
     */
    public final Boolean getChecked(int i) {
        return (Boolean) this.activity.selectionMap.get(i);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.activity.postItems;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.activity.postItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AppCompatActivity context = this.context;
        PostViewHolder holder;
        // A new row inflates the layout once and caches its child views in a holder stored as the
        // view's tag, while a recycled row takes its holder back from that tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(2131427488, parent, false);
            holder = new PostViewHolder();
            holder.itemLayout = (ConstraintLayout) view.findViewById(2131230853);
            holder.dateText = (TextView) view.findViewById(2131231861);
            holder.topicView = (TextView) view.findViewById(2131231595);
            holder.thumbView = (ImageView) view.findViewById(2131231582);
            holder.mediaTopic = (TextView) view.findViewById(2131231749);
            holder.mediaDuration = (TextView) view.findViewById(2131231746);
            holder.mediaImage = (ImageView) view.findViewById(2131231748);
            holder.mediaGroup = (Group) view.findViewById(2131231183);
            holder.selectRadio = (RadioButton) view.findViewById(2131230962);
            holder.selectButton = (Button) view.findViewById(2131230961);
            view.setTag(holder);
        } else {
            holder = (PostViewHolder) view.getTag();
        }
        this.currentItem = (MyPostItem) getItem(position);
        if (!StringUtils.isEmpty(this.currentItem.date)) {
            holder.dateText.setVisibility(View.VISIBLE);
            holder.dateText.setText(this.currentItem.date);
        } else {
            holder.dateText.setVisibility(View.GONE);
            // The text is cleared as well as hidden so that a recycled row never keeps the
            // previous post's date.
            holder.dateText.setText("");
        }
        if (!StringUtils.isEmpty(this.currentItem.thumb)) {
            ImageView thumbView = holder.thumbView;
            thumbView.setVisibility(View.VISIBLE);
            // Only reload the image when the view shows a different thumbnail
            if (thumbView.getTag() == null || !thumbView.getTag().equals(this.currentItem.thumb)) {
                // The URL is stored as the tag before loading so that the next bind of this view
                // can compare against it.
                thumbView.setTag(this.currentItem.thumb);
                ImageLoader.getInstance().displayImage(this.currentItem.thumb, thumbView);
            }
        } else {
            holder.thumbView.setVisibility(View.GONE);
        }
        // Posts of type "4" and "9" use the media row instead of the plain topic line
        if (!this.currentItem.hid.equals("4") && !this.currentItem.hid.equals("9")) {
            ImageView thumbView = holder.thumbView;
            TextView topicView = holder.topicView;
            holder.mediaGroup.setVisibility(View.GONE);
            topicView.setVisibility(View.VISIBLE);
            // In this branch the thumbnail is shown only for types 1, 5 and 6, which overrides the
            // visibility chosen from the thumbnail URL above.
            if (!this.currentItem.hid.equals("1") && !this.currentItem.hid.equals("5") && !this.currentItem.hid.equals("6")) {
                thumbView.setVisibility(View.GONE);
            } else {
                thumbView.setVisibility(View.VISIBLE);
            }
            SpannableBuilder builder = this.topicText = new SpannableBuilder();
            if (this.currentItem.is_private > 0) {
                // Placeholder characters that the lock icon span replaces
                builder.appendText("  ");
            }
            this.topicText.appendText(this.currentItem.topic);
            if (this.currentItem.is_private > 0) {
                ImageSpan span = new ImageSpan(context, 2131165447, 2);
                // The span covers only index 0, the first of the two spaces, and the second space
                // stays as a gap between the icon and the topic.
                this.topicText.setSpan(span, 0, 1, 17);
            }
            topicView.setText(this.topicText);
        } else {
            TextView mediaTopic = holder.mediaTopic;
            holder.mediaGroup.setVisibility(View.VISIBLE);
            holder.topicView.setVisibility(View.GONE);
            // Media rows always hide the thumbnail, whatever the URL check above decided.
            holder.thumbView.setVisibility(View.GONE);
            mediaTopic.setText(this.currentItem.topic);
            if (this.currentItem.is_private > 0) {
                Drawable drawable = this.activity.getDrawable(2131165447);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are set
                // to a 16dp square first; without bounds the icon would not appear.
                drawable.setBounds(0, 0, DensityUtils.dip2px(context, 16.0f), DensityUtils.dip2px(context, 16.0f));
                mediaTopic.setCompoundDrawables(drawable, null, null, null);
            } else {
                // The drawable is cleared explicitly because a recycled row may still carry the
                // lock icon from a private post.
                mediaTopic.setCompoundDrawables(null, null, null, null);
            }
            holder.mediaDuration.setText(TimeUtils.formatDuration(Long.valueOf(this.currentItem.duration), true));
            // The resource bitmap is decoded and scaled to itemWidth again on every bind of a
            // media row.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131165496);
            Bitmap scaled = AppUtils.scaleBitmap(this.itemWidth, bitmap);
            holder.mediaImage.setImageBitmap(scaled);
        }
        View itemLayout = holder.itemLayout;
        View selectButton = holder.selectButton;
        RadioButton selectRadio = holder.selectRadio;
        // Each of the three clickable views carries its position as an Integer tag, which onClick
        // reads back to find the row to toggle.
        itemLayout.setTag(Integer.valueOf(position));
        holder.itemLayout.setOnClickListener(this);
        selectRadio.setTag(Integer.valueOf(position));
        selectRadio.setOnClickListener(this);
        selectButton.setTag(Integer.valueOf(position));
        selectButton.setOnClickListener(this);
        if (getChecked(position) != null && getChecked(position).booleanValue()) {
            selectRadio.setChecked(true);
            return view;
        }
        selectRadio.setChecked(false);
        return view;
    }

    @Override
    public final void onClick(View view) {
        // The three ids are the row layout, the select button and the radio looked up in getView,
        // and clicks on any other view are ignored.
        switch (view.getId()) {
            case 2131230853:
            case 2131230961:
            case 2131230962:
                Integer num = (Integer) view.getTag();
                // The new value is true only when the current one is FALSE: FALSE becomes true,
                // while true and a missing entry both become false.
                boolean z = true;
                if (getChecked(num.intValue()) == null || getChecked(num.intValue()).booleanValue()) {
                    z = false;
                }
                RetrievePostActivity retrievePostActivity = this.activity;
                retrievePostActivity.selectionMap.put(num, z);
                // Scans positions 0 to size-1 for the first checked row, and i ends as -1 when no
                // row is checked.
                int i = 0;
                while (true) {
                    if (i >= retrievePostActivity.selectionMap.size()) {
                        i = -1;
                        break;
                    } else if (getChecked(i) != null && getChecked(i).booleanValue()) {
                        break;
                    } else {
                        i++;
                    }
                }
                if (i <= -1 || i >= retrievePostActivity.selectionMap.size()) {
                    // When nothing is checked, emptyText is dimmed to half opacity and stops
                    // taking clicks; when at least one row is checked, it is fully opaque and the
                    // activity handles its clicks.
                    retrievePostActivity.emptyText.setAlpha(0.5f);
                    retrievePostActivity.emptyText.setOnClickListener(null);
                } else {
                    retrievePostActivity.emptyText.setAlpha(1.0f);
                    retrievePostActivity.emptyText.setOnClickListener(retrievePostActivity);
                }
                retrievePostActivity.postAdapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (view instanceof TopHeaderListView) {
            ((TopHeaderListView) view).setHeaderPosition(firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public final void resetSelections() {
        // Replacing the map drops every earlier selection, so getChecked returns null for each
        // index below and every position from 0 to size-1 becomes FALSE; a null post list leaves
        // the map empty.
        HashMap hashMap = new HashMap();
        RetrievePostActivity retrievePostActivity = this.activity;
        retrievePostActivity.selectionMap = hashMap;
        ArrayList arrayList = retrievePostActivity.postItems;
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (getChecked(i) == null) {
                    retrievePostActivity.selectionMap.put(i, Boolean.FALSE);
                } else {
                    Boolean checked = getChecked(i);
                    checked.booleanValue();
                    retrievePostActivity.selectionMap.put(i, checked);
                }
            }
        }
    }
}
