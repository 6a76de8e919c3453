/*
 * Pairs a view with a parent controller so that groups form a chain upward; the class only holds
 * these two references.
 */
package unnamed;

import android.view.View;

/** Sticker group of the photo editor: the view redrawn when a sticker moves, under its parent. */
public final class StickerController {
    public final StickerController parent;
    public final View view;

    public StickerController(StickerController parent, View view) {
        this.parent = parent;
        this.view = view;
    }
}
