/*
 * A Runnable that carries its due time and its owning scheduler, both fixed at construction and
 * stored as given.
 */
package unnamed;

/** Work due at nanoTime on its scheduler. */
public abstract class ScheduledTask implements Runnable {
    public final long nanoTime;
    public final TaskScheduler scheduler;

    public ScheduledTask(long nanoTime, TaskScheduler scheduler) {
        this.nanoTime = nanoTime;
        this.scheduler = scheduler;
    }
}
