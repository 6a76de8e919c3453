package unnamed;

/**
 * The list of handlers an incomplete job state holds.
 */
public interface ChildHandle {
}
