/*
 * Gives each thread its own ThreadScope, created lazily on the first request and bound to that
 * thread; later calls on the same thread return the same instance.
 */
package unnamed;

public abstract class ThreadScopedRegistry {
    public static final ThreadLocal threadLocal = new ThreadLocal();

    public static ThreadScope getCurrent() {
        ThreadLocal threadLocal = ThreadScopedRegistry.threadLocal;
        ThreadScope threadScope = (ThreadScope) threadLocal.get();
        if (threadScope != null) {
            return threadScope;
        }
        ThreadScopeImpl threadScopeImpl = new ThreadScopeImpl(Thread.currentThread());
        threadLocal.set(threadScopeImpl);
        return threadScopeImpl;
    }
}
