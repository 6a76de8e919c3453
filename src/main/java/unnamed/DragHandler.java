/*
 * Clamps the drag so no edge of the frame passes the matching bounds edge, then shifts the frame
 * only if it is at least the limit's size.
 */
package unnamed;

import android.graphics.RectF;

/** Moves the clip frame by a drag, kept inside the image bounds and no smaller than the limit. */
public final class DragHandler {
    public void move(RectF bounds, RectF frame, float dx, float dy, RectF limit) {
        // Example: bounds 0..100, frame 10..60 and dx 50 give min(40, 50) = 40, so the frame's
        // right edge stops at 100.
        float x = Math.max(bounds.left - frame.left, Math.min(bounds.right - frame.right, dx));
        float y = Math.max(bounds.top - frame.top, Math.min(bounds.bottom - frame.bottom, dy));
        if (frame.width() >= limit.width() && frame.height() >= limit.height()) {
            frame.offset(x, y);
        }
    }
}
