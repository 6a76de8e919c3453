/*
 * Stores the thread it belongs to in a final field and does nothing else.
 */
package unnamed;

/**
 * The event loop of a thread that has none of its own yet.
 */
public final class ThreadScopeImpl implements ThreadScope {
    public final Thread thread;

    public ThreadScopeImpl(Thread thread) {
        this.thread = thread;
    }
}
