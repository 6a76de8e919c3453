/*
 * Holds a single shared AbstractBase marker object; the private constructor blocks instances.
 */
package unnamed;

/**
 * Job state markers.
 */
public final class JobConstants {
    /** The state a job returns to once its only handler is removed. */
    public static final AbstractBase REMOVED = new AbstractBase();

    private JobConstants() {
    }
}
