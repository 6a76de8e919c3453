/*
 * getLimit scales the bounds: bounds of 800 by 600 give a minimum frame of 80 by 60 at the origin.
 */
package unnamed;

import android.graphics.RectF;

/** The clip frame over the photo: the frame itself and the bounds it may move in. */
public final class PhotoMaskLayer {
    public final RectF frame = new RectF();
    public final RectF bounds = new RectF();

    /** The smallest frame: a tenth of the bounds each way. */
    public RectF getLimit() {
        return new RectF(0, 0, bounds.width() / 10, bounds.height() / 10);
    }
}
