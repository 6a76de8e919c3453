/*
 * A shared do-nothing handle: dispose has no effect, cancelWith never accepts a cancellation, and
 * getParent returns no parent.
 */
package unnamed;

public final class NonDisposableHandle implements DisposableHandle, ParentHandle {
    /**
     * Shared instance; the class holds no state, so every caller can reuse it.
     */
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public void dispose() {
    }

    @Override
    public boolean cancelWith(Throwable t) {
        // Always false, so the cancellation is never taken up or passed on.
        return false;
    }

    @Override
    public JobParent getParent() {
        return null;
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
