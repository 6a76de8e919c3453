package unnamed;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

public final class SurfaceRequestRunnable implements Runnable {
    public final Consumer consumer;
    public final int mode;
    public final Surface surface;

    public SurfaceRequestRunnable(Consumer consumer, Surface surface, int i) {
        this.mode = i;
        this.consumer = consumer;
        this.surface = surface;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 calls one SurfaceRequest helper. Every other mode calls the other, passing the
        // same consumer and surface.
        switch (this.mode) {
            case 0:
                SurfaceRequest.g(this.consumer, this.surface);
                return;
            default:
                SurfaceRequest.e(this.consumer, this.surface);
                return;
        }
    }
}
