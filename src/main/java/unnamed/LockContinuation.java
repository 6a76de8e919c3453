/*
 * Waiter for a SimpleMutex that resumes a suspended continuation, PendingBuffer, with a unit value
 * once it is picked to run. The state field inherited from SingleUseTask lets only one caller
 * claim the waiter.
 */
package unnamed;

public final class LockContinuation extends SingleUseTask {

    public final SimpleMutex mutex;
    public final PendingBuffer cont;

    public LockContinuation(SimpleMutex mutex, PendingBuffer cont) {
        super();
        this.mutex = mutex;
        this.cont = cont;
    }

    @Override
    public final void dispatch() {
        PendingBuffer continuation = cont;
        continuation.completeResume(continuation.resumeToken);
    }

    // Claims this waiter once and tries to resume its continuation.
    @Override
    public final boolean canDispatch() {
        // The 0→1 compare-and-set succeeds at most once, so any later call returns false. If
        // tryResume gives a null token, the claim is still spent.
        if (SingleUseTask.STATE_UPDATER.compareAndSet(this, 0, 1)) {
            PendingBuffer continuation = cont;
            // The mutex and this waiter go to the continuation as its cancellation handler.
            UnlockOnCancel onCancellation = new UnlockOnCancel(mutex, this);
            Object token = continuation.tryResume(onCancellation, UnitValue.INSTANCE);
            if (token != null) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final String toString() {
        return "LockCont[null, " + cont + "] for " + mutex;
    }

}
