package unnamed;

/**
 * The event loop bound to one thread.
 */
public interface ThreadScope {
}
