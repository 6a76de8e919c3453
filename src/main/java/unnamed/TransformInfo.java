/*
 * Mutable holder of the editor's x and y offset, scale and rotation, set by the constructor and
 * then read or changed directly.
 */
package unnamed;

/** A scroll position and scale of the photo editor. */
public final class TransformInfo {
    public float x;
    public float y;
    public float scale;
    public float rotate;

    public TransformInfo(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }
}
