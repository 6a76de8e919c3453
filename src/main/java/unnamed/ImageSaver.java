/*
 * Writes a bitmap as a PNG file and then asks the media scanner to index that path. The result
 * tells whether the write succeeded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saving the app's generated pictures where the phone's album finds them. */
public final class ImageSaver {
    private ImageSaver() {
    }

    /** Writes the bitmap as PNG to path and has the media scanner add it; false if it can't be written. */
    public static boolean saveToAlbum(String path, Bitmap bitmap, Context context) {
        File file = new File(path);
        File parent = file.getParentFile();
        // getParentFile is null for a bare file name. The result of mkdirs is not read; if the
        // folder is still missing, opening the stream throws and false is returned.
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The try block has already closed the stream, so the scanner sees the complete file. The
        // null means no completion callback.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"image/png"}, null);
        return true;
    }
}
