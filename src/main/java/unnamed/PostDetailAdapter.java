/*
 * Binds TruthDetailActivity's post items, each row a text and a photo, and on a photo tap builds
 * the activity's buyIntent for FullScreenPhotoActivity.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.R;
import com.tordafen.miao.activity.FullScreenPhotoActivity;
import com.tordafen.miao.activity.TruthDetailActivity;
import com.tordafen.miao.model.PostItem;

import java.util.List;

/**
 * The items of the post on TruthDetailActivity: each its text and photo. A photo with a mask that
 * is not paid for (pay_flag 0) shows the mask; tapping a photo opens it in FullScreenPhotoActivity,
 * which offers the diamond payment (BuySthActivity type 3) for a masked one.
 */
public final class PostDetailAdapter extends ListItemsAdapter implements View.OnClickListener {
    public final TruthDetailActivity activity;

    public PostDetailAdapter(TruthDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<?> items() {
        // Returns null while postDetail has not arrived.
        return activity.postDetail == null ? null : activity.postDetail.items;
    }

    /**
     * An item is locked only when it is unpaid and has a mask thumbnail: pay_flag 0 with
     * mask_thumb "m.jpg" is locked, while pay_flag 1 or an empty mask_thumb is not.
     */
    public static boolean isLocked(PostItem item) {
        return item.pay_flag == 0 && !StringUtils2.isEmpty(item.mask_thumb);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; visibility, text and tag are set on every call so nothing of the
        // previous item remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_post_detail, parent, false);
        }
        PostItem item = (PostItem) getItem(position);
        TextView text = convertView.findViewById(R.id.post_item_text);
        text.setVisibility(StringUtils2.isEmpty(item.txt) ? View.GONE : View.VISIBLE);
        text.setText(item.txt);
        ImageView photo = convertView.findViewById(R.id.post_item_photo);
        // A locked item shows mask_thumb and any other item its photo; when the chosen URL is
        // empty the view is hidden and nothing is loaded.
        String url = isLocked(item) ? item.mask_thumb : item.photo;
        photo.setVisibility(StringUtils2.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (!StringUtils2.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, photo);
        }
        // The item is stored in the tag so onClick knows which photo was tapped.
        photo.setTag(item);
        photo.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        PostItem item = (PostItem) view.getTag();
        // The intent is kept on the activity as buyIntent and carries the item, the pronoun and
        // the author uid.
        activity.buyIntent = new Intent(activity, FullScreenPhotoActivity.class);
        activity.buyIntent.putExtra("data", item);
        activity.buyIntent.putExtra("gender", activity.pronoun);
        activity.buyIntent.putExtra("author", activity.postDetail.uid);
        // An empty photo_cost leaves the extra out; a non-numeric one makes parseInt throw
        // NumberFormatException.
        if (!StringUtils2.isEmpty(activity.postDetail.photo_cost)) {
            activity.buyIntent.putExtra("photo_cost", Integer.parseInt(activity.postDetail.photo_cost));
        }
        ContextCompat.startActivity(activity, activity.buyIntent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }
}
