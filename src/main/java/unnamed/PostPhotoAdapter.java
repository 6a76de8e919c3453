/*
 * Builds each card in code rather than from a layout file: a square FrameLayout holding an image
 * under a text view, and binding shows one of the two for each item.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordafen.miao.activity.PostRealPhotoActivity;
import com.tordafen.miao.model.PostItem;

/**
 * The post editor's cards, square cells of the activity's item width: a text card shows its
 * text, a photo card its (masked) thumbnail.
 */
public final class PostPhotoAdapter extends RecyclerView.Adapter<PostPhotoAdapter.CardHolder> {
    public final PostRealPhotoActivity activity;

    public PostPhotoAdapter(PostRealPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        return activity.items == null ? 0 : activity.items.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(activity);
        // Width and height both use itemWidth, so every card is square.
        cell.setLayoutParams(new RecyclerView.LayoutParams(activity.itemWidth, activity.itemWidth));
        return new CardHolder(cell);
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        PostItem item = (PostItem) activity.items.get(position);
        // Only an item with text and neither a thumb nor a photo is a text card; an item with both
        // text and a photo shows the photo.
        if (!StringUtils2.isEmpty(item.txt) && StringUtils2.isEmpty(item.thumb) && StringUtils2.isEmpty(item.photo)) {
            holder.image.setVisibility(View.GONE);
            holder.text.setText(item.txt);
            holder.text.setTextColor(Color.DKGRAY);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            // Holders are recycled, so any text left from an earlier text card is cleared here.
            holder.text.setText("");
            // Masked versions come first, then thumb, then photo: an item with both mask_thumb and
            // photo shows mask_thumb.
            String uri = !StringUtils2.isEmpty(item.mask_thumb) ? item.mask_thumb
                    : !StringUtils2.isEmpty(item.mask_photo) ? item.mask_photo
                    : !StringUtils2.isEmpty(item.thumb) ? item.thumb : item.photo;
            if (uri != null && uri.startsWith("/")) {
                uri = "file://" + uri;
            }
            ImageLoader.getInstance().displayImage(uri, holder.image);
        }
    }

    /** One card: the photo, with the text on top. */
    public static final class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView text;

        public CardHolder(FrameLayout cell) {
            super(cell);
            image = new ImageView(cell.getContext());
            // Center crop fills the square without distorting the picture.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            text = new TextView(cell.getContext());
            text.setGravity(Gravity.CENTER);
            text.setMaxLines(4);
            // The text is added after the image so it draws on top of it; both fill the whole
            // cell.
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cell.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
