package unnamed;

/** An entry stored in a NodeTable. */
public interface NodeItem {
}
