/*
 * A static helper only; the private constructor blocks instances.
 */
package unnamed;

/**
 * Takes back segments that a buffer has used up. {@link Buffer2} makes new segments rather than
 * reusing old ones, so a handed-back segment is only emptied and unlinked.
 */
public final class SegmentRecycler {
    private SegmentRecycler() {
    }

    public static void recycle(BufferSegment segment) {
        // A segment still linked into a list is refused with IllegalArgumentException, so callers
        // must unlink it first.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // Resetting both marks to 0 leaves the segment empty.
        segment.pos = 0;
        segment.limit = 0;
    }
}
