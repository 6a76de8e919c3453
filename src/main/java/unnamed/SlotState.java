/*
 * Mutable record of precomputed affine points: the volatile state starts at 4, the indexes at -1,
 * and the references at null.
 */
package unnamed;

public final class SlotState implements PrecomputedData {
    public volatile int state = 4;
    public int index = -1;
    public ECPointAffine[] slots = null;
    public ECPointAffine[] pending = null;
    public ECPointAffine current = null;
    public int currentIndex = -1;
}
