/*
 * A loading listener whose action depends on kind. A sticker cell gets its bitmap through a task
 * posted to the main thread. The photo kinds put the bitmap into the activity's editView and pass
 * it to showLoadedBitmap. The default constructor leaves activity, viewHolder and kind unset, for
 * holders that only carry data.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tordafen.miao.activity.PostFullPhotoActivity;

/**
 * A loaded image and where it goes. Kinds 0 to 2: the photo (0 after its mask was removed,
 * 1 the masked photo, 2 the plain photo) that PostFullPhotoActivity edits; 3: a sticker cell of
 * its sticker panel. Without a kind it only carries a decoded bitmap, its path and its view.
 */
public final class ImageHolder extends SimpleImageLoadingListener {
    public PostFullPhotoActivity activity;
    /**
     * -1 when built by the no-argument constructor.
     */
    public int kind = -1;
    public Bitmap bitmap;
    public ImageView imageView;
    public String path;
    public ActivityHolder.StickerHolder viewHolder;

    public ImageHolder() {
    }

    public ImageHolder(PostFullPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public ImageHolder(ActivityHolder.StickerHolder viewHolder) {
        this.viewHolder = viewHolder;
        this.kind = 3;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
        // A failed or empty load leaves every view unchanged.
        if (loaded == null) {
            return;
        }
        if (kind == 3) {
            // Posting to the main looper puts the sticker update on the UI thread, whichever
            // thread this callback ran on.
            new Handler(Looper.getMainLooper()).post(new SwitchTask(4, this, loaded));
            return;
        }
        // editView gets the bitmap first, then showLoadedBitmap receives the same bitmap.
        activity.editView.setImageBitmap(loaded);
        PostFullPhotoActivity.showLoadedBitmap(activity, loaded);
    }
}
