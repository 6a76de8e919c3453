package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tordafen.miao.activity.UcropPhotoActivity;

/**
 * Mode 0 sets the bitmap as the cover of a QuickChatCallback's screen; any other mode sets it on a
 * UcropPhotoActivity. The superclass runs first, and a null bitmap leaves the image unchanged.
 */
public final class BitmapLoadListener extends SimpleImageLoadingListener {
    public final int mode;

    public final Object target;

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        int mode = this.mode;
        Object target = this.target;
        switch(mode) {
            case 0:
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    QuickChatCallback callback = (QuickChatCallback) target;
                    callback.activity.coverView.setImageBitmap(loadedImage);
                }
                return;
            default:
                super.onLoadingComplete(imageUri, view, loadedImage);
                if (loadedImage != null) {
                    UcropPhotoActivity activity = (UcropPhotoActivity) target;
                    activity.photoView.setImageBitmap(loadedImage);
                }
                return;
        }

    }

    public BitmapLoadListener(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }
}
