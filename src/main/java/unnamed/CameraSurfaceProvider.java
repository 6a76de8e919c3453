package unnamed;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.internal.CameraUseCaseAdapter;

public final class CameraSurfaceProvider implements Preview.SurfaceProvider {
    @Override
    public final void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        // Every surface request is passed straight to CameraUseCaseAdapter.a; nothing else happens
        // here.
        CameraUseCaseAdapter.a(surfaceRequest);
    }
}
