/*
 * Worker thread that takes tasks from its queue one at a time and runs them on itself. It sends
 * the owner's Handler a message with what 0 before each task and what 1 after it. It loops until
 * the owner's stopped flag is set. When the owner's timeout is positive and no task arrives within
 * that many seconds, it clears the owner's thread reference and sets stopped, which ends the loop.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MessageQueueThread extends Thread {


    public final PackageDispatcher owner;

    /**
     * Untyped queue whose elements are cast to AsyncTaskBase when taken, so only such tasks may be
     * added.
     */
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();


    public MessageQueueThread(PackageDispatcher owner) {
        super("PackageProcessor");
        this.owner = owner;
    }


    @Override
    public final void run() {

        int timeOut = owner.timeout;
        // A timeout of 0 or less waits Long.MAX_VALUE seconds, so the thread never idles out.
        long time = timeOut > 0 ? timeOut : Long.MAX_VALUE;

        while (!owner.stopped) {

            try {

                AsyncTaskBase event = (AsyncTaskBase) queue.poll(time, TimeUnit.SECONDS);

                if (event != null) {
                    try {
                        // Send failures are logged, so the task still executes.
                        Handler handler = owner.handler;
                        Message message = handler.obtainMessage(0, event);
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Logger2.log(e);
                    }
                    event.execute();

                    try {
                        Handler handler = owner.handler;
                        Message message = handler.obtainMessage(1, event);
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        Logger2.log(e);
                    }
                } else if (owner.timeout > 0) {
                    // No work arrived within the timeout: shut the processor down
                    synchronized (owner) {
                        // The emptiness check runs under the owner's lock, so a task queued after
                        // the poll timed out keeps the thread running.
                        if (queue.isEmpty()) {
                            owner.thread = null;
                            owner.stopped = true;
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interruption is only logged; the loop continues until stopped is set.
                Logger2.log(e);
            }
        }
    }
}
