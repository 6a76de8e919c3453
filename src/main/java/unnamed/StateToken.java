/*
 * A job state that is not final yet: whether it is active, its job, and optional handlers, which
 * are null by default.
 */
package unnamed;

/**
 * A job state that is not final yet.
 */
public interface StateToken {

    boolean isActive();

    Object getJob();

    /** The handlers this state holds, or null when it holds none. */
    default ChildHandle getChildHandle() {
        return null;
    }
}
