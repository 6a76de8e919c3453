// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here:
// when bound, a preview asks its surface provider for a surface, as CameraX does.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void onBound(boolean bound) {
        super.onBound(bound);
        requestSurface();
    }

    private void requestSurface() {
        if (bound && surfaceProvider != null) {
            // The size is always 1280x720 here, whereas CameraX derives the resolution from the
            // camera and the use case settings.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(new Size(1280, 720)));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
