// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here.
package androidx.camera.core;

/** Something bound to a camera: a preview or a capture. */
public abstract class UseCase {
    /**
     * Set only through onBound, a public method that CameraX's UseCase lacks.
     */
    boolean bound;

    /** For the camera provider: the use case is now bound (true) or unbound (false). */
    public void onBound(boolean bound) {
        this.bound = bound;
    }
}
