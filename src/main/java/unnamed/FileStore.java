/*
 * Holds a store's export task and the dispatcher that receives its events, a failed export among
 * them.
 */
package unnamed;

/**
 * A store whose export runs on a WorkerThread; a failed export reaches its dispatcher as an
 * ExportEvent.
 */
public class FileStore {
    public ExportTask exportTask;
    public Dispatcher dispatcher;

    /** Receives the store's events. */
    public interface Dispatcher {
        void dispatch(ExportEvent event);
    }
}
