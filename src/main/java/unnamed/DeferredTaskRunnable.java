/*
 * Holds the arguments for one of two deferred calls and makes that call when run. The constructor
 * used sets taskId: the CameraX constructor sets 0, and the ListenableFuture constructor sets 1.
 * run then passes the stored target, executor, timeout and completer to CameraX.e or
 * DeferrableSurfaces.b. All fields are final, so an instance makes the same call every time it
 * runs.
 */
package unnamed;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.DeferrableSurfaces;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class DeferredTaskRunnable implements Runnable {

    public final int taskId;
    public final Object target;
    public final Executor executor;
    public final long timeoutMillis;
    public final CallbackToFutureAdapter.Completer completer;

    public DeferredTaskRunnable(CameraX cameraXWrapper, Executor executor, long timeoutMillis, CallbackToFutureAdapter.Completer completer) {
        this.taskId = 0;
        this.target = cameraXWrapper;
        this.executor = executor;
        this.timeoutMillis = timeoutMillis;
        this.completer = completer;
    }

    public DeferredTaskRunnable(Executor executor, ListenableFuture listenableFuture, CallbackToFutureAdapter.Completer completer, long timeoutMillis) {
        this.taskId = 1;
        this.executor = executor;
        this.target = listenableFuture;
        this.completer = completer;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        long timeoutMillis = this.timeoutMillis;
        CallbackToFutureAdapter.Completer completer = this.completer;
        Object target = this.target;
        Executor executor = this.executor;
        // Only 0 selects the CameraX call; every other value falls to the ListenableFuture call.
        switch (taskId) {
            case 0:
                CameraX.e((CameraX) target, executor, timeoutMillis, completer);
                return;
            default:
                DeferrableSurfaces.b(executor, (ListenableFuture) target, completer, timeoutMillis);
                return;
        }
    }
}
