/*
 * Thread factory that makes plain threads with no name, priority or daemon setting of their own,
 * so each new thread inherits these from the thread that creates it.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the pool threads of a MultiCallbackAdapter. */
public final class WorkerThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
