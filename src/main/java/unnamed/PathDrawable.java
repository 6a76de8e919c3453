/*
 * Adds mode, offset, scale and enabled fields to a base path shape; the constructor only passes
 * path, style and type up to that base.
 */
package unnamed;

import android.graphics.Path;

public final class PathDrawable extends BasePathShape {
    public int mode;
    public float offsetX;
    public float offsetY;
    public float scale;
    public boolean enabled;

    public PathDrawable(Path path, PathStyle style, int type) {
        super(path, style, type);
    }
}
