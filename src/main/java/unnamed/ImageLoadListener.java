/*
 * Tied to one row's holder. When the load finishes with a bitmap, the bitmap goes into that row's
 * thumbnail view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows a chat image that is still being sent, read from its local file, in the row's thumbnail.
 */
public final class ImageLoadListener extends SimpleImageLoadingListener {
    public final ChatMessageAdapter adapter;
    public final ItemViewHolder3 holder;

    public ImageLoadListener(ChatMessageAdapter adapter, ItemViewHolder3 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap leaves the thumbnail as it was.
        if (loadedImage != null) {
            holder.thumbnailImage.setImageBitmap(loadedImage);
        }
    }
}
