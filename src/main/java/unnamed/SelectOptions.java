/*
 * Stores the varargs array itself, in its given order, so later changes to an array a caller
 * passed show up here.
 */
package unnamed;

/**
 * The byte strings that {@link BufferedSource#select} chooses among.
 */
public final class SelectOptions {
    public final ByteChunk[] options;

    public SelectOptions(ByteChunk... options) {
        this.options = options;
    }
}
