/*
 * Orders byte arrays as unsigned bytes, comparing from a fixed offset so that the bytes before it
 * are ignored.
 */
package unnamed;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    public final int offset;

    public ByteArrayComparator(int offset) {
        this.offset = offset;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        byte[] left = (byte[]) first;
        byte[] right = (byte[]) second;
        int index = this.offset;
        while (index < left.length && index < right.length) {
            byte leftByte = left[index];
            byte rightByte = right[index];
            if (leftByte != rightByte) {
                // Masking with 0xff makes bytes unsigned, so 0x80 (128) sorts after 0x7f (127)
                // instead of reading as -128.
                return (leftByte & 0xff) - (rightByte & 0xff);
            }
            index++;
        }
        // If one array is a prefix of the other past the offset, the shorter sorts first.
        return left.length - right.length;
    }
}
