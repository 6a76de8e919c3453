/*
 * Cancellation handler that releases the SimpleMutex it holds.
 */
package unnamed;

/**
 * Gives the lock back when the waiter it was handed to is cancelled.
 */
public final class UnlockOnCancel implements Result {
    public final SimpleMutex mutex;
    public final LockContinuation waiter;

    public UnlockOnCancel(SimpleMutex mutex, LockContinuation waiter) {
        this.mutex = mutex;
        this.waiter = waiter;
    }

    @Override
    public Object invoke(Object cause) {
        // The cause is ignored: unlock is always called with null, and the unit value is returned.
        mutex.unlock(null);
        return UnitValue.INSTANCE;
    }
}
