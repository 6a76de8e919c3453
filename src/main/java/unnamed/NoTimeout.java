/*
 * Both setters ignore their argument and return this, and throwIfReached never throws, so chained
 * configuration leaves it inert.
 */
package unnamed;

/**
 * A timeout that never fires: it keeps no timeout or deadline.
 */
public final class NoTimeout extends Timeout {

    @Override
    public Timeout timeout(long timeoutMillis) {
        return this;
    }

    @Override
    public Timeout deadline(long deadlineNanos) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
