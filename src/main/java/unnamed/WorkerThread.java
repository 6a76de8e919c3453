/*
 * Thread whose constructor picks one of two jobs. Mode 0 runs a message loop for an ImageLoader2
 * and assigns the loader's handler while holding its readyLock. Mode 1 runs a FileStore's export
 * task, and any failure is logged and dispatched to the store's dispatcher as an ExportEvent
 * carrying the exception.
 */
package unnamed;

import android.os.Looper;

import java.io.IOException;

public final class WorkerThread extends Thread {

    public WorkerThread(ImageLoader2 imageLoader) {
        this.mode = 0;
        this.owner = imageLoader;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    ((ImageLoader2) this.owner).readyLock.acquire();
                } catch (InterruptedException ignored) {
                }
                // If acquiring the lock was interrupted, setup still goes on. Looper.prepare must
                // come before loop, which then keeps running this thread's messages until the
                // looper quits.
                Looper.prepare();
                ((ImageLoader2) this.owner).handler = new MessageHandler(this, 5);
                ((ImageLoader2) this.owner).readyLock.release();
                Looper.loop();
                return;
            default:
                try {
                    ExportTask task = ((FileStore) this.owner).exportTask;
                    task.getClass();
                    try {
                        task.execute();
                    } catch (IOException e) {
                        // An IOException from a task that is already closed is dropped; any other
                        // is rethrown to the handler below and reported.
                        if (!task.closed) {
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    FileStore fileStore = (FileStore) this.owner;
                    Logger.logFailure();
                    fileStore.dispatcher.dispatch(new ExportEvent(fileStore, 9, e));
                }
                return;
        }
    }

    public WorkerThread(FileStore fileStore, String str) {
        super(str);
        this.mode = 1;
        this.owner = fileStore;
    }

    public final int mode;
    public final Object owner;
}
