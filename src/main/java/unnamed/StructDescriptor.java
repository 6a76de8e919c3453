package unnamed;

/**
 * Names a struct on the wire; the binary protocol writes nothing for it.
 */
public final class StructDescriptor {
}
