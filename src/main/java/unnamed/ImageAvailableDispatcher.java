/*
 * Routes image-available events to one of two static handlers, chosen by a type code fixed at
 * construction. Code 0 passes the Completer held in obj to ImageCapture.a, and any other code
 * passes a MetadataImageReader to MetadataImageReader.b.
 */
package unnamed;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ImageAvailableDispatcher implements ImageReaderProxy.OnImageAvailableListener {
    public final int type;
    /**
     * Its class must match type, or the cast in onImageAvailable throws ClassCastException.
     */
    public final Object obj;

    public ImageAvailableDispatcher(Object obj, int type) {
        this.type = type;
        this.obj = obj;
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (type) {
            case 0:
                ImageCapture.a((CallbackToFutureAdapter.Completer) obj, imageReaderProxy);
                break;
            default:
                MetadataImageReader.b((MetadataImageReader) obj, imageReaderProxy);
                break;
        }

    }
}
