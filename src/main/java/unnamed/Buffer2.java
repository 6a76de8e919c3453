/*
 * Appends bytes into a circular list of fixed-size segments and keeps the total count in size.
 */
package unnamed;

/**
 * Bytes held in memory in a circle of segments, read from the head and written at the tail.
 */
public final class Buffer2 {
    public BufferSegment head;
    public long size;

    public void write(byte[] source, int offset, int byteCount) {
        while (byteCount > 0) {
            // In the circle the tail is head.prev, so no separate tail field is needed.
            BufferSegment tail = head == null ? null : head.prev;
            // A new segment is needed when the buffer is empty or the tail is full; 10000 bytes
            // written into an empty buffer fill one 8192-byte segment and put 1808 in a second.
            if (tail == null || tail.limit == BufferSegment.SIZE) {
                BufferSegment segment = new BufferSegment();
                if (tail == null) {
                    segment.next = segment;
                    segment.prev = segment;
                    head = segment;
                } else {
                    segment.prev = tail;
                    segment.next = head;
                    tail.next = segment;
                    head.prev = segment;
                }
                tail = segment;
            }
            int count = Math.min(byteCount, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
            byteCount -= count;
            size += count;
        }
    }
}
