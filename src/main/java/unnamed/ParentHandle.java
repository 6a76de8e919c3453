/*
 * A disposable handle linking a child to its parent; cancelWith reports the child's failures and
 * getParent returns the parent.
 */
package unnamed;

/**
 * A child's link to its parent job.
 */
public interface ParentHandle extends DisposableHandle {

    /** Passes a child's failure to the parent; true when the parent takes it on. */
    boolean cancelWith(Throwable cause);

    JobParent getParent();
}
