/*
 * An immutable pair fixed at construction; the constructor stores both values exactly as given.
 */
package unnamed;

/**
 * A list header: the element wire type and the element count.
 */
public final class ListDescriptor {
    public final byte elemType;
    public final int size;

    public ListDescriptor(byte elemType, int size) {
        this.elemType = elemType;
        this.size = size;
    }
}
