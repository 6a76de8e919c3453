/*
 * Scheduled task that wraps a Runnable together with the nanoTime and scheduler kept by
 * ScheduledTask, runs it directly, and describes itself for logging.
 */
package unnamed;

public final class ScheduledRunnableTask extends ScheduledTask {
    public final Runnable runnable;

    public ScheduledRunnableTask(Runnable runnable, long nanoTime, TaskScheduler scheduler) {
        super(nanoTime, scheduler);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            this.runnable.run();
        } finally {
            // The finally block runs even when the runnable throws.
            this.scheduler.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable task = this.runnable;
        String simpleName = task.getClass().getSimpleName();
        String identity = StringUtils2.hexIdentity(task);
        long nanoTime = this.nanoTime;
        TaskScheduler scheduler = this.scheduler;
        // Output has the form Task[SimpleName@identity, nanoTime, scheduler].
        StringBuilder builder = new StringBuilder("Task[");
        builder.append(simpleName);
        builder.append('@');
        builder.append(identity);
        builder.append(", ");
        builder.append(nanoTime);
        builder.append(", ");
        builder.append(scheduler);
        builder.append(']');
        return builder.toString();
    }
}
