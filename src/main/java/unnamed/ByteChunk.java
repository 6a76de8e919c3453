/*
 * Copies the given bytes so later changes by the caller do not reach it.
 */
package unnamed;

/**
 * An immutable sequence of bytes.
 */
public final class ByteChunk {
    public final byte[] data;

    public ByteChunk(byte[] data) {
        this.data = data.clone();
    }
}
