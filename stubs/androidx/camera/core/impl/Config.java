// Stand-in for CameraX (androidx.camera): Maven Central serves only 1.5.3 and 1.6.1, which no longer
// hold the androidx.camera.core.VideoCapture that the app records with. This internal type is here
// only so that the first commit's pieces of CameraX can name it; there is no camera.
package androidx.camera.core.impl;

/**
 * CameraX's Config has option lookup methods, and none are here.
 */
public interface Config {
    interface Option<T> {
    }

    interface OptionMatcher {
        boolean onOptionMatched(Option<?> option);
    }
}
