/*
 * Runnable work whose getJobId supplies the id that jobs are matched by.
 */
package unnamed;

/** A job for {@link JobManager}; jobs with the same id replace or cancel one another. */
public abstract class ScheduledJob implements Runnable {
    public abstract String getJobId();
}
