/*
 * calculate first scales the image up about the given centre when it is smaller than the clip in
 * either direction. It then finds the shift that moves the image's edges back over the clip's
 * edges.
 */
package unnamed;

import android.graphics.RectF;

/** How far to scale and shift the image so that it covers the clip frame again. */
public final class TransformCalculator {
    private TransformCalculator() {
    }

    public static TransformInfo calculate(RectF clip, RectF image, float centerX, float centerY) {
        float scale = 1f;
        if (image.width() < clip.width() || image.height() < clip.height()) {
            // The larger ratio makes both sides fit; for example, a 50x100 image in a 100x100 clip
            // gives a scale of 2.
            scale = Math.max(clip.width() / image.width(), clip.height() / image.height());
        }
        RectF scaled = new RectF(image);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setScale(scale, scale, centerX, centerY);
        matrix.mapRect(scaled);
        float dx = 0;
        float dy = 0;
        // Only one side is corrected per axis, and the left and top edges are checked first.
        if (scaled.left > clip.left) {
            dx = clip.left - scaled.left;
        } else if (scaled.right < clip.right) {
            dx = clip.right - scaled.right;
        }
        if (scaled.top > clip.top) {
            dy = clip.top - scaled.top;
        } else if (scaled.bottom < clip.bottom) {
            dy = clip.bottom - scaled.bottom;
        }
        return new TransformInfo(dx, dy, scale, 0);
    }
}
