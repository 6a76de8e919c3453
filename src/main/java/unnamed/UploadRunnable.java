/*
 * Scheduled job that does no uploading itself when run; it posts a DispatchTask to the reporter's
 * executor.
 */
package unnamed;

/** The delayed upload of queued events (kind 0) or perf counters (kind 1). */
public final class UploadRunnable extends ScheduledJob {
    public final EventReporter eventBus;
    public final int kind;

    public UploadRunnable(EventReporter eventBus, int kind) {
        this.eventBus = eventBus;
        this.kind = kind;
    }

    @Override
    public String getJobId() {
        return kind == 0 ? "100888" : "100889";
    }

    @Override
    public void run() {
        // The task code is 5 + kind, so 5 for queued events and 6 for perf counters.
        eventBus.executor.execute(new DispatchTask(this, 5 + kind));
    }
}
