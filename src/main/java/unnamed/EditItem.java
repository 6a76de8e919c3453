/*
 * Each stroke owns its own empty Path to add points to; mode and colour are fixed when it is made.
 */
package unnamed;

import android.graphics.Path;

/** One stroke on the photo editor: its path, colour and whether it is a doodle or a mosaic. */
public final class EditItem {
    public final Path path = new Path();
    public final EditMode mode;
    public final int color;

    public EditItem(EditMode mode, int color) {
        this.mode = mode;
        this.color = color;
    }
}
