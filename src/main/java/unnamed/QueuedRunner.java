/*
 * Takes the head of the router's shared queue only when that entry reports it is ready, removes it
 * so that one runner owns it, and advances it; stop is forwarded to the entry claimed last.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueuedRunner extends AsyncTaskBase {

    public final CallbackRouter source;

    /**
     * The entry claimed last; it stays set after advance, so stop can still reach it.
     */
    public QueueEntry current;

    public QueuedRunner(CallbackRouter source) {
        this.source = source;
    }

    @Override
    public void execute() {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue)this.source.target;
        // peek leaves the entry in the queue, and remove succeeds for only one caller when several
        // race for the same entry.
        QueueEntry task = (QueueEntry)queue.peek();
        if (task != null && task.isReady()) {
            if (queue.remove(task)) {
                this.current = task;
            }
            if (this.current != null) {
                this.current.advance();
            }
        }
    }

    @Override
    public void stop() {
        if (this.current != null) {
            this.current.stop();
        }
    }
}
