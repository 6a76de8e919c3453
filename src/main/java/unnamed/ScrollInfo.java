/*
 * A mutable holder filled by ScrollerAnimator.computeScrollInfo; the fields start at 0 and false.
 */
package unnamed;

/** Where a fling ends, its starting velocity and whether it ends at the edge. */
public final class ScrollInfo {
    public int position;
    public int velocity;
    public boolean atEdge;
}
