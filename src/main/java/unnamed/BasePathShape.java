/*
 * Bundles an Android Path with its style and an int type, all fixed at construction, for
 * subclasses to draw.
 */
package unnamed;

import android.graphics.Path;

/** A path with the style and type it is drawn with. */
public abstract class BasePathShape {
    public final Path path;
    public final PathStyle style;
    public final int type;

    public BasePathShape(Path path, PathStyle style, int type) {
        this.path = path;
        this.style = style;
        this.type = type;
    }
}
