/*
 * A unit of work with one run method that takes no arguments.
 */
package unnamed;

/** A job of {@link JobRegistry}. */
public interface SyncJob {
    void run();
}
