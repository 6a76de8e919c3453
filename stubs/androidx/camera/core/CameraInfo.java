// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. There is no camera here.
package androidx.camera.core;

/**
 * No methods here, unlike CameraX's CameraInfo.
 */
public interface CameraInfo {
}
