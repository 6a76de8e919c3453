/*
 * Gathers the photo editor's mutable state in one place: the bitmap, current mode and pen colour,
 * the transform and frames, and raw lists of strokes plus their undo history.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;

/** The photo editor's image, its frames and strokes, and the undo history of strokes. */
public final class EditorState {
    public Bitmap bitmap;
    public EditMode mode = EditMode.NONE;
    public int penColor = 0xFFFF0000;
    public final PhotoMaskLayer maskLayer = new PhotoMaskLayer();
    public final Matrix matrix = new Matrix();
    public DragHandler dragHandler;
    public float rotation;
    /** The view's area, and where the image is drawn in it. */
    public final RectF contentFrame = new RectF();
    public final RectF imageFrame = new RectF();
    public final ArrayList history = new ArrayList();
    public final ArrayList doodles = new ArrayList();
    public final ArrayList mosaics = new ArrayList();

    /** Drawn size of the image over its pixel size. */
    public float getScale() {
        // Falls back to 1 with no bitmap or a zero width, which avoids division by zero. Example:
        // a 1080-pixel bitmap drawn 540 wide gives 0.5.
        return bitmap == null || bitmap.getWidth() == 0 ? 1f : imageFrame.width() / bitmap.getWidth();
    }
}
