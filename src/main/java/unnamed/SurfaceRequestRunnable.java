/*
 * When run, delivers a SurfaceRequest.Result for a given surface to a consumer, so the result can
 * be posted to an executor or handler. The mode set at construction picks the result code.
 */
package unnamed;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceRequestRunnable implements Runnable {
    public final Consumer consumer;
    public final int mode;
    public final Surface surface;

    /**
     * The int argument is stored as mode, and only 0 behaves differently from the rest.
     */
    public SurfaceRequestRunnable(Consumer consumer, Surface surface, int i) {
        this.mode = i;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 reports the surface as already provided. Every other mode reports that it will
        // not be provided.
        switch (this.mode) {
            case 0:
                // Both branches attach the same surface to the result.
                this.consumer.accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_SURFACE_ALREADY_PROVIDED, this.surface));
                return;
            default:
                this.consumer.accept(SurfaceRequest.Result.of(SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE, this.surface));
                return;
        }
    }
}
