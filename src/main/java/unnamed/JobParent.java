package unnamed;

/**
 * A job that can own child jobs.
 */
public interface JobParent {
}
