/*
 * Holds a field's one-byte wire type and 16-bit id, both fixed once built.
 */
package unnamed;

/**
 * A field header: its wire type (0 ends a struct) and its id.
 */
public final class FieldDescriptor {
    public final byte type;
    public final short id;

    public FieldDescriptor(byte type, short id) {
        this.type = type;
        this.id = id;
    }
}
