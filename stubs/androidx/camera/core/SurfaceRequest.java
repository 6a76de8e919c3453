// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here:
// a request for a surface to show camera frames on.
package androidx.camera.core;

import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private boolean willNotProvideSurface;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    /** Tells the camera that no surface will come; returns false if that was said before. */
    public boolean willNotProvideSurface() {
        // Unlike CameraX, a surface already handed to provideSurface does not make this return
        // false.
        boolean first = !willNotProvideSurface;
        willNotProvideSurface = true;
        return first;
    }

    /** How the frames on the surface are turned. */
    public abstract static class TransformationInfo {
        public abstract int getRotationDegrees();
    }

    /**
     * Nothing here sets or calls this listener, whereas CameraX lets it be registered on the
     * request and reports transformation updates through it.
     */
    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    /** Hands over the surface; with no camera it is never used, so the listener is not called. */
    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
    }

    /** What became of a provided surface. */
    public static final class Result {
        public static final int RESULT_SURFACE_USED_SUCCESSFULLY = 0;
        public static final int RESULT_REQUEST_CANCELLED = 1;
        public static final int RESULT_INVALID_SURFACE = 2;
        public static final int RESULT_SURFACE_ALREADY_PROVIDED = 3;
        public static final int RESULT_WILL_NOT_PROVIDE_SURFACE = 4;

        private final int resultCode;
        private final Surface surface;

        private Result(int resultCode, Surface surface) {
            this.resultCode = resultCode;
            this.surface = surface;
        }

        public static Result of(int resultCode, Surface surface) {
            return new Result(resultCode, surface);
        }

        public int getResultCode() {
            return resultCode;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
