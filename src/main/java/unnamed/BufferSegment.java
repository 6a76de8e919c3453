/*
 * A fixed 8192-byte block that Buffer2 chains into a doubly linked circle.
 */
package unnamed;

/**
 * A piece of a {@link Buffer2}: bytes {@code pos} to {@code limit} of {@code data}, linked in a
 * circle with the buffer's other segments.
 */
public final class BufferSegment {
    public static final int SIZE = 8192;

    public final byte[] data = new byte[SIZE];
    public int pos;
    public int limit;
    public BufferSegment next;
    public BufferSegment prev;

    /**
     * Unlinks this segment and returns the one after it, or null if it was the only one.
     */
    public BufferSegment pop() {
        // A segment linked only to itself is the last one, so null is returned; the links are
        // cleared after unlinking.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;
    }
}
