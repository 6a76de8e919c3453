/*
 * Base of dispatcher jobs: subclasses supply execute and may override stop.
 */
package unnamed;

/**
 * A job for {@link PackageDispatcher}: execute runs on the dispatcher's thread, stop afterwards on
 * its handler.
 */
public abstract class AsyncTaskBase {
    public abstract void execute();

    public void stop() {
    }
}
