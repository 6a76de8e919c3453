package unnamed;

/** A value stored in a NodeTable. */
public interface NodeValue {
}
