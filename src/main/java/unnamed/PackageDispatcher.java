/*
 * Hands AsyncTaskBase jobs to a daemon worker thread through that thread's queue, creating the
 * thread when there is none, and stops tasks on the main thread through handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs jobs one at a time on its own {@link MessageQueueThread}, started on first use. With a
 * timeout above zero the thread ends after that many idle seconds and a later job starts a new one.
 */
public final class PackageDispatcher {
    public final int timeout;
    public volatile boolean stopped;
    public MessageQueueThread thread;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled; msg.obj must then be an AsyncTaskBase.
            if (msg.what == 1) {
                ((AsyncTaskBase) msg.obj).stop();
            }
        }
    };

    public PackageDispatcher(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Synchronized so two first calls cannot both start a thread; stopped is cleared before the
     * new thread starts.
     */
    public synchronized void dispatch(AsyncTaskBase task) {
        if (thread == null) {
            stopped = false;
            thread = new MessageQueueThread(this);
            thread.setDaemon(true);
            thread.start();
        }
        thread.queue.add(task);
    }
}
