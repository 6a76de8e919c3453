/*
 * Serves sticker cells for PostFullPhotoActivity's current tab. Each cell loads the mask's small
 * image. A tap loads the large one, adds it to editView, marks the photo edited and closes the
 * popup. Both images go through uri, which prefers a file in stickerDir, then a drawable resource,
 * and otherwise treats the name as a URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tordafen.miao.activity.PostFullPhotoActivity;
import com.tordafen.miao.model.PhotoMask;

import java.io.File;
import java.util.List;

/**
 * Sticker panel of PostFullPhotoActivity: the masks of the chosen tab; a tap puts the mask's
 * large image on the photo as a sticker.
 */
public final class ActivityHolder extends RecyclerView.Adapter<ActivityHolder.StickerHolder> {
    public final PostFullPhotoActivity activity;

    public ActivityHolder(PostFullPhotoActivity activity) {
        this.activity = activity;
    }

    private List<PhotoMask> masks() {
        // Read from currentTab on every call: 2 and 3 pick their own lists, and any other value
        // picks the type-one list; after the tab changes, the adapter must be told its data
        // changed.
        return activity.currentTab == 2 ? activity.typeTwoMasks
                : activity.currentTab == 3 ? activity.typeThreeMasks : activity.typeOneMasks;
    }

    /** A mask image: the file in the sticker folder when there, else the built-in drawable of that name, else the name as a URL. */
    private String uri(String name) {
        File file = new File(activity.stickerDir, name + ".png");
        int drawable = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        return file.exists() ? "file://" + file.getAbsolutePath() : drawable != 0 ? "drawable://" + drawable : name;
    }

    @Override
    public int getItemCount() {
        return masks().size();
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(activity);
        // Square cells a quarter of the list's width; before the list is laid out its width is 0,
        // so the cell falls back to wrap content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new StickerHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerHolder holder, int position) {
        PhotoMask mask = masks().get(position);
        // Cleared first so a recycled cell does not show the previous mask while the new one
        // loads.
        holder.imageView.setImageDrawable(null);
        ImageLoader.getInstance().loadImage(uri(mask.small), new ImageHolder(holder));
        holder.imageView.setOnClickListener(v -> {
            String large = uri(mask.large);
            SimpleImageLoadingListener addSticker = new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap sticker) {
                    if (sticker != null) {
                        activity.editView.addSticker(sticker);
                        activity.edited = true;
                    }
                }
            };
            // Only a URL is downloaded off the UI thread; a file or drawable is added at once.
            if (large.startsWith("http")) {
                ImageLoader.getInstance().loadImage(large, addSticker);
            } else {
                // loadImageSync runs on the calling thread, which here is the UI thread handling
                // the tap.
                addSticker.onLoadingComplete(large, v, ImageLoader.getInstance().loadImageSync(large));
            }
            if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
                activity.popupWindow.dismiss();
            }
        });
    }

    /** One sticker cell. */
    public static final class StickerHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public StickerHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
