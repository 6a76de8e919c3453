package unnamed;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

/**
 * Delegates wholly to CameraConfigProvider.EMPTY and keeps no state of its own.
 */
public final class DefaultCameraConfigProvider implements CameraConfigProvider {
    @Override
    public final CameraConfig getConfig(CameraInfo cameraInfo, Context context) {
        return CameraConfigProvider.EMPTY.getConfig(cameraInfo, context);
    }
}
