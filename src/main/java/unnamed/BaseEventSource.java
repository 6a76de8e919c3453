/*
 * A base node whose detach reports that nothing was removed; dispose only calls detach, so
 * disposing does nothing unless detach is overridden.
 */
package unnamed;

/**
 * A node that job states, waiters and handlers are built from.
 */
public class BaseEventSource {

    /** Nodes here are not linked into a shared list, so there is nothing to unlink. */
    public boolean detach() {
        return false;
    }

    public void dispose() {
        detach();
    }
}
