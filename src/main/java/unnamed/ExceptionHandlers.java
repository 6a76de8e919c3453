/*
 * Passes an unhandled exception to the current thread's uncaught-exception handler.
 */
package unnamed;

/**
 * Last stop for an exception no coroutine took: it goes to the thread's uncaught exception handler.
 */
public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    public static void handle(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // The context argument plays no part; the thread's own handler decides what happens next.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
